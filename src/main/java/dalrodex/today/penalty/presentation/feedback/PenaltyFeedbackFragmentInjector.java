package dalrodex.today.penalty.presentation.feedback;

/**
 * Injects the members of {@link PenaltyFeedbackFragment}; its fragment component implements this.
 */
public interface PenaltyFeedbackFragmentInjector {
    void inject(PenaltyFeedbackFragment fragment);
}
