package app.camera.wiring

import dalrodex.today.camera.CameraWithTwoButtonsFragment

/**
 * Implemented by the fragment component; the camera fragment's Hilt base casts its component to
 * this type to have its fields set.
 */
interface CameraFragmentCallback {
    fun attachCameraFragment(fragment: CameraWithTwoButtonsFragment)
}
