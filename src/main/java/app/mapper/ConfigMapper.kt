/*
 * Converts network config responses into the app's AppConfig2 and InitialConfig models. mapConfig
 * is the entry point for the full config: it takes each optional section of ConfigResponse.config
 * and passes it to a per-section extension, and those extensions call private helpers for nested
 * items. mapResponse reuses the same features mapping for the initial config. Missing sections
 * become null objects or empty lists, and a few helpers also drop data, such as a disabled or
 * expired promo or a disabled MyAuto block. The functions share no state; only mapPromo reads the
 * system clock.
 */
package app.mapper

import android.graphics.Color
import app.config2.AppConfig2
import app.config2.AppConfig2.Features
import app.config2.AppConfig2.Feedback.TagState.RentState
import app.config2.ConfigSection
import app.config2.FeatureFlag
import app.config2.InitialConfig
import app.config2.LoginHint
import app.config2.SimplifiedRegistration
import config.network.model.ConfigFeaturesResponse
import config.network.model.ConfigFeaturesResponse.AdCampaignBanner
import config.network.model.ConfigFeaturesResponse.DoXGetY
import config.network.model.ConfigFeaturesResponse.GalveVo
import config.network.model.ConfigFeaturesResponse.LoyaltyProgramBanner
import config.network.model.ConfigFeaturesResponse.CyviRio
import config.network.model.ConfigFeaturesResponse.MyAuto
import config.network.model.ConfigFeaturesResponse.PrimeBannerData
import config.network.model.ConfigFeaturesResponse.ReferralProgramBanner
import config.network.model.ConfigKeyType
import config.network.model.ConfigResponse
import config.network.model.ConfigViewPort
import config.network.model.FeedbackConfigResponse
import config.network.model.FeedbackConfigResponse.CommonReaction
import config.network.model.FeedbackConfigResponse.Tag
import config.network.model.FeedbackConfigResponse.TagState
import config.network.model.FeedbackConfigResponse.TagState.PostFeedbackState
import config.network.model.FileServiceUploadConfigResponse
import config.network.model.FileServiceUploadConfigResponse.Buckets
import config.network.model.FiltersResponse
import config.network.model.FiltersResponse.QuickFilter
import config.network.model.InitialConfigResponse
import config.network.model.InsuranceConfig
import config.network.model.LoginHintConfig
import config.network.model.MediaConfig
import config.network.model.RefuelingBonusConfig
import config.network.model.SPayConfig
import config.network.model.SimplifiedRegistrationConfig
import money.Money
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Returns null, not an empty list, when the response has no state list; mapConfig turns that null
 * into an empty list. Order and duplicates are kept as received.
 */
fun FiltersResponse.mapTariffs(): List<AppConfig2.QuickFilter>? {
    return state?.map { item ->
        mapMenuItem(item)
    }
}

/**
 * Like mapTariffs, a missing items list gives null rather than an empty list, and each item
 * becomes one Marker in the same order.
 */
fun MediaConfig.mapBadges(): List<AppConfig2.Marker>? {
    return items?.map { item ->
        mapBadge(item)
    }
}

/**
 * Translates a config section into the key type with the same name, one to one. Because the when
 * is used as an expression over an enum, adding a ConfigSection entry without a branch here stops
 * compilation.
 */
fun ConfigSection.mapSection(): ConfigKeyType {
    return when (this) {
        ConfigSection.FEATURES -> ConfigKeyType.FEATURES
        ConfigSection.FILTER -> ConfigKeyType.FILTER
        ConfigSection.MEDIA -> ConfigKeyType.MEDIA
        ConfigSection.POST_FEEDBACK -> ConfigKeyType.POST_FEEDBACK
        ConfigSection.UPLOAD -> ConfigKeyType.UPLOAD
        ConfigSection.SUPPORT -> ConfigKeyType.SUPPORT
        ConfigSection.START_OVERLAYS -> ConfigKeyType.START_OVERLAYS
        ConfigSection.MAP -> ConfigKeyType.MAP
        ConfigSection.VIEWPORT -> ConfigKeyType.VIEWPORT
        ConfigSection.WALLET -> ConfigKeyType.WALLET
        ConfigSection.S_PAY -> ConfigKeyType.S_PAY
        ConfigSection.INSURANCE -> ConfigKeyType.INSURANCE
        ConfigSection.REFUELING_BONUS -> ConfigKeyType.REFUELING_BONUS
    }
}

