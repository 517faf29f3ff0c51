/*
 * Writes the presenter dependency straight into a given FinishOrderLoaderDialogFragment through
 * package access to its field. No null check is made, and a later call replaces the earlier value.
 */
package dalrodex.today.inspection.presentation.fragment.finish;

import inspection.ActionOverlayTracker;

public final class FinishOrderLoaderFieldInjector {
    public static void setLoaderDependency(final FinishOrderLoaderDialogFragment finishOrderLoaderDialogFragment, final ActionOverlayTracker presenter) {

        finishOrderLoaderDialogFragment.presenter = presenter;
    }
}
