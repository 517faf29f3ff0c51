/*
 * A single shared (Any?) -> Unit function that ignores its argument.
 */
package org.koin.generated.DefaultKy

object NoOpUnitFunction : (Any?) -> Unit {
  public override operator fun invoke(instance: Any?) {
  }
}