/**
 * Parsing fails with DateTimeParseException unless the text matches this exact pattern, including
 * three fraction digits. The trailing Z is matched as a literal character, so the zone comes from
 * withZone, which is the device's default zone. Callers here do not catch the exception.
 */
private fun parseDateTime(date: String): ZonedDateTime {
    val format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        .withZone(ZoneId.systemDefault())
    return ZonedDateTime.parse(date, format)
}

/**
 * Each flag reads exactly one Boolean field of Features. Some flags read fields whose names differ
 * from the flag, so changing a field means updating its branch here. Only fields listed in this
 * when can be queried through FeatureFlag, and a new flag entry must get a branch to compile.
 */
fun AppConfig2.Features.isFeatureEnabled(featureToggle: FeatureFlag): Boolean {
    return when (featureToggle) {
        FeatureFlag.IS_S_ID_ENABLED -> sId
        FeatureFlag.IS_FAVORITE_LOCATIONS_ENABLED -> favoriteLocations
        FeatureFlag.IS_B2B_ENABLE -> b2b
        FeatureFlag.IS_PROLONG_TARIFF_PACKAGE_AVAILABLE -> prolongTariffPackage
        FeatureFlag.IS_REFUEL_SCAN_ENABLED -> refuelScanEnabled
        FeatureFlag.IS_BONUSES_WITH_EXTRA_AVAILABLE -> bonusesWithExtraFlow
        FeatureFlag.IS_STORIES_AVAILABLE -> stories
        FeatureFlag.IS_LOGIN_HINT_AUTH_ENABLE -> loginHintAuthEnabled
        FeatureFlag.IS_PENALTY_V3_ENABLED -> isPenaltyV3Enabled
        FeatureFlag.IS_NEW_INSPECTION -> newInspection
        FeatureFlag.IS_SYROVEL_LOYALTY_ENABLED -> syrovelLoyaltyEnabled
        FeatureFlag.IS_FORCE_FINISH_RENT -> forceFinishRent
        FeatureFlag.IS_CAR_MODELS_ON_MAP_ENABLED -> carModelsOnMapEnabled
        FeatureFlag.IS_FIRST_STAGE_ONBOARDING -> firstStageOnboarding
        FeatureFlag.IS_NEW_LOYALTY_PROGRAM -> newLoyaltyProgram
        FeatureFlag.IS_FENVELIX_ENABLED -> isFenvelixEnabled
        FeatureFlag.IS_AGREEMENT_DISCLAIMER_ENABLED -> agreementDisclaimer
        FeatureFlag.IS_MENU_USEFUL_INDICATOR_NEW -> menuUsefulIndicatorNew
        FeatureFlag.IS_MENU_DISCOUNTS_INDICATOR_NEW -> menuDiscountsIndicatorNew
        FeatureFlag.IS_PAID_START -> sydeRex
        FeatureFlag.IS_SELFIE_DROP -> dorteTro
        FeatureFlag.IS_MANY_FAVORITE_ADDRESSES -> manyFavoriteAddresses
        FeatureFlag.IS_SECOND_FENVELIX_ENABLED -> secondFenvelix
        FeatureFlag.IS_SUPERCASCO_ENABLED -> supercasco
        FeatureFlag.USEFUL_SECTION_ENABLED -> usefulSectionEnabled
        FeatureFlag.IS_LOST_BENEFIT_ENABLED -> garmeTor
        FeatureFlag.IS_NEW_BANNERS -> newBanners
        FeatureFlag.NEW_CAR_PREVIEW_ENABLED -> newMeltaTec
    }
}

