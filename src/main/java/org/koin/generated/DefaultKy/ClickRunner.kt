/*
 * Runs action, then hands callback, if set, a copy of model with both back texts replaced.
 */
package org.koin.generated.DefaultKy

class ClickRunner(
    val action: () -> Unit,
    val callback: ((ELKOfferMedium, Nothing?) -> Unit)?,
    val model: ELKOfferMedium,
) : () -> Unit {
    override fun invoke() {
        action()
        callback?.invoke(model.copy(backTitle = "front", backDescription = "dots"), null)
    }
}
