/*
 * A function value that pushes each new map padding to the camera padding controller through
 * setPadding.
 */
package dalrodex.today

import map.controls.CameraPaddingController
import ru.alneria.sdk.map.Padding

internal class UpdatePaddingRef(private val controller: CameraPaddingController) : (Padding) -> Unit {
    override fun invoke(p1: Padding) {
        controller.setPadding(p1)
    }
}
