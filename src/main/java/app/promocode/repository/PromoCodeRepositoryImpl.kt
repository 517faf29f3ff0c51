/*
 * Adapts promo code network responses into domain models and signals observers when codes change.
 * Each public method calls one PromoCodeApi endpoint. When its Result succeeds, private mappers
 * copy the response fields into the domain types; a failure passes through unmapped. Read calls
 * never touch updatesChannel. The register, update and input-callback calls, and the toggle call
 * when asked, emit Unit on updatesChannel after the request returns, so collectors of
 * promoCodeUpdates can reload.
 */
package app.promocode.repository

import promocode2.PromoCodeApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import promocode.network.model.DetailedPromoCodeResponse
import promocode.network.model.NewPromoCodeRequest
import promocode.network.model.PromoCodeReferralResponse
import promocode.network.model.PromoCodeRegistrationResponse
import promocode.network.model.PromoCodeResponse
import promocode.network.model.PromoCodeStatusRequest
import promocode.network.model.PromoCodesListResponse
import promo.DetailedPromoCode
import promo.PromoCode
import promo.PromoCodeList
import promo.PromoCodeReferral
import promo.PromoCodeRegistration

class PromoCodeRepositoryImpl(
    private val service: PromoCodeApi
) : PromoCodeRepository {

    // Receives a signal after each change of the user's promo codes.
    private val updatesChannel = MutableSharedFlow<Unit>(replay = 1)

    /**
     * Read-only view of updatesChannel. Because replay is 1, a collector that subscribes after an
     * emission still receives the latest Unit at once, so it gets one refresh signal even though
     * it missed the change.
     */
    override val promoCodeUpdates = updatesChannel.asSharedFlow()

    private fun mapDiscount(
        value: DetailedPromoCodeResponse.ActivationResult
    ): DetailedPromoCode.ActivationResult =
        with(value) {
            DetailedPromoCode.ActivationResult(
                backgroundColor = backgroundColor,
                textColor = textColor,
                title = title,
                subtitle = subtitle
            )
        }

    private fun mapRules(
        value: DetailedPromoCodeResponse.Banner
    ): DetailedPromoCode.Banner =
        with(value) {
            DetailedPromoCode.Banner(
                title = title,
                subtitle = subtitle,
                titleColor = titleColor,
                subtitleColor = subtitleColor,
                driveBonusIcon = driveBonusIcon,
                backgroundImage = backgroundImage
            )
        }

    /**
     * Renames the response's link to url and keeps the title as it is.
     */
    private fun mapProduct(
        value: DetailedPromoCodeResponse.InfoLink
    ): DetailedPromoCode.DeepLink =
        with(value) {
            DetailedPromoCode.DeepLink(
                title = title,
                url = link
            )
        }

    /**
     * Turns the rules text block into the domain Description, keeping its title and text color.
     */
    private fun mapOwner(
        value: DetailedPromoCodeResponse.RulesText
    ): DetailedPromoCode.Description =
        with(value) {
            DetailedPromoCode.Description(
                title = title,
                textColor = textColor
            )
        }

    /**
     * Inside with(value), a bare value would resolve to this function's parameter, the Rule object
     * itself, so this.value is needed to read the Rule's own value field.
     */
    private fun mapTerm(
        value: DetailedPromoCodeResponse.Rule
    ): DetailedPromoCode.Rule =
        with(value) {
            DetailedPromoCode.Rule(
                title = title,
                value = this.value
            )
        }

    /**
     * Builds the full domain code by handing each nested block to the helpers above. Rules and
     * infoLinks are mapped element by element in their original order, so an empty list yields an
     * empty list.
     */
    private fun mapPromoCode(
        response: DetailedPromoCodeResponse
    ): DetailedPromoCode =
        with(response) {
            DetailedPromoCode(
                id = id,
                code = code,
                banner = mapRules(banner),
                activationResult = mapDiscount(activationResult),
                rules = rules.map(::mapTerm),
                description = mapOwner(rulesText),
                deepLinks = infoLinks.map(::mapProduct),
                isVisibleToggle = isVisibleToggle,
                isActive = isActive,
                isEnabled = isEnabled
            )
        }

    private fun mapItemOwner(
        value: PromoCodeResponse.Discount
    ): PromoCode.Discount =
        with(value) {
            PromoCode.Discount(
                title = title,
                image = image
            )
        }

    /**
     * Maps a list card, converting its nested discount through mapItemOwner.
     */
    private fun mapItem(response: PromoCodeResponse): PromoCode =
        with(response) {
            PromoCode(
                id = id,
                code = code,
                isActive = isActive,
                isEnabled = isEnabled,
                title = title,
                subtitle = subtitle,
                discount = mapItemOwner(discount),
                linkTitle = linkTitle,
                expirationDateText = expirationDateText
            )
        }

    private fun mapReferralSummary(
        value: PromoCodeReferralResponse.PromoCodeReferralBanner
    ): PromoCodeReferral.Banner =
        with(value) {
            PromoCodeReferral.Banner(
                title = title,
                subtitle = subtitle
            )
        }


    /**
     * The response's rulesText becomes the domain description.
     */
    private fun mapReferral(response: PromoCodeReferralResponse): PromoCodeReferral =
        with(response) {
            PromoCodeReferral(
                code = code,
                description = rulesText,
                sharingText = sharingText,
                banner = mapReferralSummary(banner)
            )
        }

    /**
     * Read-only, so it never emits. On failure, Result.map returns the same exception and
     * mapReferral is not called.
     */
    override suspend fun getPromoCodesReferral(): Result<PromoCodeReferral> =
        service
            .getReferralPromocode()
            .map(::mapReferral)

    private fun mapRegistration(response: PromoCodeRegistrationResponse): PromoCodeRegistration =
        with(response) {
            PromoCodeRegistration(
                title = title,
                subtitle = subtitle
            )
        }

    private fun mapListItem(value: PromoCodesListResponse.PartnerSubscription): PromoCodeList.PromoCodeListItem =
        with(value) {
            PromoCodeList.PromoCodeListItem(
                id = id,
                imageUrl = imageUrl,
                title = title,
                subtitle = subtitle,
                linkTitle = linkTitle,
                expirationDateText = expirationDateText,
                bacgroundColor = backgroundColor,
                textColor = textColor,
                titleColor = titleColor
            )
        }

    private fun mapListFooter(
        value: PromoCodesListResponse.ReferralProgram
    ): PromoCodeList.PromoCodeListFooter =
        with(value) {
            PromoCodeList.PromoCodeListFooter(
                title = title,
                subtitle = subtitle
            )
        }

    /**
     * referralProgram may be null; ?.let keeps it null instead of calling mapListFooter.
     * promoCodes and partnerSubscriptions are non-null lists mapped item by item.
     */
    private fun mapList(response: PromoCodesListResponse): PromoCodeList =
        with(response) {
            PromoCodeList(
                title = title,
                subtitle = subtitle,
                promoCodes = promoCodes.map(::mapItem),
                referralProgram = referralProgram?.let(::mapListFooter),
                partnerSubscriptions = partnerSubscriptions.map(::mapListItem)
            )
        }

    override suspend fun getPromoCodeById(
        id: String
    ): Result<DetailedPromoCode> =
        service
            .getPromocode(id)
            .map(::mapPromoCode)

    override suspend fun getPromoCodes(): Result<PromoCodeList> =
        service
            .getLoyaltyPromocodes()
            .map(::mapList)

    /**
     * The emit is inside also, which runs for any Result, success or failure, so collectors are
     * told to reload even when registration fails. It runs only after mapRegistration returns.
     */
    override suspend fun putPromoCodeInRegistration(
        code: String
    ): Result<PromoCodeRegistration> =
        service
            .register(NewPromoCodeRequest(code = code))
            .map(::mapRegistration)
            .also {
                updatesChannel.emit(Unit)
            }

    /**
     * The Result<Unit> from toggle needs no mapping and is returned as is. With needUpdateFlow =
     * false nothing is emitted; with true, one Unit is emitted whatever the outcome.
     */
    override suspend fun changeToggle(
        id: String,
        active: Boolean,
        needUpdateFlow: Boolean
    ): Result<Unit> =
        service
            .toggle(PromoCodeStatusRequest(id, active))
            .also {
                if (needUpdateFlow) {
                    updatesChannel.emit(Unit)
                }
            }

    /**
     * Mapping runs before also. If mapPromoCode throws, Result.map rethrows the exception and no
     * signal is emitted.
     */
    override suspend fun putPromoCode(
        code: String
    ): Result<DetailedPromoCode> =
        service
            .updatePromocode(NewPromoCodeRequest(code = code))
            .map(::mapPromoCode)
            .also {
                updatesChannel.emit(Unit)
            }

    /**
     * Unlike putPromoCode, this emits before mapping. The signal goes out as soon as the request
     * returns, and an exception thrown later by mapPromoCode does not undo it.
     */
    override suspend fun putInputCallback(code: String): Result<DetailedPromoCode> =
        service
            .sendInputCallback(NewPromoCodeRequest(code = code))
            .also {
                updatesChannel.emit(Unit)
            }
            .map(::mapPromoCode)
}
