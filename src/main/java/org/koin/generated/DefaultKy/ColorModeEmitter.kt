/*
 * Suspend block that emits the captured UIColorMode into the holder's writer when launched; the
 * scope argument is ignored.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import sid.sdk.ui.models.root.UIColorMode

class ColorModeEmitter(
    private val writer: ColorModeHolder,
    private val value: UIColorMode,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        writer.writer.emit(value)
    }
}
