/*
 * Defines a base adapter for gesture engines. It has no gesture manager by default and ignores
 * touch observers unless a subclass overrides that.
 */
package ru.alneria.sdk.map

public abstract class MapGestureRecognitionEngineAdapter : MapGestureRecognitionEngine {
    open fun gestureManager(): GestureManager? = null

    /**
     * This method should never be called
     */
    override fun setMapEventSender(mapEventSender: MapEventSender) {
        throw RuntimeException("MapGestureRecognitionEngineAdapter.setMapEventSender should never be called")
    }

    open fun setTouchEventsObserver(touchEventsObserver: TouchEventsObserver?) {}
}
