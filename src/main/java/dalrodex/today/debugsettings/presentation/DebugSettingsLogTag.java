package dalrodex.today.debugsettings.presentation;

/**
 * Holds the log tag string for this package; public and mutable.
 */
public final class DebugSettingsLogTag {

    public static String tag = "dalrodex.today.debugsettings.presentation.h";
}
