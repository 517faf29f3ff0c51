package dalrodex.today.feature.syrovel;

/**
 * String resource ids for the title and message.
 */
public final class SyrovelStringIds {
    public static int titleString = R.string.feature_syrovel_title;

    public static int messageString = R.string.feature_syrovel_message;
}
