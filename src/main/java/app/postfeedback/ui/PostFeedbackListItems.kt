package app.postfeedback.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feedback.state.PostFeedbackScreenState
import app.feedback.model.DefectPhoto
import app.ui.component.ShimmerBox
import dalrodex.today.AppResourceIds
import upload.model.UploadState

/**
 * The pieces of the feedback sheet's lists that their callers name and no file holds: the loading skeletons, the
 * photos section, and the cancelled rent's logo and e-mail note.
 */

/** The tags' skeleton while the config and the saved feedback load. */
@Composable
fun shimmerPostFeedbackView() = Column(modifier = Modifier.fillMaxWidth()) {
    repeat(3) {
        ShimmerBox(height = 44.dp, modifier = Modifier.fillMaxWidth(), top = 12.dp, start = 20.dp, end = 20.dp)
    }
}

/** The check's skeleton (its title and rows) while the finished order loads. */
@Composable
fun shimmerPostCheckView() = Column(modifier = Modifier.fillMaxWidth()) {
    ShimmerBox(height = 28.dp, width = 200.dp, top = 8.dp, start = 20.dp)
    repeat(3) {
        ShimmerBox(height = 20.dp, modifier = Modifier.fillMaxWidth(), top = 12.dp, start = 20.dp, end = 20.dp)
    }
}

/**
 * The defect photos: the add-photos picture while there is none, else the row of photos (with the add tile while
 * the config's count allows more), and the upload error's text while a photo failed.
 */
@Composable
fun PostFeedbackPhotosSection(
    state: PostFeedbackScreenState,
    onCameraClick: () -> Unit,
    onLoadingPhotoErrorClick: (DefectPhoto) -> Unit,
    onDeletePhotoClick: (DefectPhoto) -> Unit,
) {
    if (state.photos.isEmpty()) {
        AddPhotosStartView(modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp), onClick = onCameraClick)
    } else {
        AddPhotoInProcessView(
            modifier = Modifier.padding(top = 12.dp),
            state = state,
            onAddPhotoClick = onCameraClick,
            onRetryClick = onLoadingPhotoErrorClick,
            onPhotoAction = onDeletePhotoClick,
        )
    }
    if (state.photos.any { it.uploadState == UploadState.ERROR }) {
        UploadingPhotoErrorText(modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp))
    }
}

/** The cancelled rent's check opens with the logo. */
@Composable
fun AddLogoItem() = Image(
    painter = painterResource(AppResourceIds.postCheckLogo),
    contentDescription = null,
    modifier = Modifier
        .padding(start = 20.dp, top = 12.dp)
        .size(64.dp),
)

/** The cancelled rent's check ends with where its receipt goes. */
@Composable
fun AddAddressToEmailItem() = AddDescription(
    modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
    text = stringResource(AppResourceIds.receiptToEmail),
)
