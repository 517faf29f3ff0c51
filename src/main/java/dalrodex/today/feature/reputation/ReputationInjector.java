package dalrodex.today.feature.reputation;

public interface ReputationInjector {

    /**
     * Implemented by the generated component and called once, from injectFragment.
     */
    void injectReputationFragment(ReputationFragment reputationFragment);
}
