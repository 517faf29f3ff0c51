package garrotor

/** Where the bonuses were switched on from; the block info sheet maps its source one to one onto it. */
enum class BenefitsSource {
    PROFILE, CAR_PREVIEW, LOYALTY
}
