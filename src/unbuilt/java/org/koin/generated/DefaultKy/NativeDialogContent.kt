/*
 * Dialog body callback. It renders the listener's ELK element, or dismisses the dialog when there
 * is none. Work is skipped when the change flags and composer allow it.
 */
package org.koin.generated.DefaultKy

internal class NativeDialogContent(
    private val fragment: DialogListener
) : ml.n_2<i2.r_2, m3.l_2, Int, Unit> {

    override fun invoke(
        scope: i2.r_2,
        composer: m3.l_2,
        changed: Int
    ) {
        var dirty = changed
        // If none of the bits in 14 are set, dirty takes 4 or 2 depending on composer.V(scope).
        // For example, changed 0 becomes 4 or 2.
        if ((changed and 14) == 0) {
            dirty = changed or if (composer.V(scope)) 4 else 2
        }
        // The body is skipped only when dirty and 91 equals 18 and composer.h() is true. For
        // example, dirty 2 gives 2, so the body runs.
        if ((dirty and 91) != 18 || !composer.h()) {
            if (m3.v_2.P()) {
                m3.v_2.Y(1243417519, changed, -1, "sid.sdk.ui.screens.view.elk.fragment.NativeDialogFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (NativeDialogFragment.kt:62)")
            }
            val elementTemplate = fragment.elkData
            // With no element there is nothing to draw, so the dialog, if present, is dismissed.
            if (elementTemplate == null) {
                fragment.dialog?.dismiss()
            } else {
                ElkRenderer.render(
                    elementTemplate = elementTemplate,
                    context = fragment.requireActivity(),
                    modifier = null,
                    composer = composer,
                    changed = 64,
                    disposeAction = 4,
                )
            }
            if (m3.v_2.P()) {
                m3.v_2.X()
            }
        } else {
            composer.M()
        }
    }
}
