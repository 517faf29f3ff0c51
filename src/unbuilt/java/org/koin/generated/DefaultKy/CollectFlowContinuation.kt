package org.koin.generated.DefaultKy

suspend fun collectFlow(
    aHost: FlowHolder,
    collector: kotlin.Function1<kotlin.Any?, kotlin.Unit>
) = (aHost.state as FlowSource).flow.collect(FlowCollectorAdapter2(collector))
