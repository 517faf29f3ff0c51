/*
 * Forwards each camera emission to the view model as the camera's current state and position
 * point.
 */
package meltatec.fixcheckout

import kotlinx.coroutines.flow.FlowCollector
import ru.alneria.sdk.map.Camera
import ru.alneria.sdk.map.CameraState

internal class CameraCollector(
    private val viewModel: FixCheckoutViewModel,
) : FlowCollector<Pair<Camera, CameraState>> {
    override suspend fun emit(value: Pair<Camera, CameraState>) {
        // The pair's CameraState is unused; the state is read from the camera itself.
        val camera = value.first
        viewModel.onCameraStateChanged(cameraState = camera.state, position = camera.position.point)
    }
}
