package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

class ContentLambda2(
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    private val onClose: () -> Unit,
    private val onBack: () -> Unit,
    private val onLoad: (String) -> Unit,
    private val changedFlags: Int,
    private val flags: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Restart entry that recomposes WebViewHeaderWithBackAndClose with the captured arguments.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        WebViewHeaderWithBackAndClose(onDismiss, modifier, onClose, onBack, onLoad, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1), flags)
        return Unit
    }
}