/**
 * Color.parseColor throws IllegalArgumentException for a string it cannot read, and nothing
 * catches it here. A bad backgroundColor therefore fails the whole features mapping rather than
 * dropping only this banner.
 */
private fun mapTheme(banner: AdCampaignBanner): Features.AdCampaignBanner {
    return Features.AdCampaignBanner(
        id = banner.id,
        code = banner.code,
        title = banner.title,
        subtitle = banner.subtitle,
        backgroundColor = Color.parseColor(banner.backgroundColor),
        imageUrl = banner.imageUrl,
        buttonText = banner.buttonText
    )
}

/**
 * Returns null whenever the promo should not be shown, so the caller's doXGetY can be null even
 * when the response contains the block.
 */
private fun mapPromo(promo: DoXGetY): Features.DoXGetY? {
    // The promo is hidden once its completion date has passed
    val deadline = promo.completionDate
        ?.let(::parseDateTime)
        ?.toInstant()
        ?.toEpochMilli()
    // With no completion date the promo counts as active. With a date, the comparison is strict,
    // so the promo is already inactive at the exact millisecond of the deadline, for example
    // deadline 1000 and now 1000.
    val active = deadline == null || System.currentTimeMillis() < deadline
    // The date is parsed above, before these checks run. A malformed completionDate therefore
    // throws even for a promo that is disabled. The checks run in order: enabled must be exactly
    // true, so null counts as disabled; then the deeplink must contain non-whitespace text; then
    // the deadline must not have passed.
    return when {
        promo.enabled != true -> null
        promo.deeplink.isBlank() -> null
        !active -> null
        else -> Features.DoXGetY(
            deeplink = promo.deeplink,
            image = promo.image,
            title = promo.title
        )
    }
}

/**
 * Copies only the enabled flag into the app model.
 */
private fun mapTag(galveVo: GalveVo) : Features.GalveVo{
    return Features.GalveVo(
        enabled = galveVo.enabled
    )
}

/**
 * Unlike mapTheme, a missing backgroundColor stays null here, and parseColor runs only when a
 * value is present. A present but unreadable value still throws.
 */
private fun mapGradient(data: LoyaltyProgramBanner): Features.LoyaltyProgramBanner {
    return Features.LoyaltyProgramBanner(
        id = data.id,
        link = data.link,
        title = data.title,
        subtitle = data.subtitle,
        backgroundColor = data.backgroundColor?.let(Color::parseColor),
        imageUrl = data.imageUrl,
        buttonText = data.buttonText
    )
}

/**
 * The app model uses different names from the response: blockEnabled becomes shouldBlockUser,
 * bannerEnabled becomes headerEnabled and linkButtonEnabled becomes menuButtonEnabled.
 */
private fun mapLink(cyviRio: CyviRio): Features.CyviRio {
    return Features.CyviRio(
        shouldBlockUser = cyviRio.blockEnabled,
        headerEnabled = cyviRio.bannerEnabled,
        menuButtonEnabled = cyviRio.linkButtonEnabled
    )
}

/**
 * A disabled block is dropped entirely and becomes null, so consumers cannot tell it apart from a
 * missing block.
 */
private fun mapBanner(myAuto: MyAuto): Features.MyAuto? {
    return if (myAuto.enabled) {
        Features.MyAuto(
            url = myAuto.url,
            iconUrl = myAuto.iconUrl,
            title = myAuto.title,
            primary = myAuto.primary,
            newLabelEnabled = myAuto.newLabelEnabled
        )
    } else {
        null
    }
}

/**
 * The response's bannerId becomes the model's id; the other fields are copied as they are.
 */
private fun mapAddress(prime: PrimeBannerData): Features.PrimeBanner {
    return Features.PrimeBanner(
        id = prime.bannerId,
        title = prime.title,
        subTitle = prime.subTitle,
        url = prime.url
    )
}

