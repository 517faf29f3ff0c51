/*
 * Declares the injection entry point that Hilt_FinishOrderLoaderDialogFragment calls, through its
 * component, to fill a loader dialog's dependencies.
 */
package dalrodex.today.inspection.presentation.fragment.finish;

public interface FinishOrderLoaderInjector {
    void inject(FinishOrderLoaderDialogFragment finishOrderLoaderDialogFragment);
}
