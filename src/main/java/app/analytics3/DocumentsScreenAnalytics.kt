/*
 * Logs appear and tap events for the registration document screens by invoking LogEventUseCase,
 * with a fixed event name and screen name in each method. Continue taps share the event name
 * continue_button and differ only by screen, while each appear event has its own name. Four appear
 * events attach flow_name from FlowScreenType.REGISTRATION: driver license, personal ID main,
 * personal ID address and selfie. The rest send null params. Nothing is stored, so methods may be
 * called in any order.
 */
package app.analytics3

import app.analytics6.LogEventUseCase
import dalrodex.today.analyticsV2.data.model.FlowScreenType

/**
 * Events for the registration document screens. Most calls pass null params; the event store adds
 * the screen name under "screen_info".
 */
class DocumentsScreenAnalytics(
    private val logEvent: LogEventUseCase
) {
    /**
     * Each form screen pairs with a photo screen name here, except driver license, personal ID
     * address and selfie.
     */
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

        /**
         * The value names the liveness selfie photo screen specifically, and
         * livenessSelfiePhotoAppeared is the method that sends it.
         */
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
     * Uses a literal rather than AnalyticsConstants.continueButton, though the text is the same.
     * All five continue methods repeat it, so a rename has to touch each one.
     */
    fun driverLicenseContinueTapped() {
        logEvent(
            eventName = "continue_button",
            screenName = SCREEN_DRIVER_LICENSE,
            params = null,
        )
    }

    fun livenessSelfieContinueTapped() {
        logEvent(
            eventName = "continue_button",
            screenName = SCREEN_LIVENESS_SELFIE,
            params = null,
        )
    }

    fun personalIdMainContinueTapped() {
        logEvent(
            eventName = "continue_button",
            screenName = SCREEN_PERSONAL_ID_MAIN,
            params = null,
        )
    }

    fun selfieContinueTapped() {
        logEvent(
            eventName = "continue_button",
            screenName = SCREEN_SELFIE,
            params = null,
        )
    }

    fun extraDocsContinueTapped() {
        logEvent(
            eventName = "continue_button",
            screenName = SCREEN_EXTRA_DOCS_MAIN,
            params = null,
        )
    }

    /**
     * The screen name comes from the caller and is passed as given, so any screen can log the
     * ellipsis tap through this method.
     */
    fun ellipsisButtonTapped(screenName: String) {
        logEvent(
            eventName = "ellipsis_button",
            screenName = screenName,
            params = null,
        )
    }

    /**
     * Sends flow_name in params.
     */
    fun driverLicenseScreenAppeared() {
        logEvent(
            eventName = EVENT_DRIVER_LICENSE_SCREEN_APPEARED,
            screenName = SCREEN_DRIVER_LICENSE,
            params = mapOf("flow_name" to FlowScreenType.REGISTRATION.value),
        )
    }

    /**
     * No flow_name here, unlike the appear events of the form screens.
     */
    fun livenessSelfiePhotoAppeared() {
        logEvent(
            eventName = EVENT_PHOTO_SCREEN_APPEARED,
            screenName = SCREEN_LIVENESS_SELFIE_PHOTO,
            params = null,
        )
    }

    fun personalIdMainScreenAppeared() {
        logEvent(
            eventName = EVENT_PERSONAL_ID_MAIN_SCREEN_APPEARED,
            screenName = SCREEN_PERSONAL_ID_MAIN,
            params = mapOf("flow_name" to FlowScreenType.REGISTRATION.value),
        )
    }

    fun personalIdMainPhotoAppeared() {
        logEvent(
            eventName = EVENT_PERSONAL_ID_MAIN_PHOTO_SCREEN_APPEARED,
            screenName = SCREEN_PERSONAL_ID_MAIN_PHOTO,
            params = null,
        )
    }

    /**
     * Reports under selfie_screen, the same screen name selfieScreenAppeared uses, so the two are
     * told apart only by event name.
     */
    fun personalIdSelfiePhotoAppeared() {
        logEvent(
            eventName = EVENT_PERSONAL_ID_SELFIE_PHOTO_SCREEN_APPEARED,
            screenName = SCREEN_SELFIE,
            params = null,
        )
    }

    /**
     * Sends flow_name in params, like personalIdMainScreenAppeared.
     */
    fun personalIdAddressAppeared() {
        logEvent(
            eventName = EVENT_PERSONAL_ID_ADDRESS_SCREEN_APPEARED,
            screenName = SCREEN_PERSONAL_ID_ADDRESS,
            params = mapOf("flow_name" to FlowScreenType.REGISTRATION.value),
        )
    }

    /**
     * Example: sends selfie_screen_appeared on selfie_screen with params {flow_name =
     * FlowScreenType.REGISTRATION.value}.
     */
    fun selfieScreenAppeared() {
        logEvent(
            eventName = EVENT_SELFIE_SCREEN_APPEARED,
            screenName = SCREEN_SELFIE,
            params = mapOf("flow_name" to FlowScreenType.REGISTRATION.value),
        )
    }

    /**
     * Photo-screen appear events all send null params: this one, the liveness selfie photo and the
     * personal ID main photo.
     */
    fun extraDocsMainPhotoAppeared() {
        logEvent(
            eventName = EVENT_EXTRA_DOCS_MAIN_PHOTO_SCREEN_APPEARED,
            screenName = SCREEN_EXTRA_DOCS_MAIN_PHOTO,
            params = null,
        )
    }

    /**
     * The extra documents main screen appears without a flow_name, unlike the personal ID main
     * screen.
     */
    fun extraDocsMainScreenAppeared() {
        logEvent(
            eventName = EVENT_EXTRA_DOCS_MAIN_SCREEN_APPEARED,
            screenName = SCREEN_EXTRA_DOCS_MAIN,
            params = null,
        )
    }

}
