/*
 * Copies the alpha State's current value, read as any Number and converted to Float, onto the
 * GraphicsLayerScope it receives.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class FloatSetterLambda(val alphaState: State<*>) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        // Throws ClassCastException when value is not a GraphicsLayerScope.
        val androidVal = (value as GraphicsLayerScope)
        val typed = (alphaState.value as Number)
        androidVal.alpha = typed.toFloat()
    }
}
