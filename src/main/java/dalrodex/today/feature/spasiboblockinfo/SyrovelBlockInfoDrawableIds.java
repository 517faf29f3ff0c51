/*
 * Holds the block-info icon's drawable resource id for shared lookup.
 */
package dalrodex.today.feature.spasiboblockinfo;

import dalrodex.today.R;

public final class SyrovelBlockInfoDrawableIds {
    public static int icon = R.drawable.feature_syrovel_block_info_icon;
}
