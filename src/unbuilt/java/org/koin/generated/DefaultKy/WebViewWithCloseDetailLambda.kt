/*
 * Restart lambda that WebViewWithClose registers through updateScope. When the runtime invokes it
 * with a composer, it calls WebViewWithClose again with the same captured arguments and default
 * mask.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class WebViewWithCloseDetailLambda(
    private val onBack: () -> String,
    private val modifier: Modifier?,
    private val onLoad: (() -> Unit)?,
    private val onReload: (() -> Unit)?,
    private val onClose: (() -> Unit)?,
    private val onPageChange: ((String) -> Unit)?,
    private val onUrlChange: ((String) -> Unit)?,
    private val onError: (() -> Unit)?,
    private val onFinish: (() -> Unit)?,
    private val changedFlags: Int,
    private val flags: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        WebViewWithClose(
            onBack, modifier, onLoad, onReload, onClose, onPageChange, onUrlChange,
            onError, onFinish, composer,
            updateChangedFlags(changedFlags or 1), flags
        )
        return Unit
    }
}
