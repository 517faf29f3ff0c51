/*
 * Turns an optional two-argument click handler into a no-argument action that passes the element
 * and its click.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

internal class ElementClickAction(
    private val onClick: ((ELKData, Click?) -> Unit)?,
    private val element: ELKCustomElement<*>
) : () -> Unit {

    override fun invoke() {
        // When the handler is null, invoking the action does nothing.
        onClick?.invoke(element, element.click)
    }
}
