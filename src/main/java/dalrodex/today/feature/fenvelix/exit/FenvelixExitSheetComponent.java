/*
 * Entry point that the exit sheet's Hilt base calls to inject the fragment.
 */
package dalrodex.today.feature.fenvelix.exit;

public interface FenvelixExitSheetComponent {
    void injectExitSheet(FenvelixExitBottomSheetFragment fragment);
}
