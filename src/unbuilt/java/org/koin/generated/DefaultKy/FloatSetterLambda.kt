package org.koin.generated.DefaultKy

import androidx.compose.ui.graphics.g_2
import m3.i5_2

class FloatSetterLambda(val alphaState: i5_2<*>) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        // Throws ClassCastException when value is not a g_2.
        val androidVal = (value as g_2)
        // alphaState must hold a Number; any numeric type is converted to Float.
        val typed = (alphaState.value as Number)
        androidVal.D(typed.toFloat())
    }
}
