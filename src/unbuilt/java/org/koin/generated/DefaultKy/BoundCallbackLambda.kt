/*
 * Adapts a two-argument callback by fixing its Entry; with a null callback, clicks do nothing.
 */
package org.koin.generated.DefaultKy

internal class BoundCallbackLambda(
  private val callback: ((Entry, Click) -> Unit)?,
  private val target: Entry,
) : (Click) -> Unit {
  override fun invoke(click: Click) {
    callback?.invoke(target, click)
  }
}
