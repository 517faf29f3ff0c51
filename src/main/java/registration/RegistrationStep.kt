package registration

/**
 * The registration step the server reports for the user (`step` in the authorization and
 * registration responses); DONE means registration is complete.
 */
enum class RegistrationStep {
    EMAIL,
    COUNTRY_LIST,
    PASSPORT_DATA,
    PASSPORT_PHOTOS,
    PASSPORT_SELFIE,
    LIVENESS_SELFIE,
    VISA,
    DL_PHOTOS,
    CARD,
    WAIT_CONFIRM,
    ADDITIONAL_DOCS,
    OFFER_UPDATE,
    DONE,
    UNDEFINED;

    companion object {
        /** The step named by the server (in any case); a missing or unknown name is UNDEFINED. */
        @JvmStatic
        fun fromString(value: String?): RegistrationStep =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNDEFINED
    }
}
