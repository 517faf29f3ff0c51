/*
 * Suspends collecting the flow of the holder's state, cast to ConfigSource, through an
 * AuthEventCollector wrapping the callback.
 */
package org.koin.generated.DefaultKy

class ConfigCollectLambda (private val holder: StateHolder, private val callback: (Any?) -> Unit) {
    public suspend operator fun invoke() {
        ((holder.state as ConfigSource).flow).collect(AuthEventCollector(callback))
    }
}
