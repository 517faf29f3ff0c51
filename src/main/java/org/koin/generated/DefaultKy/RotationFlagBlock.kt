/*
 * Flips a graphics layer by 180 degrees, around the Z axis when the flag is true and otherwise
 * around the X axis.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.internal.Lambda

class RotationFlagBlock(val entityId: Boolean) : Lambda<Unit>(1),
    Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        val view = entityId
        if (view) scope.rotationZ = 180f else scope.rotationX = 180f
    }
}
