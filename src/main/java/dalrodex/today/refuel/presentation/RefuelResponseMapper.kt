/*
 * Turns the screen metadata inside a RefuelData into an ErrorResponse. The button fields become an
 * ErrorButtonResponse, each deeplink becomes an ActionResponse, and the name, description and
 * image URL fill the title, message and image.
 */
package dalrodex.today.refuel.presentation

import refuel.RefuelData
import dalrodex.today.api.response.ActionResponse
import dalrodex.today.api.response.ErrorButtonResponse
import dalrodex.today.api.response.ErrorResponse

class RefuelResponseMapper() {

    private fun toDeeplinks(from: List<RefuelData.ScreenMeta.Deeplink>) = from.map {
        ActionResponse(
            text = it.text,
            link = it.link,
        )
    }

    fun toErrorResponse(refuelStatus: RefuelData?): ErrorResponse? {
        // A null status, or a status without screenMeta, returns null instead of building a
        // response.
        val errorMeta = refuelStatus?.screenMeta ?: return null

        // The same buttonActionUrl fills both link and action.
        val errorButton = ErrorButtonResponse(
            label = errorMeta.buttonText,
            background = errorMeta.buttonBackground,
            link = errorMeta.buttonActionUrl,
            action = errorMeta.buttonActionUrl
        )
        val deeplinks = errorMeta.deeplinks.let { toDeeplinks(from = it) }
        return ErrorResponse(
            actions = deeplinks,
            imageUrl = errorMeta.imgUrl,
            button = errorButton,
            message = errorMeta.description,
            title = errorMeta.name
        )
    }
}
