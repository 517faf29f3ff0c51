package app.payment

import kotlinx.coroutines.flow.FlowCollector

// Targets and collectors that the payment SDK's compiled collect blocks name and no file holds: each
// collector hands every value it collects to its target, as those blocks' comments say.

/** Takes the values a flow hands on through [SinkCollector] (CollectFlowWithSink). */
fun interface FlowSink {
    fun onValue(value: Any?)
}

open class SinkCollector(private val sink: FlowSink) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = sink.onValue(value)
}

/** Takes the values a flow hands on through [EventSinkCollector] (CollectFlowLambda). */
fun interface EventSink {
    fun onValue(value: Any?)
}

class EventSinkCollector(sink: EventSink) : SinkCollector(sink::onValue)

/** Takes the events of a state flow through [EventHandlerCollector] (collectEvents). */
fun interface EventHandler {
    fun onEvent(event: Any?)
}

class EventHandlerCollector(handler: EventHandler) : SinkCollector(handler::onEvent)

/** Takes the states of a state flow through [StateHandlerCollector] (collectStateFlow). */
fun interface StateHandler {
    fun onState(state: Any?)
}

class StateHandlerCollector(handler: StateHandler) : SinkCollector(handler::onState)

/** Takes the results of a flow through [ResultCollector] (FlowCollector). */
fun interface ResultConsumer {
    fun onResult(result: Any?)
}

class ResultCollector(consumer: ResultConsumer) : SinkCollector(consumer::onResult)
