/*
 * Collects the flow of the holder's delegate, cast to EventChannel, through a TokenEventCollector
 * built from action.
 */
package org.koin.generated.DefaultKy

suspend fun collectFlow(flowHolder: DelegatingWrapper, action: (Any?) -> Unit) {
    val channel =
        (flowHolder.delegate)
                as EventChannel
    channel.flow.collect(TokenEventCollector(action))
}
