package dalrodex.today.debugsettings.presentation;

public final class DebugSettingsFlags {
    /**
     * Always returns true.
     */
    public static boolean isEnabled() {
        return true;
    }
}
