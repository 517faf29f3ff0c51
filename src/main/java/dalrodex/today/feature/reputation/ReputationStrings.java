/*
 * String resource IDs for the reputation screen. The first seven are consecutive literal IDs, from
 * 2131887213 to 2131887219, and the next seven are R.string references for availability labels,
 * scale texts and titles.
 */
package dalrodex.today.feature.reputation;

public final class ReputationStrings {

    public static int reputationString1 = 2131887213;
    public static int reputationString2 = 2131887214;
    public static int reputationString3 = 2131887215;
    public static int reputationString4 = 2131887216;
    public static int reputationString5 = 2131887217;
    public static int reputationString6 = 2131887218;
    public static int reputationString7 = 2131887219;

    /**
     * R.string references follow the IDs the resource build assigns, while the literal IDs above
     * stay fixed whatever R contains.
     */
    public static int featureAvailableLabel = dalrodex.today.R.string.reputation_feature_available;
    public static int featureUnavailableLabel = dalrodex.today.R.string.reputation_feature_unavailable;
    public static int reputation = dalrodex.today.R.string.reputation_menu_title;
    public static int scaleEnd = dalrodex.today.R.string.reputation_scale_end;
    public static int scaleStart = dalrodex.today.R.string.reputation_scale_start;
    public static int scaleTitle = dalrodex.today.R.string.reputation_scale_title;
    public static int title = dalrodex.today.R.string.reputation_screen_title;
}
