/*
 * Loads banner data through BannerApi and converts the response models into the Banner and
 * BannerInfo types. Each public method calls one service method and transforms a successful Result
 * with Result.map, so service failures pass through unchanged. The private extension functions
 * form a tree: mapBanner delegates to per-part mappers, which turn colour strings into ints with
 * Color.parseColor. Status reports turn OpenState into fixed request strings.
 */
package r00

import android.graphics.Color
import banner.Banner
import banner.BannerInfo
import banner.OpenState
import p00.BannerApi
import banner3.BannerResponse
import banner3.BannerStatusRequest
import banner3.OldBannerResponse

class BannerRepositoryImpl(private val service: BannerApi) : BannerRepository {

    /**
     * The when has no else branch, so a new response constant without a branch here stops
     * compilation.
     */
    private fun BannerResponse.Banner.Action.ActionType.mapActionType() = when (this) {
        BannerResponse.Banner.Action.ActionType.LINK -> Banner.Action.ActionType.LINK
        BannerResponse.Banner.Action.ActionType.DEEPLINK -> Banner.Action.ActionType.DEEPLINK
        BannerResponse.Banner.Action.ActionType.STORY -> Banner.Action.ActionType.STORY
    }

    private fun BannerResponse.Banner.Action.mapAction(): Banner.Action {
        return Banner.Action(type.mapActionType(), link)
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private fun BannerResponse.Banner.ActionButton.mapColors(): Banner.ActionButton {
        return Banner.ActionButton(
            text = text,
            textColor = Color.parseColor(textColor),
            backgroundColor = Color.parseColor(backgroundColor)
        )
    }

    private fun BannerResponse.Banner.Background.Gradient.ColorStop.mapGradientStop(): Banner.Background.Gradient.ColorStop {
        return Banner.Background.Gradient.ColorStop(
            offset = offset,
            color = Color.parseColor(color)
        )
    }

    private fun BannerResponse.Banner.Background.Gradient.Offset.mapGradientPoint(): Banner.Background.Gradient.Offset {
        return Banner.Background.Gradient.Offset(
            x = x,
            y = y
        )
    }

    private fun BannerResponse.Banner.Background.Gradient.mapGradient(): Banner.Background.Gradient {
        return Banner.Background.Gradient(
            colorStops = colorStops.map { it.mapGradientStop() },
            start = start.mapGradientPoint(),
            end = end.mapGradientPoint()
        )
    }

    /**
     * Colour and gradient stay null when absent; image is passed through unchanged.
     */
    private fun BannerResponse.Banner.Background.mapStyle(): Banner.Background {
        return Banner.Background(
            color = color?.let { Color.parseColor(it) },
            gradient = gradient?.mapGradient(),
            image = image
        )
    }

    private fun BannerResponse.Banner.Image.mapLabel(): Banner.Image {
        return Banner.Image(url, relativeWidth)
    }


    private fun BannerResponse.Banner.Title.mapTextColor(): Banner.Title {
        return Banner.Title(text, Color.parseColor(color))
    }

    /**
     * closable becomes false when the response omits it; subtitle, button and image stay null when
     * absent, while action, background and title are always mapped.
     */
    private fun BannerResponse.Banner.mapBanner(): Banner {
        return Banner(
            id = id,
            action = action.mapAction(),
            background = background.mapStyle(),
            title = title.mapTextColor(),
            closable = closable ?: false,
            subtitle = subtitle?.mapTextColor(),
            actionButton = actionButton?.mapColors(),
            image = image?.mapLabel(),
        )
    }

    /**
     * Returns null when the response has no banner, so a successful Result may hold null.
     */
    private fun OldBannerResponse.mapPromotion(): BannerInfo? {
        return banner?.let {
            BannerInfo(
                bannerId = it.bannerId,
                titleText = it.titleText.decodeNewlines(),
                titleColor = Color.parseColor(it.titleColor),
                link = it.link,
                image = it.image,
                backgroundColor = Color.parseColor(it.backgroundColor),
                gradientColor = Color.parseColor(it.gradientColor),
            )
        }
    }

    /**
     * Replaces the two characters backslash and n with a real line break, so received text
     * Hi\nthere becomes two lines.
     */
    private fun String.decodeNewlines(): String {
        return replace("\\n", "\n")
    }

    override suspend fun shouldShowBanner(): Result<BannerInfo?> {
        // Result.map does not catch exceptions, so an unparseable colour throws from this call
        // instead of giving Result.failure.
        return service.shouldShowBanner().map { it.mapPromotion() }
    }

    /**
     * Maps each banner in response order; an empty list gives an empty success.
     */
    override suspend fun getPromotionBanners(): Result<List<Banner>> =
        service.getPromotionBanners().map { it.banners.map { banner -> banner.mapBanner() } }

    override suspend fun onBannerSeen(bannerId: String, status: OpenState): Result<Unit> {
        // The when covers both OpenState values, so each state sends one fixed status string.
        return when (status) {
            OpenState.OPENED ->
                service.onBannerSeen(bannerId, BannerStatusRequest("Status_Opened"))
            OpenState.CLOSED ->
                service.onBannerSeen(bannerId, BannerStatusRequest("Status_Closed"))
        }
    }

    /**
     * Same mapping as getPromotionBanners, applied to the main screen list.
     */
    override suspend fun getMainScreenBanner(): Result<List<Banner>> =
        service.getMainScreenBanner().map { it.banners.map { banner -> banner.mapBanner() } }
}
