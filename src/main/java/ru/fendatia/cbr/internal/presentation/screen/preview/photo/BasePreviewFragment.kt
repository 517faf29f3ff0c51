package ru.fendatia.cbr.internal.presentation.screen.preview.photo

import android.view.View
import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the SDK's document preview screens: a bottom sheet whose peek height follows its
 * content ([PeekHeightUpdater]).
 */
internal abstract class BasePreviewFragment<VM : ViewModel> : BottomSheetDialogFragment() {

    /** The sheet's behaviour; null until the dialog is made. */
    fun getBehavior(): BottomSheetBehavior<*>? = (dialog as? BottomSheetDialog)?.behavior

    /** The screen's content: the fragment's view. */
    fun getContentView(): View? = view
}
