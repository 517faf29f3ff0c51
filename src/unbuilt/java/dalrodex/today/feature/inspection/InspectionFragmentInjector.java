package dalrodex.today.feature.inspection;

/**
 * Injects dependencies into {@link InspectionFragment}.
 */
public interface InspectionFragmentInjector {
    /**
     * Called once from the base class, with the fragment cast to its concrete type.
     */
    void inject(InspectionFragment fragment);
}
