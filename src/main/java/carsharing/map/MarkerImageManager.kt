package carsharing.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import kotlinx.coroutines.CoroutineScope
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.imageFromBitmap

/**
 * Makes the map's pin images: a disc in the pin's colour with its text on it. The server's pin
 * artwork ([createPinImage]'s name) is not fetched; the drawn disc stands in for it.
 */
class MarkerImageManager(
    private val dgisContext: ru.alneria.sdk.Context,
    private val context: android.content.Context,
    private val scope: CoroutineScope,
) {
    private val images = mutableMapOf<String, Image>()

    fun createPinImage(name: String, text: String, pinColor: Int, textColor: Int, onReady: (Image) -> Unit) {
        val image = images.getOrPut("$name|$text|$pinColor|$textColor") {
            val size = (32 * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = pinColor })
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = textColor
                textSize = size / 2.5f
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText(text, size / 2f, size / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
            imageFromBitmap(dgisContext, bitmap)
        }
        onReady(image)
    }
}
