package app.image2

import android.content.Context
/** The file-name ending of the image size that suits the screen's density, as the server names its images. */
class DensityImageSuffix(
    private val context: Context
) {

    val suffix: String = with(context.resources.displayMetrics) {
        when {
            // Ranges are inclusive, so a density of exactly 2.0 gives "_x2.png" and 2.5 gives
            // "_x3.png".
            density in 0F..2F -> "_x2$EXTENSION"
            density in 2F..3F -> "_x3$EXTENSION"
            else -> "_x4$EXTENSION"
        }
    }

    companion object {
        private const val EXTENSION = ".png"
    }
}
