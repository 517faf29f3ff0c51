/*
 * Declares the single inject method that Hilt_FinishOrderBottomSheet reaches by casting its
 * component, used to fill a FinishOrderBottomSheet's dependencies.
 */
package dalrodex.today.inspection.presentation.fragment.finish;

public interface FinishOrderSheetInjector {
    void inject(FinishOrderBottomSheet bottomSheet);
}
