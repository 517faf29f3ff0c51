package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import m3.a2_2
import n2.d1_2

internal class SetLoadedFlagAction(
    private val source: d1_2,
    private val sink: a2_2,
    private val flag: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * The source value is handed to the sink before the flag flips, so observers of the flag see
     * it already applied.
     */
    override fun invoke() {
        sink.f(source.x())
        flag.value = true
    }
}
