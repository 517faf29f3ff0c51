/*
 * Collects the owner's color-mode flow, passing each value to a visibility collector, and suspends
 * until the flow completes.
 */
package org.koin.generated.DefaultKy

suspend fun FlowCollectorCoroutine1(owner: org.koin.generated.DefaultKy.ElkViewModel) {
    // The cast throws ClassCastException if dependencies is not a ColorModeHolder.
    val flow = (owner.dependencies as ColorModeHolder).flow
    flow.collect(org.koin.generated.DefaultKy.ElkVisibilityCollector(owner))
}
