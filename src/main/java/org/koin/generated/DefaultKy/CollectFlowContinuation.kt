/*
 * Collects the FlowSource state's writer via EventCollector; typed Nothing, never returns
 * normally.
 */
package org.koin.generated.DefaultKy

suspend fun collectFlow(
    aHost: StateHolder,
    collector: kotlin.Function1<kotlin.Any?, kotlin.Unit>
): Nothing = (aHost.state as FlowSource).writer.collect(EventCollector(collector))
