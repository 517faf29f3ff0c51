package app.analytics3

import app.analytics6.LogEventUseCase
import dalrodex.today.analyticsV2.data.model.FlowScreenType

/**
 * Events for the registration document screens. Most calls pass null params and set unihubScheme =
 * true.
 */
class DocumentsScreenAnalytics(
    private val logEvent: LogEventUseCase
) {
    companion object {
        private const val SCREEN_DRIVER_LICENSE = "driver_license_screen"
        private const val SCREEN_LIVENESS_SELFIE = "liveness_selfie_screen"
        private const val SCREEN_LIVENESS_SELFIE_PHOTO = "liveness_selfie_photo"
        private const val SCREEN_PERSONAL_ID_MAIN = "personal_id_main_screen"
        private const val SCREEN_PERSONAL_ID_MAIN_PHOTO = "personal_id_main_photo"
        private const val SCREEN_PERSONAL_ID_ADDRESS = "personal_id_address_screen"
        private const val SCREEN_SELFIE = "selfie_screen"
        private const val SCREEN_EXTRA_DOCS_MAIN = "extra_docs_main_screen"
        private const val SCREEN_EXTRA_DOCS_MAIN_PHOTO = "extra_docs_main_photo_screen"

        private const val EVENT_PHOTO_SCREEN_APPEARED = "liveness_selfie_photo_screen_appeared"
        private const val EVENT_DRIVER_LICENSE_SCREEN_APPEARED = "driver_license_screen_appeared"
        private const val EVENT_PERSONAL_ID_MAIN_SCREEN_APPEARED = "personal_id_main_screen_appeared"
        private const val EVENT_PERSONAL_ID_MAIN_PHOTO_SCREEN_APPEARED = "personal_id_main_photo_screen_appeared"
        private const val EVENT_PERSONAL_ID_SELFIE_PHOTO_SCREEN_APPEARED = "personal_id_selfie_photo_screen_appeared"
        private const val EVENT_PERSONAL_ID_ADDRESS_SCREEN_APPEARED = "personal_id_address_screen_appeared"
        private const val EVENT_SELFIE_SCREEN_APPEARED = "selfie_screen_appeared"
        private const val EVENT_EXTRA_DOCS_MAIN_PHOTO_SCREEN_APPEARED = "extra_docs_main_photo_screen_appeared"
        private const val EVENT_EXTRA_DOCS_MAIN_SCREEN_APPEARED = "extra_docs_main_screen_appeared"
    }

    /**
     * All the continue taps share the event name continue_button, so the screen argument is the
     * only thing that tells them apart.
     */
    fun driverLicenseContinueTapped() {
        logEvent(
            eventName = "continue_button",
            screen = SCREEN_DRIVER_LICENSE,
            params = null,
            unihubScheme = true
        )
    }

    fun livenessSelfieContinueTapped() {
        logEvent(
            eventName = "continue_button",
            screen = SCREEN_LIVENESS_SELFIE,
            params = null,
            unihubScheme = true
        )
    }

    fun personalIdMainContinueTapped() {
        logEvent(
            eventName = "continue_button",
            screen = SCREEN_PERSONAL_ID_MAIN,
            params = null,
            unihubScheme = true
        )
    }

    fun selfieContinueTapped() {
        logEvent(
            eventName = "continue_button",
            screen = SCREEN_SELFIE,
            params = null,
            unihubScheme = true
        )
    }

    fun extraDocsContinueTapped() {
        logEvent(
            eventName = "continue_button",
            screen = SCREEN_EXTRA_DOCS_MAIN,
            params = null,
            unihubScheme = true
        )
    }

    /**
     * The screen name is supplied by the caller, so this method serves any of the document
     * screens.
     */
    fun ellipsisButtonTapped(screenName: String) {
        logEvent(
            eventName = "ellipsis_button",
            screen = screenName,
            params = null,
            unihubScheme = true
        )
    }

    /**
     * Sends flow_name in params and repeats it in unihubParams, together with screen_info naming
     * the same screen.
     */
    fun driverLicenseScreenAppeared() {
        logEvent(
            eventName = EVENT_DRIVER_LICENSE_SCREEN_APPEARED,
            screen = SCREEN_DRIVER_LICENSE,
            params = mapOf("flow_name" to FlowScreenType.REGISTRATION.value),
            unihubParams = mapOf("flow_name" to FlowScreenType.REGISTRATION.value, "screen_info" to mapOf("name" to SCREEN_DRIVER_LICENSE)),
        )
    }

    fun livenessSelfiePhotoAppeared() {
        logEvent(
            eventName = EVENT_PHOTO_SCREEN_APPEARED,
            screen = SCREEN_LIVENESS_SELFIE_PHOTO,
            params = null,
            unihubScheme = true
        )
    }

    fun personalIdMainScreenAppeared() {
        logEvent(
            eventName = EVENT_PERSONAL_ID_MAIN_SCREEN_APPEARED,
            screen = SCREEN_PERSONAL_ID_MAIN,
            params = mapOf("flow_name" to FlowScreenType.REGISTRATION.value),
            unihubParams = mapOf("flow_name" to FlowScreenType.REGISTRATION.value, "screen_info" to mapOf("name" to SCREEN_PERSONAL_ID_MAIN))
        )
    }

    fun personalIdMainPhotoAppeared() {
        logEvent(
            eventName = EVENT_PERSONAL_ID_MAIN_PHOTO_SCREEN_APPEARED,
            screen = SCREEN_PERSONAL_ID_MAIN_PHOTO,
            params = null,
            unihubScheme = true
        )
    }

    /**
     * Logged against selfie_screen, the same screen used by selfieScreenAppeared, but under a
     * different event name.
     */
    fun personalIdSelfiePhotoAppeared() {
        logEvent(
            eventName = EVENT_PERSONAL_ID_SELFIE_PHOTO_SCREEN_APPEARED,
            screen = SCREEN_SELFIE,
            params = null,
            unihubScheme = true
        )
    }

    /**
     * Gives only params and no unihubParams, unlike personalIdMainScreenAppeared.
     */
    fun personalIdAddressAppeared() {
        logEvent(
            eventName = EVENT_PERSONAL_ID_ADDRESS_SCREEN_APPEARED,
            screen = SCREEN_PERSONAL_ID_ADDRESS,
            params = mapOf("flow_name" to FlowScreenType.REGISTRATION.value),
        )
    }

    fun selfieScreenAppeared() {
        logEvent(
            eventName = EVENT_SELFIE_SCREEN_APPEARED,
            screen = SCREEN_SELFIE,
            params = mapOf("flow_name" to FlowScreenType.REGISTRATION.value),
        )
    }

    fun extraDocsMainPhotoAppeared() {
        logEvent(
            eventName = EVENT_EXTRA_DOCS_MAIN_PHOTO_SCREEN_APPEARED,
            screen = SCREEN_EXTRA_DOCS_MAIN_PHOTO,
            params = null,
            unihubScheme = true
        )
    }

    fun extraDocsMainScreenAppeared() {
        logEvent(
            eventName = EVENT_EXTRA_DOCS_MAIN_SCREEN_APPEARED,
            screen = SCREEN_EXTRA_DOCS_MAIN,
            params = null,
            unihubScheme = true
        )
    }

}
