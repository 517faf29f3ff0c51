/*
 * Scales content by one uniform factor that depends on the source's shape. A landscape source
 * (wider than tall) takes the smaller destination-to-source ratio so it fits inside. A portrait or
 * square source takes the larger ratio so it fills the destination and overflows one axis.
 */
package app.camera.components

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import kotlin.math.max
import kotlin.math.min

private fun widthRatio(
    srcSize: Size,
    dstSize: Size,
) = dstSize.width / srcSize.width

private fun heightRatio(
    srcSize: Size,
    dstSize: Size,
) = dstSize.height / srcSize.height

private fun maxRatio(
    srcSize: Size,
    dstSize: Size,
) = max(widthRatio(srcSize, dstSize), heightRatio(srcSize, dstSize))

private fun minRatio(
    srcSize: Size,
    dstSize: Size,
) = min(widthRatio(srcSize, dstSize), heightRatio(srcSize, dstSize))

val scaleStrategy: ContentScale = object : ContentScale {

    override fun computeScaleFactor(
        srcSize: Size,
        dstSize: Size,
    ): ScaleFactor {
        // For example, src 400x300 into dst 200x200 gives width ratio 0.5 and height ratio about
        // 0.667, so 0.5 is chosen; src 300x400 would take 0.667.
        val scaleFactor = if (srcSize.width > srcSize.height) {
            minRatio(srcSize, dstSize).let { ScaleFactor(scaleX = it, scaleY = it) }
        } else {
            maxRatio(srcSize, dstSize).let { ScaleFactor(scaleX = it, scaleY = it) }
        }
        return scaleFactor
    }
}
