package dalrodex.today.debugsettings.presentation;

/**
 * Injects the members of {@link DebugSettingsBottomFragment}.
 */
public interface DebugSettingsInjector {
    /**
     * Implemented by the component returned from O0; inject casts O0 to this type.
     */
    void inject(DebugSettingsBottomFragment fragment);
}
