/*
 * Binds one Click event to a nullable callback; a null callback makes invoking it do nothing.
 */
package org.koin.generated.DefaultKy

internal class ArgumentInvokeLambda(
  private val callback: ((Click) -> Unit)?,
  private val event: Click,
) : () -> Unit {
  override fun invoke() {
    callback?.invoke(event)
  }
}
