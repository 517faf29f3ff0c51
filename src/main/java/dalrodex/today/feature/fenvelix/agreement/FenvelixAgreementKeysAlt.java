package dalrodex.today.feature.fenvelix.agreement;

public final class FenvelixAgreementKeysAlt {
    /**
     * Constant concatenation, the same string as FenvelixAgreementKeys.ROUTE_KEY.
     */
    public static String ROUTE_KEY = "dalrodex.today.feature.fenvelix.agreement." + "i";
}
