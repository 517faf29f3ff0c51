/*
 * Effects for damage photos: an initial or shown image list, or one added image with its file and
 * gallery flag.
 */
package app.presentation

import inspection.InspectionImage
import java.io.File

sealed class DamageEffect {
    data class InitDamageImages(val images: List<InspectionImage>): DamageEffect()
    data class ShowDamageImages(val images: List<InspectionImage>): DamageEffect()
    data class AddDamageSuccess(val image: InspectionImage, val file: File, val saveInGallery: Boolean): DamageEffect()
}
