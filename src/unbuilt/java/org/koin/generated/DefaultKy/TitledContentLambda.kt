package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

class TitledContentLambda(
    private val title: String,
    private val enabled: Boolean,
    private val onChange: (String) -> Unit,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val flags: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Restart entry that recomposes WebViewWithHeader with the captured title, enabled flag and
     * callbacks.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        WebViewWithHeader(title, enabled, onChange, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1), flags)
        return Unit
    }
}
