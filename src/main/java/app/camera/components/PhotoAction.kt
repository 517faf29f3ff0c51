/*
 * Lists the photo actions and converts each one to and from a display label.
 */
package app.camera.components

enum class PhotoAction {
  OVERFLOW,
  SEND_PHOTO,
  SEND_PHOTOS
}

internal fun PhotoAction.toLabel(): String =
  when (this) {
    PhotoAction.OVERFLOW -> "OVERFLOW"
    PhotoAction.SEND_PHOTO -> "SEND PHOTO"
    PhotoAction.SEND_PHOTOS -> "SEND PHOTOS"
  }

/**
 * Any unknown string, including an empty one, maps to OVERFLOW.
 */
internal fun String.fromLabel(): PhotoAction =
  when (this) {
    "OVERFLOW" -> PhotoAction.OVERFLOW
    "SEND PHOTO" -> PhotoAction.SEND_PHOTO
    "SEND PHOTOS" -> PhotoAction.SEND_PHOTOS
    else -> PhotoAction.OVERFLOW
  }
