package dalrodex.today.debugsettings.presentation;

public final class DebugSettingsLogTagHolder {
    /**
     * Same tag as DebugSettingsLogTag; either field can be reassigned.
     */
    public static String tag = "dalrodex.today.debugsettings.presentation.h";
}
