/*
 * Drawable IDs for the reputation screen: four consecutive literal IDs from 2131231862 to
 * 2131231865, then three R.drawable references for the two feature-availability states and the
 * header.
 */
package dalrodex.today.feature.reputation;

public final class ReputationIcons {

    public static int reputationIcon1 = 2131231862;
    public static int reputationIcon2 = 2131231863;
    public static int reputationIcon3 = 2131231864;
    public static int reputationIcon4 = 2131231865;

    /**
     * These R.drawable references follow the IDs the resource build assigns, unlike the fixed
     * literals above.
     */
    public static int featureAvailableIcon = dalrodex.today.R.drawable.ic_reputation_feature_available;
    public static int featureUnavailableIcon = dalrodex.today.R.drawable.ic_reputation_feature_unavailable;
    public static int headerIcon = dalrodex.today.R.drawable.ic_reputation_info;
}
