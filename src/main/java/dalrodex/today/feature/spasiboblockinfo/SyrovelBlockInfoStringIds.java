/*
 * Gathers the string resource ids for the block-info sheet's title, message and hide button in one
 * place.
 */
package dalrodex.today.feature.spasiboblockinfo;

import dalrodex.today.R;

public final class SyrovelBlockInfoStringIds {
    public static int titleString = R.string.syrovel_info_title;

    public static int messageString = R.string.syrovel_info_message;

    public static int buttonString = R.string.syrovel_info_hide_button_text;
}