/**
 * Keeps only title and subtitle from the response banner.
 */
private fun mapPhone(banner: ReferralProgramBanner): Features.ReferralProgramBanner {
    return Features.ReferralProgramBanner(
        title = banner.title,
        subtitle = banner.subtitle
    )
}

/**
 * Mostly copies Boolean flags one to one. Nested blocks go through the private helpers, and an
 * absent block stays null. longTermRentalUrl comes from the nested longTermRental object, while
 * specialProjects.longTermUrl comes from a separate flat field, so the two can differ. The
 * response flags sPay and syrovel are grouped into sPaymentMethod.
 */
fun ConfigFeaturesResponse.mapSettings(): Features {
    return Features(
        prolongTariffPackage = this.prolongTariffPackage,
        b2b = this.b2b,
        favoriteLocations = this.favoriteLocations,
        sId = this.sId,
        sPaymentMethod = Features.SPaymentMethod(
            sPay = this.sPay,
            syrovel = this.syrovel
        ),
        refuelScanEnabled = this.refuelScanEnabled,
        longTermRentalUrl = this.longTermRental?.url,
        specialProjects = Features.SpecialProjects(
            longTermUrl = this.longTermUrl,
            rentUrl = this.rentUrl,
            autotradeUrl = this.autotradeUrl,
            autoserviceUrl = this.autoserviceUrl
        ),
        bonusesWithExtraFlow = this.bonusesWithExtraFlow,
        doXGetY = this.doXgetY?.let(::mapPromo),
        stories = this.stories,
        loginHintAuthEnabled = this.loginHintAuthorization,
        primeBanner = this.prime?.let(::mapAddress),
        isPenaltyV3Enabled = this.penaltyV3Enabled,
        galveVo = this.galveVo?.let(::mapTag),
        newInspection = this.newInspection,
        syrovelLoyaltyEnabled = this.syrovelLoyaltyEnabled,
        forceFinishRent = this.forceFinishRent,
        referralProgramBanner = this.referralProgramBanner?.let(::mapPhone),
        adCampaignBanner = this.adCampaignBanner?.let(::mapTheme),
        loyaltyProgramBanner = this.loyaltyProgramBanner?.let(::mapGradient),
        cyviRio = this.cyviRio?.let(::mapLink),
        myAuto = this.myAuto?.let(::mapBanner),
        carModelsOnMapEnabled = this.carModelsOnMapEnabled,
        firstStageOnboarding = this.firstStageOnboarding,
        usefulSectionEnabled = this.usefulSectionEnabled,
        supercasco = this.supercascoEnabled,
        simplifiedRegistrationEnabled = this.simplifiedRegistration,
        newLoyaltyProgram = this.newLoyaltyProgram,
        isFenvelixEnabled = this.isFenvelixEnabled,
        agreementDisclaimer = this.agreementDisclaimer,
        menuDiscountsIndicatorNew = this.menuDiscountsIndicatorNew,
        menuUsefulIndicatorNew = this.menuUsefulIndicatorNew,
        sydeRex = this.sydeRex,
        dorteTro = this.dorteTro,
        manyFavoriteAddresses = this.manyFavoriteAddresses,
        newMeltaTec = this.newMeltaTec,
        newBanners = this.newBanners,
        secondFenvelix = this.secondFenvelix,
        garmeTor = this.garmeTor
    )
}

/**
 * Copies the title and text of the shared reaction.
 */
private fun mapCounter(reaction: CommonReaction): AppConfig2.Feedback.CommonReaction {
    return AppConfig2.Feedback.CommonReaction(
        reactionTitle = reaction.reactionTitle,
        reactionText = reaction.reactionText
    )
}

/**
 * A missing photo value is treated as false. The other fields are copied as they are, including
 * nulls where the types allow them.
 */
