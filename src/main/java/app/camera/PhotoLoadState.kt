package app.camera

/**
 * One photo of an inspection's photo row and where its upload stands; `path` is the photo's file.
 * Written from its callers (the inspection and after-trip photo view-models and their UI states).
 */
sealed class PhotoLoadState(val path: String) {
    data class Loading(val imageUri: String) : PhotoLoadState(imageUri)
    data class Loaded(val imageUri: String) : PhotoLoadState(imageUri)
    data class Reload(val imageUri: String) : PhotoLoadState(imageUri)
    data class Error(val imageUri: String) : PhotoLoadState(imageUri)
}
