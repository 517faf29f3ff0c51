/*
 * Reports the document re-request flow, from the document list screen through the photo and photo
 * approval screens, to AnalyticsV2TrackerImpl. Each method pairs a NamedEvent with a
 * DocsRequeryEvent payload whose info names the screen, and every call passes true for the
 * tracker's extra send flag.
 */
package app.analytics3

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.AnalyticsEvent
import app.analytics2.NamedEvent
import app.analytics2.ScreenInfo
import com.google.gson.annotations.SerializedName

class DocsRequeryAnalytics(
    private val tracker: AnalyticsV2TrackerImpl,
) {
    /**
     * The list may hold null entries; it is passed into the payload without filtering.
     */
    fun trackDocsScreenAppeared(docList: List<String?>) = tracker.track(
        NamedEvent("docs_requery_screen_appeared"),
        DocsRequeryEvent(
            documentsList = docList,
            info = "docs_requery_screen",
        ),
        isNeedToSendToMyTracker = true
    )

    fun trackPhotoApproveScreenAppeared() = tracker.track(
        NamedEvent("docs_requery_photo_approve_screen_appeared"),
        DocsRequeryEvent(
            info = "docs_requery_photo_approve_screen",
        ),
        isNeedToSendToMyTracker = true
    )

    fun trackEllipsisButton() = tracker.track(
        NamedEvent("ellipsis_button"),
        DocsRequeryEvent(
            info = "docs_requery_screen",
        ),
        isNeedToSendToMyTracker = true
    )

    /**
     * The only event that sets residence, always to the fixed value rus; every other payload
     * leaves it null.
     */
    fun trackPhotoScreenAppeared() = tracker.track(
        NamedEvent("docs_requery_photo_screen_appeared"),
        DocsRequeryEvent(
            residence = "rus",
            info = "docs_requery_photo_screen",
        ),
        isNeedToSendToMyTracker = true
    )

    fun trackPhotoButton() = tracker.track(
        NamedEvent("photo_button"),
        DocsRequeryEvent(
            info = "docs_requery_photo_screen",
        ),
        isNeedToSendToMyTracker = true
    )

    fun trackFlashButton() = tracker.track(
        NamedEvent("flash_button"),
        DocsRequeryEvent(
            info = "docs_requery_photo_screen",
        ),
        isNeedToSendToMyTracker = true
    )

    /**
     * Shares the continue_button event name with trackContinueButton; only the screen info, photo
     * approval versus document list, tells the two apart.
     */
    fun trackContinuePhotoApproveButton() = tracker.track(
        NamedEvent("continue_button"),
        DocsRequeryEvent(
            info = "docs_requery_photo_approve_screen",
        ),
        isNeedToSendToMyTracker = true
    )

    fun trackContinueButton() = tracker.track(
        NamedEvent("continue_button"),
        DocsRequeryEvent(
            info = "docs_requery_screen",
        ),
        isNeedToSendToMyTracker = true
    )

    /**
     * documentsList and residence are serialized under their SerializedName keys, while info is
     * not stored as a field and only feeds the ScreenInfo handed to AnalyticsEvent.
     */
    class DocsRequeryEvent(
        @SerializedName("documents_list")
        private val documentsList: List<String?>? = null,

        @SerializedName("residence")
        private val residence: String? = null,

        info: String,
    ) : AnalyticsEvent(
        screenInfo = ScreenInfo(info),
    )
}
