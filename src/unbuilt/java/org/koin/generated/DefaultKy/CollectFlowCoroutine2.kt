/*
 * Suspends while FlowEventCollector collects the flow of EndpointConfig's configLazy value, which
 * must be a SharedFlowHolderImpl.
 */
package org.koin.generated.DefaultKy

internal suspend fun CollectFlowCoroutine2() {
	with(EndpointConfig) {
	                (configLazy.value as SharedFlowHolderImpl).flow.collect(FlowEventCollector)
	            }
}
