/*
 * Immutable state for a photo-taking screen, holding Boolean flags, earlier photos and a
 * string-to-string map; every field has a default, so a no-argument constructor gives the starting
 * state and changes go through copy().
 */
package app.inspection.ui

import app.camera.PhotoLoadState

data class TorraBexUiState(
    val torchButtonEnabled: Boolean = true,
    val torchSelected: Boolean = false,
    val takingPhotosEnabled: Boolean = true,
    val previousPhotoList: List<PhotoLoadState> = listOf(),
    val doneEnabled: Boolean = false,
    val checkOverflowing: Boolean = false,
    val previousPhotoLoadedMap: Map<String, String> = mapOf(),
    val sendPhotoError: Boolean = false,
    val sendPhotosError: Boolean = false,
    val shouldSaveImage: Boolean = true,
    val popBackStack: Boolean = false,
)
