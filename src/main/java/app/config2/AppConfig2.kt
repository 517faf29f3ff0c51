/*
 * Models the app configuration as a tree of immutable Kotlin data classes rooted at AppConfig2,
 * with each nested class grouping the settings of one area. The classes only hold values and run
 * no logic, so any validation or defaulting has to happen wherever they are built. Nullable
 * sections and fields may be absent, while non-null Booleans, lists and strings must be supplied
 * at construction. As data classes they compare by all their properties and offer copy for
 * changing single values.
 */
package app.config2

import money.Money

/**
 * Only the two lists and the wallet map are non-null, so an empty collection stands for no entries
 * there; every other property is nullable and callers must handle null.
 */
data class AppConfig2(
    val filtersByCity: List<QuickFilter>,
    val markers: List<Marker>,
    val feedback: Feedback?,
    val features: Features?,
    val fileService: FileService?,
    val supportPhone: String?,
    val viewPort: ViewPort?,
    val wallet: Map<String, String>,
    val sPay: SPay?,
    val insurance: Insurance?,
    val refuel: Refuel?,
    val simplifiedRegistration: SimplifiedRegistration?,
) {
    /**
     * Both values are plain Ints with no range check, so zero or negative values pass through
     * unchanged.
     */
    data class ViewPort(
        val radiusInMeters: Int,
        val multiplier: Int
    )

    data class Insurance(
        val certificateUrl: String?,
        val landingUrl: String?,
        val rulesUrl: String?
    )

    /**
     * Either amount may be null, so readers must handle each one being absent on its own.
     */
    data class Refuel(
        val refuelingBonusAmount: Money?,
        val minRefuelAmount: Money?,
    )

    data class SPay(
        val apiKey: String?,
        val merchantLogin: String?,
    )

    /**
     * chunkSizeMb is not validated here, so a zero or negative value reaches whatever code uses
     * it.
     */
    data class FileService(
        val buckets: Buckets,
        val chunkSizeMb: Int
    ) {
        /**
         * All three bucket names are required non-null strings.
         */
        data class Buckets(
            val feedbacks: String,
            val proilBills: String,
            val selfies: String
        )
    }

    /**
     * Every flag is a non-null Boolean and must be given; only the URL and the sections typed as
     * nullable may be null, while sPaymentMethod and specialProjects are always present.
     */
    data class Features(
        val prolongTariffPackage: Boolean,
        val b2b: Boolean,
        val favoriteLocations: Boolean,
        val sId: Boolean,
        val sPaymentMethod: SPaymentMethod,
        val refuelScanEnabled: Boolean,
        val longTermRentalUrl: String?,
        val specialProjects: SpecialProjects,
        val bonusesWithExtraFlow: Boolean,
        val doXGetY: DoXGetY?,
        val stories: Boolean,
        val loginHintAuthEnabled: Boolean,
        val primeBanner: PrimeBanner?,
        val isPenaltyV3Enabled: Boolean,
        val galveVo: GalveVo?,
        val newInspection: Boolean,
        val syrovelLoyaltyEnabled: Boolean,
        val forceFinishRent: Boolean,
        val referralProgramBanner: ReferralProgramBanner?,
        val adCampaignBanner: AdCampaignBanner?,
        val loyaltyProgramBanner: LoyaltyProgramBanner?,
        val cyviRio: CyviRio?,
        val myAuto: MyAuto?,
        val carModelsOnMapEnabled: Boolean,
        val firstStageOnboarding: Boolean,
        val usefulSectionEnabled: Boolean,
        val supercasco: Boolean,
        val simplifiedRegistrationEnabled: Boolean,
        val newLoyaltyProgram: Boolean,
        val isFenvelixEnabled: Boolean,
        val agreementDisclaimer: Boolean,
        val menuDiscountsIndicatorNew: Boolean,
        val menuUsefulIndicatorNew: Boolean,
        val sydeRex: Boolean,
        val dorteTro: Boolean,
        val manyFavoriteAddresses: Boolean,
        val newMeltaTec: Boolean,
        val newBanners: Boolean,
        val secondFenvelix: Boolean,
        val garmeTor: Boolean
    ) {
        data class SPaymentMethod(
            val sPay: Boolean,
            val syrovel: Boolean
        )

        // Each URL is optional independently of the others.
        data class SpecialProjects(
            val longTermUrl: String?,
            val rentUrl: String?,
            val autotradeUrl: String?,
            val autoserviceUrl: String?,
        )

        // deeplink and title are required, while image may be null.
        data class DoXGetY(
            val deeplink: String,
            val image: String?,
            val title: String
        )

        data class GalveVo(
            val enabled: Boolean
        )

        data class PrimeBanner(
            val id: String,
            val title: String,
            val subTitle: String,
            val url: String
        )

        data class ReferralProgramBanner(
            val title: String,
            val subtitle: String
        )

        // Unlike LoyaltyProgramBanner, every field here is required, including backgroundColor as
        // a plain Int.
        data class AdCampaignBanner(
            val id: String,
            val code: String,
            val title: String,
            val subtitle: String,
            val backgroundColor: Int,
            val imageUrl: String,
            val buttonText: String
        )

        // Every field is nullable, so a banner object may exist with no id, link or colour, and
        // readers must check each field.
        data class LoyaltyProgramBanner(
            val id: String?,
            val link: String?,
            val title: String?,
            val subtitle: String?,
            val backgroundColor: Int?,
            val imageUrl: String?,
            val buttonText: String?
        )

        data class CyviRio(
            val shouldBlockUser: Boolean,
            val headerEnabled: Boolean,
            val menuButtonEnabled: Boolean
        )

        data class MyAuto(
            val url: String,
            val iconUrl: String,
            val title: String,
            val primary: Boolean,
            val newLabelEnabled: Boolean
        )
    }

    /**
     * carInspectionFlowPhotoCount is nullable and unchecked, so null, zero or negative counts are
     * all possible.
     */
    data class Feedback(
        val carInspectionFlowPhotoCount: Int?,
        val tags: List<Tag>,
        val tagsState: List<TagState>,
        val commonReaction: CommonReaction
    ) {
        /**
         * photo is the only non-null field; the id and all texts may be null.
         */
        data class Tag(
            val id: String?,
            val text: String?,
            val icon: String?,
            val photo: Boolean,
            val reactionTitle: String?,
            val reactionText: String?
        )

        /**
         * Pairs an optional RentState with a list of tag strings; the class does not tie those
         * strings to Tag.id, and a null state is allowed.
         */
        data class TagState(
            val state: RentState?,
            val tags: List<String>
        ) {
            /**
             * Has exactly three values, so a when over it stays exhaustive only while none is
             * added.
             */
            enum class RentState {
                ACTIVE_RENT,
                CANCEL_RENT,
                FINISH_RENT
            }
        }

        data class CommonReaction(
            val reactionTitle: String?,
            val reactionText: String?
        )
    }

    /**
     * All five fields are nullable strings, so a marker may lack any of them.
     */
    data class Marker(
        val type: String?,
        val default: String?,
        val selected: String?,
        val transferable: String?,
        val rented: String?
    )

    /**
     * All four fields are required non-null strings.
     */
    data class QuickFilter(
        val id: String,
        val name: String,
        val icon: String,
        val description: String
    )
}
