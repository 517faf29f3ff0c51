/*
 * Document view model with a fixed offer EULA address as its URL; openEula passes that same
 * address and the given context to LinkUtils.openUrl.
 */
package dalrodex.today.pdfviewer.presentation.viewmodel

import android.content.Context
import debug.GetDebugEndpointUseCase
import document.GetDocumentUseCase
import utils.LinkUtils

class OfferViewModel(
    getDocumentUrlUseCase: GetDocumentUseCase,
    getDebugEndpointUseCase: GetDebugEndpointUseCase
) : DocumentViewModel(getDocumentUrlUseCase) {

    override fun getDocumentUrl() = "https://api.rental.example/offer/eula.pdf"

    fun openEula(context : Context) {
        LinkUtils.openUrl(getDocumentUrl(), context)
    }
}
