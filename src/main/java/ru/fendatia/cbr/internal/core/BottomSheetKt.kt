/*
 * Adds an isExpanded check comparing a bottom sheet behavior's state to STATE_EXPANDED.
 */
package ru.fendatia.cbr.internal.core

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal inline val <T : View> BottomSheetBehavior<T>.isExpanded: Boolean
    get() = this.state == BottomSheetBehavior.STATE_EXPANDED
