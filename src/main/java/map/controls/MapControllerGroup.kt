/*
 * Binds four map controllers to one map together and destroys them all when the given lifecycle
 * reports ON_DESTROY.
 */
package map.controls

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import ru.alneria.sdk.map.Map

class MapControllerGroup(
    private val cameraStateProvider: CameraStateProvider,
    private val zoomToPointController: ZoomToPointController,
    private val isochroneMapController: IsochroneMapController,
    private val cameraPaddingController: CameraPaddingController,
) {

    private val controllers: List<MapController> = listOf(
        cameraStateProvider,
        zoomToPointController,
        isochroneMapController,
        cameraPaddingController,
    )

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        onLifecycleEvent(event)
    }

    /**
     * Each controller is destroyed before it attaches, so rebinding to another map first drops the
     * references held for the previous one.
     */
    fun bind(map: Map, lifecycle: Lifecycle) {
        controllers.forEach {
            it.destroy()
            it.attach(map)
        }
        lifecycle.addObserver(lifecycleObserver)
    }

    private fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            // Only ON_DESTROY is handled, and stored state such as padding or the last isochrones
            // survives it, so a later bind restores that state.
            Lifecycle.Event.ON_DESTROY -> controllers.forEach { it.destroy() }
            else -> {}
        }
    }
}
