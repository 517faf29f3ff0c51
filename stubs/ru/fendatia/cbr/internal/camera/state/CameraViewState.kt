// Stand-in for the document-check SDK's document camera screen state (not in the tree, served by
// no registry): whether the other side of the document is asked for, and whether the manual
// shutter is on.
package ru.fendatia.cbr.internal.camera.state

data class CameraViewState(
    val flipRequired: Boolean = false,
    val takePictureEnabled: Boolean = false,
)
