/*
 * Entry point that the agreement sheet's Hilt base calls to inject the fragment.
 */
package dalrodex.today.feature.fenvelix.agreement;

public interface FenvelixAgreementSheetComponent {
    void injectAgreementSheet(FenvelixAgreementBottomSheetFragment fragment);
}
