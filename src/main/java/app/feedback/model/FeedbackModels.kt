package app.feedback.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import upload.model.UploadState

/**
 * A tag of the post-trip feedback (config `feedback.tags`), shown for the rent state it is listed
 * under; selected while the user has ticked it.
 */
@Parcelize
data class FeedbackTag(
    val id: String,
    val text: String,
    val icon: String,
    val photo: Boolean,
    val reactionTitle: String?,
    val reactionText: String?,
    val selected: Boolean = false,
) : Parcelable

/** The config's feedback for one rent state: how many photos may be added and its tags. */
data class FeedbackDto(
    val photosCount: Int?,
    val tags: List<FeedbackTag>,
)

/** The finished order's receipt as the sheet shows it. */
@Parcelize
data class OrderDetalization(
    val title: String?,
    val description: String?,
    val ridingTimeEnded: Boolean,
    val rows: List<OrderItemPair>,
) : Parcelable

@Parcelize
data class OrderItemPair(
    val left: OrderItemUi?,
    val right: OrderItemUi?,
) : Parcelable

@Parcelize
data class OrderItemUi(
    val text: String,
    val iconUrl: String?,
    val color: Int,
    val fontStyle: String,
) : Parcelable

/** Where a photo whose load failed came from: the previous feedback's URL or a local upload. */
enum class DefectPhotoSource {
    REMOTE_PHOTO_URL_ERROR,
    LOCAL_PHOTO_UPLOAD,
}

/**
 * A defect photo of the feedback: its path (local file or remote URL), the id the file service
 * gave it, and its upload state.
 */
@Parcelize
data class DefectPhoto(
    val path: String? = null,
    val remoteId: String? = null,
    val uploadState: UploadState = UploadState.START,
    val source: DefectPhotoSource? = null,
    val order: Int? = null,
) : Parcelable
