/*
 * Runs as a suspend block that uploads one photo and moves that photo's entry in the ViewModel's
 * list to a new state. On success it puts a Loaded entry and the upload result into the UI state.
 * On failure it puts a Reload entry and raises the send-error flag. Either way it then passes the
 * resulting list to the ViewModel's updateItemState.
 */
package dalrodex.today.feature.torrabex

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.camera.PhotoLoadState
import upload.UploadType

// Uploads the photo at photoPath and marks it as loaded, or as reloadable when the upload fails.
internal class LoadPhotoByPathContinuation(
    private val photoPath: String?,
    private val viewModel: TorraBexViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null path returns before the try block, so neither state update nor updateItemState
        // runs.
        if (photoPath == null) return
        try {
            // Only the last path segment is sent as the file name, so "/a/b/c.jpg" gives "c.jpg".
            val filename = File(photoPath).name
            // getOrThrow turns a failed Result into an exception, which sends control to the catch
            // branch.
            val uploadPhoto =
                viewModel.uploadPhotoUseCase.uploadPhoto(
                    fileName = filename,
                    photoDestination = UploadType.FEEDBACK,
                    imagePath = photoPath

                ).getOrThrow()
            // The list is copied from the state as it stands after the upload and is written back
            // whole below.
            val updatedList = viewModel.uiState.value.previousPhotoList.toMutableList()
                .apply {
                    // Any existing entry for this path is dropped first, so the path appears only
                    // once after the add.
                    removeIf { it.path == photoPath }
                    // The position comes from findInsertIndex, applied to the list after removal.
                    add(
                        viewModel.findInsertIndex(this),
                        PhotoLoadState.Loaded(
                            imageUri = photoPath,
                        )
                    )
                }
            // The upload result is keyed by the full local path, not the file name.
            val updatedMap = viewModel.uiState.value.previousPhotoLoadedMap.toMutableMap().apply {
                put(photoPath, uploadPhoto)
            }
            viewModel.mutableUiState.update {
                it.copy(
                    previousPhotoLoadedMap = updatedMap,
                    previousPhotoList = updatedList,
                )
            }

        } catch (e: Exception) {
            // The failure path rebuilds the list the same way but leaves the loaded map untouched.
            val updatedList = viewModel.uiState.value.previousPhotoList.toMutableList()
                .apply {
                    removeIf { it.path == photoPath }
                    add(
                        viewModel.findInsertIndex(this),
                        PhotoLoadState.Reload(
                            imageUri = photoPath,
                        )
                    )
                }
            // sendPhotoError is set here and is not cleared anywhere in this block.
            viewModel.mutableUiState.update {
                it.copy(
                    previousPhotoList = updatedList,
                    sendPhotoError = true,
                )
            }
        } finally {
            // This reads the list after whichever update ran, so it sees the Loaded or Reload
            // entry.
            viewModel.updateItemState(viewModel.uiState.value.previousPhotoList)
        }
    }
}
