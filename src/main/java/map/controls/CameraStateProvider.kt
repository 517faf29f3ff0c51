package map.controls

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.alneria.sdk.map.Camera
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.Map

class CameraStateProvider : MapController {
    /**
     * replay = 1 lets a late collector get the latest state at once; with DROP_OLDEST tryEmit always
     * succeeds and keeps the newest state, so emitting from the SDK callback cannot block.
     */
    private val stateChannel = MutableSharedFlow<Pair<Camera, CameraState>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val stateFlow = stateChannel.asSharedFlow()
    private var camera: Camera? = null
    private var stateSubscription: AutoCloseable? = null
    /**
     * States arriving after destroy are dropped because camera is null by then.
     */
    private fun emitState(state: CameraState) {
        camera?.let { nnCam -> stateChannel.tryEmit(nnCam to state) }
    }

    override fun attach(map: Map) {
        camera = map.camera
        stateSubscription = map.camera.stateChannel.connect {
            emitState(it)
        }
    }

    /**
     * Closing the subscription stops SDK callbacks; camera is cleared afterwards so any in-flight
     * callback emits nothing.
     */
    override fun destroy() {
        stateSubscription?.close()
        stateSubscription = null
        camera = null
    }
}
