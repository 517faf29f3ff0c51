/*
 * Keeps at most one gesture recognition engine adapter for the map currently attached. A stored
 * initializer decides between the default engine and a custom one. It runs whenever a map is
 * attached or the choice changes, and it closes the previous engine before building the next.
 * Until attachToMap is called, map is null, so switching engines only records the choice.
 * attachToMap also subscribes to the camera's device PPI channel and forwards changes to the
 * current engine. detachFromMap clears the map, closes that subscription and closes the engine.
 */
package ru.alneria.sdk.map

internal class MapGestureRecognitionManager {
    public var gestureRecognitionEngine: MapGestureRecognitionEngineAdapter? = null
        private set

    private var gestureRecognitionEngineInitializer: (Map) -> Unit = makeDefaultEngineInitializer()
    private var connection: AutoCloseable? = null
    private var map: Map? = null

    public val gestureManager: GestureManager?
        get() = gestureRecognitionEngine?.gestureManager()

    /**
     * The engine's recognition state is reset before the new observer is set. Only the default
     * initializer passes the stored observer to a newly built engine.
     */
    public var touchEventsObserver: TouchEventsObserver? = null
        set(value) {
            field = value
            gestureRecognitionEngine?.run {
                resetRecognitionState()
                setTouchEventsObserver(value)
            }
        }

    public fun useCustomGestureRecognitionEngine(customGestureRecognitionEngine: MapGestureRecognitionEngine) {
        gestureRecognitionEngineInitializer = makeCustomEngineInitializer(customGestureRecognitionEngine)
        initializeGestureRecognitionEngine()
    }

    public fun useDefaultGestureRecognitionEngine() {
        gestureRecognitionEngineInitializer = makeDefaultEngineInitializer()
        initializeGestureRecognitionEngine()
    }

    public fun attachToMap(map: Map) {
        this.map = map
        // The Camera is closed by use once connect returns; the connection it returned is kept so
        // detachFromMap can close it.
        val cameraChannel = map.camera.use { camera ->
            camera.devicePpiChannel.connect {
                gestureRecognitionEngine?.onDevicePpiChanged(it)
            }
        }

        connection = cameraChannel
        // Runs after map is set, since initializeGestureRecognitionEngine does nothing while map
        // is null.
        initializeGestureRecognitionEngine()
    }

    public fun detachFromMap() {
        map = null
        connection?.close()
        closeEngine()
    }

    private fun closeEngine() {
        gestureRecognitionEngine?.close()
        gestureRecognitionEngine = null
    }

    private fun initializeGestureRecognitionEngine() {
        // Without an attached map the initializer is not run, so no engine is created.
        map?.let { gestureRecognitionEngineInitializer.invoke(it) }
    }

    private fun makeCustomEngineInitializer(
        customGestureRecognitionEngine: MapGestureRecognitionEngine
    ): (Map) -> Unit {
        return { map ->
            closeEngine()
            gestureRecognitionEngine =
                CustomGestureRecognitionEngineAdapter(
                    MapEventProcessor(map),
                    customGestureRecognitionEngine
                ).apply {
                    // Seeds the new engine with the current PPI, because the channel subscription
                    // only reports later changes.
                    map.camera.use { camera ->
                        onDevicePpiChanged(camera.devicePpi)
                    }
                }
        }
    }

    private fun makeDefaultEngineInitializer(): (Map) -> Unit {
        return { map ->
            closeEngine()

            gestureRecognitionEngine =
                DefaultMapGestureRecognitionEngineAdapter(
                    MapGestureRecognizer(map)
                ).apply {
                    setTouchEventsObserver(touchEventsObserver)
                    map.camera.use { camera ->
                        onDevicePpiChanged(camera.devicePpi)
                    }
                }
        }
    }
}
