/*
 * Maps the loyalty sheet's chevron, its checked and unchecked checkbox states and its details
 * arrow to drawable resource ids.
 */
package dalrodex.today.feature.syrovel;

import dalrodex.today.R;

public final class SyrovelDrawableIds {
    public static int chevron = R.drawable.feature_syrovel_icon_primary;

    public static int checkboxChecked = R.drawable.feature_syrovel_icon_secondary;

    public static int checkboxUnchecked = R.drawable.feature_syrovel_icon_tertiary;

    public static int detailsArrow = R.drawable.feature_syrovel_icon_quaternary;
}