private fun mapDiscount(tag: Tag): AppConfig2.Feedback.Tag {
    return AppConfig2.Feedback.Tag(
        id = tag.id,
        text = tag.text,
        icon = tag.icon,
        photo = tag.photo ?: false,
        reactionTitle = tag.reactionTitle,
        reactionText = tag.reactionText
    )
}

/**
 * Maps one rent state to the enum entry with the same name. The when is exhaustive, so a new
 * PostFeedbackState entry needs a branch here.
 */
private fun mapRentState(state: PostFeedbackState): AppConfig2.Feedback.TagState.RentState {
    return when (state) {
        PostFeedbackState.FINISH_RENT -> RentState.FINISH_RENT
        PostFeedbackState.CANCEL_RENT -> RentState.CANCEL_RENT
        PostFeedbackState.ACTIVE_RENT -> RentState.ACTIVE_RENT
    }
}

/**
 * A missing state stays null and a missing tag list becomes empty. The tags are passed through
 * without any per-item mapping.
 */
private fun mapRentInfo(tagState: TagState): AppConfig2.Feedback.TagState {
    return AppConfig2.Feedback.TagState(
        state = tagState.state?.let(::mapRentState),
        tags = tagState.tags ?: emptyList()
    )
}

/**
 * Missing tags and tagsState become empty lists. commonReaction is passed straight to mapCounter
 * with no null fallback, unlike the lists.
 */
fun FeedbackConfigResponse.mapRent(): AppConfig2.Feedback {
    return AppConfig2.Feedback(
        carInspectionFlowPhotoCount = this.carInspectionFlowPhotoCount,
        tags = this.tags?.map(::mapDiscount) ?: emptyList(),
        tagsState = this.tagsState?.map(::mapRentInfo) ?: emptyList(),
        commonReaction = mapCounter(this.commonReaction)
    )
}

/**
 * Copies the three bucket values one to one.
 */
private fun mapBonus(buckets: Buckets): AppConfig2.FileService.Buckets {
    return AppConfig2.FileService.Buckets(
        feedbacks = buckets.feedbacks,
        proilBills = buckets.proilBills,
        selfies = buckets.selfies
    )
}

/**
 * buckets is passed straight to mapBonus with no null fallback. chunkSizeMb is copied with no unit
 * conversion.
 */
fun FileServiceUploadConfigResponse.mapBonuses(): AppConfig2.FileService {
    return AppConfig2.FileService(
        buckets = mapBonus(this.buckets),
        chunkSizeMb = this.chunkSizeMb,
    )
}

/**
 * Each of certificate, landing and rules contributes its url, or null if that object is missing.
 */
fun InsuranceConfig.mapColors(): AppConfig2.Insurance {
    return AppConfig2.Insurance(
        certificateUrl = this.certificate?.url,
        landingUrl = this.landing?.url,
        rulesUrl = this.rules?.url
    )
}

/**
 * The response's defaultValue becomes the model's default; the other marker fields keep their
 * names.
 */
private fun mapBadge(item: MediaConfig.Item): AppConfig2.Marker {
    return AppConfig2.Marker(
        type = item.type,
        default = item.defaultValue,
        selected = item.selected,
        transferable = item.transferable,
        rented = item.rented
    )
}

/**
 * The filter's id is taken from the response field named field, not from a response id.
 */
private fun mapMenuItem(item: QuickFilter): AppConfig2.QuickFilter {
    return AppConfig2.QuickFilter(
        id = item.field,
        name = item.name,
        icon = item.icon,
        description = item.description
    )
}

/**
 * Each present amount is wrapped by calling the Money constructor on the raw value, and a missing
 * amount stays null. minFuelAmountRub becomes minRefuelAmount.
 */
fun RefuelingBonusConfig.mapRange(): AppConfig2.Refuel {
    return AppConfig2.Refuel(
        refuelingBonusAmount = this.refuelingBonusAmount?.let(::Money),
        minRefuelAmount = this.minFuelAmountRub?.let(::Money)
    )
}

/**
 * Copies the key and merchant login unchanged.
 */
