package dalrodex.today.feature.fenvelix.agreement;

public final class FenvelixAgreementKeys {
    /**
     * Equal to the value built in FenvelixAgreementKeysAlt.
     */
    public static String ROUTE_KEY = "dalrodex.today.feature.fenvelix.agreement.i";
}
