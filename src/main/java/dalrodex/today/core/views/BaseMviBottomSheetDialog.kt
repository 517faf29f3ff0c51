/*
 * Base for bottom-sheet dialog fragments that stretches the sheet container to the height of the
 * visible window and opens it fully expanded. A subclass calls setupFullHeight with its dialog.
 * That method takes the height from getWindowHeight and, by default, registers the companion inset
 * listener so the sheet's bottom padding follows the system bars. getTheme gives every subclass
 * the same dialog style.
 */
package dalrodex.today.core.views

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dalrodex.today.R

/**
 * Базовый класс для MVI-шит (BottomSheetDialogFragment).
 * Управляет размером высоты и отступами от системных панелей.
 */
abstract class BaseMviBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Настраивает высоту диалога на всю высоту окна.
     * @param bottomSheetDialog Диалог шита.
     * @param applyInsets Применять ли отступы снизу (для нижней навигации).
     */
    protected fun setupFullHeight(bottomSheetDialog: BottomSheetDialog, applyInsets: Boolean = true) {
        // The !! throws a NullPointerException if the dialog has no view with the Material sheet
        // id yet, so this must run after the dialog's content exists.
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        val behavior =
            BottomSheetBehavior.from(bottomSheet).apply {
                // With skipCollapsed, dragging down moves the sheet from expanded straight to
                // hidden, with no stop at peek height.
                skipCollapsed = true
            }

        val layoutParams = bottomSheet.layoutParams
        val windowHeight = getWindowHeight()
        // The safe call leaves the height unchanged when the sheet has no layout params.
        layoutParams?.height = windowHeight

        if (applyInsets) {
            ViewCompat.setOnApplyWindowInsetsListener(bottomSheet) { v, insets ->
                applyWindowInsets(v, insets)
            }
        }
        // Assigning the params back requests a new layout, so the new height is applied.
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The requireActivity call throws if the fragment is not attached. The visible display frame
     * leaves out areas covered by system windows: a frame from top 80 to bottom 2400 gives 2320.
     */
    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()
        val window = this@BaseMviBottomSheetDialog.requireActivity().window
        window.getWindowManager().defaultDisplay.getMetrics(displayMetrics)
        val rect = Rect()
        val view =
            window.getDecorView()
        view.getWindowVisibleDisplayFrame(rect)
        return rect.height()
    }

    companion object {
        /**
         * Задаёт нижний отступ view по системным инсетам и поглощает их.
         */
        private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Only the bottom inset is used. With a 48 px navigation bar, the bottom padding
            // becomes 48 and the other three sides keep their current padding.
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                systemBarsInsets.bottom,
            )
            // Returning CONSUMED stops the insets from reaching the sheet's children, so they do
            // not pad a second time.
            return WindowInsetsCompat.CONSUMED
        }
    }

    // Стандартная тема для всех MVI-диалогов
    override fun getTheme(): Int {
        return R.style.bottomSheetDialog
    }
}
