package dalrodex.today.feature.fenvelix.exit;

public final class FenvelixExitKeysAlt {
    /**
     * Concatenation gives the same string as FenvelixExitKeys.ROUTE_KEY.
     */
    public static String ROUTE_KEY = "dalrodex.today.feature.fenvelix.exit." + "i";
}
