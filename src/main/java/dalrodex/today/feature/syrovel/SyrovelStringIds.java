/*
 * Holds the string resource ids for the Syrovel error title and message.
 */
package dalrodex.today.feature.syrovel;

import dalrodex.today.R;

public final class SyrovelStringIds {
    public static int errorTitle = R.string.feature_syrovel_title;

    public static int errorMessage = R.string.feature_syrovel_message;
}
