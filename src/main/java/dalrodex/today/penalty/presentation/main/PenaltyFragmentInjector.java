package dalrodex.today.penalty.presentation.main;

/**
 * Injects the members of {@link PenaltyFragment}; its fragment component implements this.
 */
public interface PenaltyFragmentInjector {
    void inject(PenaltyFragment fragment);
}
