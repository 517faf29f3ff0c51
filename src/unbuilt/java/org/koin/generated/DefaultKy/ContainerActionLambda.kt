/*
 * Sends each TokenState it receives to the module's dispatcher, which must be an EventChannel.
 */
package org.koin.generated.DefaultKy

class ContainerActionLambda(private val `$module`: ActionRunner) : Function1<TokenState, Unit> {
  override fun invoke(`p1`: TokenState) {
    val dep0 = `$module`.dispatcher as EventChannel
    dep0.send(`p1`)
  }
}
