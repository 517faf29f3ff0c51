/*
 * Describes the JSON body of the feature configuration response for decoding with
 * kotlinx.serialization. The top-level class holds on/off flags, URL strings and optional nested
 * objects, and each nested type carries the data for one banner or feature block. A nested object
 * is built only when its key holds an object, and a missing required key inside it fails the
 * decode of the whole response. Property names often differ from the wire keys, so the @SerialName
 * strings, not the Kotlin names, fix the format.
 */
package config.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.config.network.model.ConfigFeaturesResponse")
class ConfigFeaturesResponse(
    @SerialName("prolong_tariff_package") val prolongTariffPackage: Boolean = false,
    @SerialName("b2b") val b2b: Boolean = false,
    @SerialName("favorite_locations") val favoriteLocations: Boolean = false,
    @SerialName("sber_id") val sId: Boolean = false,
    @SerialName("sber_pay") val sPay: Boolean = false,
    @SerialName("sber_syrovel") val syrovel: Boolean = false,
    @SerialName("refuel_scan_enabled") val refuelScanEnabled: Boolean = false,
    @SerialName("long_term_rental") val longTermRental: Link?,
    @SerialName("nadolgo_url") val longTermUrl: String?,
    @SerialName("prokat_url") val rentUrl: String?,
    @SerialName("autoservice_url") val autoserviceUrl: String?,
    @SerialName("autotrade_url") val autotradeUrl: String?,
    @SerialName("bonuses_with_extra_flow") val bonusesWithExtraFlow: Boolean = false,
    @SerialName("do_x_get_y") val doXgetY: DoXGetY?,
    @SerialName("stories") val stories: Boolean = false,
    @SerialName("login_hint_authorization") val loginHintAuthorization: Boolean = false,
    @SerialName("prime") val prime: PrimeBannerData?,
    @SerialName("accidents_fines_installments") val penaltyV3Enabled: Boolean = false,
    @SerialName("in_app_story") val galveVo: GalveVo?,
    @SerialName("new_flow_of_inspection_before_rent") val newInspection: Boolean = false,
    @SerialName("syrovel_loyalty") val syrovelLoyaltyEnabled: Boolean = false,
    @SerialName("finish_location_required") val forceFinishRent: Boolean = false,
    @SerialName("referral_program_banner") val referralProgramBanner: ReferralProgramBanner?,
    @SerialName("loyalty_program_banner") val loyaltyProgramBanner: LoyaltyProgramBanner?,
    @SerialName("rk_10_25") val adCampaignBanner: AdCampaignBanner?,
    @SerialName("cyvirio") val cyviRio: CyviRio?,
    @SerialName("my_auto") val myAuto: MyAuto?,
    @SerialName("car_models_on_map_enabled") val carModelsOnMapEnabled: Boolean = false,
    @SerialName("first_stage_onboarding") val firstStageOnboarding: Boolean = false,
    @SerialName("superkasko_enable") val supercascoEnabled: Boolean = false,
    @SerialName("menu_section_useful") val usefulSectionEnabled: Boolean = false,
    @SerialName("simplified_registration") val simplifiedRegistration: Boolean = false,
    @SerialName("new_loyalty") val newLoyaltyProgram: Boolean = false,
    @SerialName("fenvelix") val isFenvelixEnabled: Boolean = false,
    @SerialName("agreement_disclaimer") val agreementDisclaimer: Boolean = false,
    @SerialName("menu_discounts_indicator_new") val menuDiscountsIndicatorNew: Boolean = false,
    @SerialName("menu_useful_indicator_new") val menuUsefulIndicatorNew: Boolean = false,
    @SerialName("paid_start") val sydeRex: Boolean = false,
    @SerialName("selfie_drop") val dorteTro: Boolean = false,
    @SerialName("many_favorite_addresses") val manyFavoriteAddresses: Boolean = false,
    @SerialName("new_car_details") val newMeltaTec: Boolean = false,
    @SerialName("banners") val newBanners: Boolean = false,
    @SerialName("fenvelix_second_iteration") val secondFenvelix: Boolean = false,
    @SerialName("syrovel_lost_benefit") val garmeTor: Boolean = false,
) {
    // url is nullable but has no default, so under default settings {} fails while {"url": null}
    // decodes.
    @Serializable
    @SerialName("dalrodex.today.data.config.network.model.ConfigFeaturesResponse.Link")
    class Link(@SerialName("url") val url: String?)

    // deeplink (key url) and title are required non-null strings. enabled is a nullable Boolean,
    // so null, true and false are three distinct states that callers must handle.
    @Serializable
    @SerialName("dalrodex.today.data.config.network.model.ConfigFeaturesResponse.DoXGetY")
    class DoXGetY(
        @SerialName("url") val deeplink: String,
        @SerialName("is_enabled") val enabled: Boolean?,
        @SerialName("image") val image: String?,
        @SerialName("title") val title: String,
        @SerialName("completion_date") val completionDate: String?,
    )

    // All four strings are required and non-null, so a prime object missing, for example, subtitle
    // throws during decoding instead of leaving prime null.
    @Serializable
    @SerialName("dalrodex.today.data.config.network.model.ConfigFeaturesResponse.PrimeBannerData")
    class PrimeBannerData(
        @SerialName("banner_id") val bannerId: String,
        @SerialName("title") val title: String,
        @SerialName("subtitle") val subTitle: String,
        @SerialName("url") val url: String,
    )

    // Unlike the top-level flags, enabled has no default, so an in_app_story object without
    // is_enabled fails to decode.
    @Serializable
    @SerialName("dalrodex.today.data.config.network.model.ConfigFeaturesResponse.GalveVo")
    class GalveVo(
        @SerialName("is_enabled") val enabled: Boolean,
    )

    @Serializable
    @SerialName("dalrodex.today.data.config.network.model.ConfigFeaturesResponse.ReferralProgramBanner")
    class ReferralProgramBanner(
        @SerialName("title") val title: String,
        @SerialName("subtitle") val subtitle: String,
    )

    // Each field is nullable without a default, so under default settings every key must appear
    // but any may be null. Callers must therefore cope with a banner that has no title or link.
    @Serializable
    @SerialName("dalrodex.today.data.config.network.model.ConfigFeaturesResponse.LoyaltyProgramBanner")
    class LoyaltyProgramBanner(
        @SerialName("banner_id") val id: String?,
        @SerialName("url") val link: String?,
        @SerialName("title") val title: String?,
        @SerialName("subtitle") val subtitle: String?,
        @SerialName("background_color") val backgroundColor: String?,
        @SerialName("image_url") val imageUrl: String?,
        @SerialName("button_text") val buttonText: String?,
    )

    // Filled from the rk_10_25 key. All seven strings are required, so a partial object fails the
    // whole decode.
    @Serializable
    @SerialName("dalrodex.today.data.config.network.model.ConfigFeaturesResponse.AdCampaignBanner")
    class AdCampaignBanner(
        @SerialName("banner_id") val id: String,
        @SerialName("code") val code: String,
        @SerialName("title") val title: String,
        @SerialName("subtitle") val subtitle: String,
        @SerialName("background_color") val backgroundColor: String,
        @SerialName("image_url") val imageUrl: String,
        @SerialName("button_text") val buttonText: String,
    )

    // All three flags default to false, so an empty cyvirio object {} decodes to a block with
    // everything off.
    @Serializable
    @SerialName("dalrodex.today.data.config.network.model.ConfigFeaturesResponse.CyviRio")
    class CyviRio(
        @SerialName("is_block_enabled") val blockEnabled: Boolean = false,
        @SerialName("is_banner_enabled") val bannerEnabled: Boolean = false,
        @SerialName("is_link_button_enabled") val linkButtonEnabled: Boolean = false,
    )

    // url, iconUrl (key image_url) and title are required. The three flags default to false, with
    // primary read from is_enabled_in_navbar and newLabelEnabled from is_new.
    @Serializable
    @SerialName("dalrodex.today.data.config.network.model.ConfigFeaturesResponse.MyAuto")
    class MyAuto(
        @SerialName("url") val url: String,
        @SerialName("image_url") val iconUrl: String,
        @SerialName("title") val title: String,
        @SerialName("is_enabled") val enabled: Boolean = false,
        @SerialName("is_enabled_in_navbar") val primary: Boolean = false,
        @SerialName("is_new") val newLabelEnabled: Boolean = false,
    )
}
