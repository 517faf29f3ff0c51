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

class EventSinkCollector(private val sink: EventSink) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = sink.onValue(value)
}

/** Takes the events of a state flow through [EventHandlerCollector] (collectEvents). */
fun interface EventHandler {
    fun onEvent(event: Any?)
}

class EventHandlerCollector(private val handler: EventHandler) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = handler.onEvent(value)
}

/** Takes the states of a state flow through [StateHandlerCollector] (collectStateFlow). */
fun interface StateHandler {
    fun onState(state: Any?)
}

class StateHandlerCollector(private val handler: StateHandler) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = handler.onState(value)
}

/** Takes the results of a flow through [ResultCollector] (FlowCollector). */
fun interface ResultConsumer {
    fun onResult(result: Any?)
}

class ResultCollector(private val consumer: ResultConsumer) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = consumer.onResult(value)
}
