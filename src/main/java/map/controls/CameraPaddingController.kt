/*
 * Remembers the last requested camera padding and applies it to the attached map's camera, so
 * padding set before attach takes effect when attach runs.
 */
package map.controls

import ru.alneria.sdk.map.Camera
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.Padding

class CameraPaddingController : MapController {
    private var camera: Camera? = null
    private var padding: Padding? = null

    override fun attach(map: Map) {
        camera = map.camera
        val paddingValue = padding
        if (paddingValue != null) {
            camera?.padding = paddingValue
        }
    }

    fun setPadding(padding: Padding) {
        this.padding = padding
        camera?.padding = padding
    }

    override fun destroy() {
        camera = null
    }
}
