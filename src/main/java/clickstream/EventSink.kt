package clickstream


/**
 * A sink that receives clickstream events.
 */
interface EventSink {

    /**
     * Sends a single event to the sink.
     */
    fun send(clickstreamEvent: ClickstreamEvent)
}