fun SPayConfig.mapWidget(): AppConfig2.SPay {
    return AppConfig2.SPay(
        apiKey = this.apiKey,
        merchantLogin = this.merchantLogin
    )
}

/**
 * radius is copied into radiusInMeters with no unit conversion, and multiplier is copied as it is.
 */
fun ConfigViewPort.mapStory(): AppConfig2.ViewPort {
    return AppConfig2.ViewPort(
        radiusInMeters = this.radius,
        multiplier = this.multiplier
    )
}

/**
 * Every section is optional. Lists and wallet fall back to empty, and object sections fall back to
 * null. For example, a response with a null config gives an AppConfig2 with empty filters, markers
 * and wallet, and every other field null. A section that is present but malformed can still throw
 * from its mapper, such as a bad color or date in features.
 */
fun ConfigResponse.mapConfig(): AppConfig2 {
    return AppConfig2(
        filtersByCity = this.config?.filtersByCity?.mapTariffs().orEmpty(),
        markers = this.config?.media?.mapBadges().orEmpty(),
        feedback = this.config?.feedback?.mapRent(),
        features = this.config?.features?.mapSettings(),
        fileService = this.config?.fileServiceUploadConfig?.mapBonuses(),
        supportPhone = this.config?.support?.phone,
        viewPort = this.config?.configViewPort?.mapStory(),
        wallet = this.config?.wallet.orEmpty(),
        sPay = this.config?.sPayConfig?.mapWidget(),
        insurance = this.config?.insurance?.mapColors(),
        refuel = this.config?.refuelingBonus?.mapRange(),
        simplifiedRegistration = this.config?.simplifiedRegistration?.mapSupport()
    )
}

/**
 * Uses the same features mapping as mapConfig, so the promo and banner filtering also applies
 * here. The login hint is built from the sid block.
 */
internal fun InitialConfigResponse.mapResponse(): InitialConfig {
    return InitialConfig(
        features = this.configs?.features?.mapSettings(),
        loginHint = this.configs?.sid?.let(::mapWallet)
    )
}

/**
 * Copies the login hint texts and A/B test identifiers one to one.
 */
private fun mapWallet(config: LoginHintConfig): LoginHint {
    return LoginHint(
        authFlowDescription = config.authFlowDescription,
        authButtonTitle = config.authButtonTitle,
        authFallbackButtonTitle = config.authFallbackButtonTitle,
        showFallbackBtnPartially = config.showFallbackBtnPartially,
        abTestId = config.abTestId,
        abTestGroupId = config.abTestGroupId
    )
}

/**
 * Groups flat response fields into nested screen objects, with no defaults. Nullable fields are
 * passed through as they are. waitConfirmationTimeout becomes timeOut with no unit conversion.
 */
fun SimplifiedRegistrationConfig.mapSupport(): SimplifiedRegistration {
    return SimplifiedRegistration(
        confirmationScreen = SimplifiedRegistration.ConfirmationScreen(
           timeOut = this.waitConfirmationTimeout,
           title = this.waitConfirmationTitle,
           description = this.waitConfirmationDescription,
        ),
        passportScreen = SimplifiedRegistration.PassportScreen(
            title = this.checkPassportTitle,
            acceptButtonTitle = this.checkPassportAcceptButtonTitle,
            declineButtonTitle = this.checkPassportDeclineButtonTitle,
            infoSheet = SimplifiedRegistration.PassportScreen.InfoSheet(
                title = this.checkPassportInfoSheetTitle,
                description = this.checkPassportInfoSheetDescription,
                imageUrl = this.checkPassportInfoSheetImageUrl,
                buttonTitle = this.checkPassportInfoSheetButtonTitle,
                agreement = SimplifiedRegistration.PassportScreen.InfoSheet.Agreement(
                    title = this.checkPassportInfoSheetAgreementsTitle,
                    url = this.checkPassportInfoSheetAgreementsUrl
                )
            )
        )
    )
}
