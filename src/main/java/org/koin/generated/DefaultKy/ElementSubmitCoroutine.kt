/*
 * Dismisses an element by sending the view model a DismissAction that wraps it.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKCustomElement

internal fun ElkViewModel.dismissElement(element: ELKCustomElement<*>) {
    dispatchElkEvent(DismissAction(element))
}
