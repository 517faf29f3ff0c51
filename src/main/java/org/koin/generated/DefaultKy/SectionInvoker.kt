/*
 * Adapts a two-argument callback and its two stored arguments into a no-argument function; it does
 * nothing when the callback is null.
 */
package org.koin.generated.DefaultKy

class SectionInvoker(
  @JvmField val content: ((InfoCardData, Click) -> Unit)?,
  @JvmField val owner1: InfoCardData,
  @JvmField val scope2: Click
) : () -> Unit {
  override fun invoke() {
    content?.invoke(owner1, scope2)
  }
}
