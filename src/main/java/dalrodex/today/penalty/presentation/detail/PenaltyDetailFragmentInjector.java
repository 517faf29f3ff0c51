package dalrodex.today.penalty.presentation.detail;

/**
 * Injects the members of {@link PenaltyDetailFragment}; its fragment component implements this.
 */
public interface PenaltyDetailFragmentInjector {
    void inject(PenaltyDetailFragment fragment);
}
