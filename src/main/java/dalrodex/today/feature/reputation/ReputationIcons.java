package dalrodex.today.feature.reputation;

public final class ReputationIcons {

    /**
     * These are four consecutive drawable ids, and they are mutable statics.
     */
    public static int reputationIcon1 = 2131231862;
    public static int reputationIcon2 = 2131231863;
    public static int reputationIcon3 = 2131231864;
    public static int reputationIcon4 = 2131231865;
}
