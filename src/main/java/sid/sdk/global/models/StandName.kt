package sid.sdk.global.models

/**
 * The ID SDK's server stands (production PROM and the test stands). The SDK reads the stand's
 * addresses from its own config; this project calls no stand's server.
 */
enum class StandName {
    PROM,
    CLOUD_IFT,
    CLOUD_PSI,
    ESA_IFT,
    ESA_PSI,
    LOCAL,
}
