/*
 * Forwards non-null value/error pairs to the wrapped WebViewStateSaver, then calls onNewValue
 * unless the value is empty or equals one of the three IgnoredStrings values.
 */
package org.koin.generated.DefaultKy

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class TextChangeHandler(onValueChanged: WebViewStateSaver, val onNewValue: () -> Unit) : Lambda<Unit>(2), Function2<String?, Boolean?, Unit> {
    val onValueChanged: Function2<String, Boolean, Unit> = onValueChanged

    override fun invoke(value: String?, error: Boolean?) {
        // A null in either argument skips both callbacks.
        if (value == null || error == null) {
            return
        }
        onValueChanged.invoke(value, error)
        if (value != "" && value != IgnoredStrings.first.value && value != IgnoredStrings.second.value && value != IgnoredStrings.third.value) {
            onNewValue.invoke()
        }
    }
}
