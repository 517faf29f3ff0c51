/*
 * Builds the bitmap images used as map markers and hands them to the map SDK as Image objects.
 * Text badges and icon-plus-label pills are drawn on an Android Canvas, then wrapped with
 * imageFromBitmap. Remote icons come through ImageLoader with a 10 second timeout, and failures
 * fall back to a drawable placeholder. Two HashMaps keep results, one keyed by model text and one
 * by url, and getCachedImage only returns what loadImage or cacheImage stored earlier.
 */
package map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import app.designsystem.DrawableResources
import app.helpers.DpUtils
import app.helpers.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.map.models.CityMarker
import carsharing.map.CarType
import carsharing.map.MarkerType
import ru.alneria.sdk.Context
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.imageFromBitmap
import ru.alneria.sdk.map.imageFromResource

/**
 * Создание и кэширование картинок маркеров для карты
 */
class FavoriteLocationViewModel(
  private val dGisContext: Context,
  private val appContext: android.content.Context,
  private val applicationScope: CoroutineScope,
) {

  /**
   * Картинки, загруженные по url
   */
  private val urlImageCache = HashMap<String, Image>()
  /**
   * Картинки с текстом модели
   */
  private val modelImageCache = HashMap<String, Image>()

  /**
   * Белая плашка с чёрным текстом по центру
   */
  private fun createTextBitmap(context: android.content.Context, text: String): Bitmap {
    val textPaint = Paint().apply {
      color = Color.BLACK
      textSize = DpUtils.dpToPx(12, context).toFloat()
      textAlign = Paint.Align.CENTER
      typeface = Typeface.SANS_SERIF
      isAntiAlias = true
    }

    val backgroundPaint = Paint().apply {
      color = Color.WHITE
      isAntiAlias = true
    }

    val bounds = Rect()
    // getTextBounds returns the tight glyph box relative to the baseline, so bounds.top is usually
    // negative and bounds.bottom is the descent.
    textPaint.getTextBounds(text, 0, text.length, bounds)

    val horizontalPadding = DpUtils.dpToPx(8, context)
    val verticalPadding = DpUtils.dpToPx(4, context)

    // Запас по высоте под плашкой
    val stickLength = DpUtils.dpToPx(10, context)
    // Радиус закругления
    val borderRadius = DpUtils.dpToPx(10, context).toFloat()

    // Example: bounds 40x12 px, padding 16 px horizontal and 8 px vertical, stick 20 px gives a
    // width of 40+32=72 and a height of 12+16+20=48.
    val width = bounds.width() + horizontalPadding * 2
    val height = bounds.height() + verticalPadding * 2 + stickLength

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val pictureCanvas = Canvas(bitmap)

    // Рисуем бэкгроунд (white)
    val widthF = width.toFloat()
    // The rounded background covers only the height without the stick, so a transparent strip of
    // stickLength stays at the bottom of the bitmap.
    val heightF = (height - stickLength).toFloat()
    val rectFOfBackground = RectF(0f, 0f, widthF, heightF)
    pictureCanvas.drawRoundRect(rectFOfBackground, borderRadius, borderRadius, backgroundPaint)

    // Calculate text position to center it both horizontally and vertically
    val x = widthF / 2f
    // This baseline puts the middle of the glyph box at the middle of the plate. Example: heightF
    // 28, top -10, bottom 2 gives 14-(-4)=18.
    val y = heightF / 2f - (bounds.top + bounds.bottom) / 2f

    // Рисуем текст
    pictureCanvas.drawText(text, x, y, textPaint)

    return bitmap
  }

  /**
   * Плашка с иконкой и текстом
   */
  private fun createIconLabelBitmap(
    context: android.content.Context,
    icon: Bitmap?,
    text: String,
    bgColor: Int,
    textColor: Int,
  ): Bitmap {
    val textPaint = Paint()
    textPaint.apply {
      color = textColor
      textSize = DpUtils.dpToPx(12, context).toFloat()
      textAlign = Paint.Align.LEFT
      typeface = Typeface.SANS_SERIF
    }
    val backgroundPaint = Paint()
    backgroundPaint.apply {
      color = bgColor
    }

    val padding = DpUtils.dpToPx(6, context)

    var textWidth = 0
    var textHeight = 0
    val paddingMultiplier: Int
    // With text, three paddings are reserved: left, the gap between the icon and the text, and
    // right. Without text there are only two, left and right.
    if (text.isNotEmpty()) {
      val textBounds = Rect()
      textPaint.getTextBounds(text, 0, text.length, textBounds)
      textWidth = textBounds.width()
      textHeight = textBounds.height()
      paddingMultiplier = 3
    } else {
      paddingMultiplier = 2
    }
    val maxIconHeight = DpUtils.dpToPx(10, context)
    val maxIconWidth = DpUtils.dpToPx(9, context)
    val scaledIcon =
      icon?.let {
        // The icon is stretched to a fixed box without keeping its aspect ratio.
        Bitmap.createScaledBitmap(
          icon,
          maxIconWidth,
          maxIconHeight,
          true,
        )
      }

    val iconWidth = scaledIcon?.width ?: 0
    val iconHeight = scaledIcon?.height ?: 0

    // Example: icon 18x20 px, text width 50, padding 12, multiplier 3 gives a width of
    // 18+50+36=104 and a height of 20+24=44. Text height does not affect the bitmap height.
    val bitmapWidth = iconWidth + textWidth + paddingMultiplier * padding
    val bitmapHeight = iconHeight + padding * 2

    val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawIconLabel(
      canvas = canvas,
      text = text,
      icon = scaledIcon,
      bitmapIconWidth = iconWidth,
      bitmapIconHeight = iconHeight,
      padding = padding,
      paddingMultiplier = paddingMultiplier,
      paintText = textPaint,
      paintBg = backgroundPaint,
      textHeight = textHeight,
      textWidth = textWidth,
    )

    return bitmap
  }

  private fun drawIconLabel(
    canvas: Canvas,
    text: String,
    icon: Bitmap?,
    bitmapIconWidth: Int,
    bitmapIconHeight: Int,
    padding: Int,
    paddingMultiplier: Int,
    paintText: Paint,
    paintBg: Paint,
    textHeight: Int,
    textWidth: Int,
  ) {
    val backgroundRadius = DpUtils.dpToPx(16, appContext).toFloat()
    // These extents repeat the size formulas from createIconLabelBitmap, so changing one without
    // the other clips the background or leaves gaps.
    canvas.drawRoundRect(
      0f,
      0f,
      (bitmapIconWidth + textWidth + paddingMultiplier * padding).toFloat(),
      (bitmapIconHeight + padding * 2).toFloat(),
      backgroundRadius,
      backgroundRadius,
      paintBg,
    )
    if (text.isNotEmpty()) {
      // The text starts after the left padding, the icon and the gap padding. Its baseline is
      // offset from the icon's vertical middle by half the text height.
      canvas.drawText(
        text,
        bitmapIconWidth.toFloat() + padding * 2,
        ((bitmapIconHeight + textHeight) / 2 + padding).toFloat(),
        paintText,
      )
    }
    // The icon is drawn last at (padding, padding), so it sits on top of the background.
    icon?.let {
      canvas.drawBitmap(
        it,
        padding.toFloat(),
        padding.toFloat(),
        null,
      )
    }
  }

  /**
   * Синхронная загрузка картинки по url
   */
  private fun fetchBitmap(url: String) =
    ImageLoader
      .get(appContext)
      .asBitmap()
      .load(url)
      .diskCacheStrategy(DiskCacheStrategy.ALL)
      .timeout(10000)
      .submit()
      .get()

  /**
   * Загружаем иконку по url и рисуем её на плашке с текстом
   */
  fun createPinImage(
    url: String,
    text: String,
    bgColor: Int,
    textColor: Int,
    callback: (Image) -> Unit,
  ) {
    // Runs on IO because fetchBitmap blocks on get(). The callback is therefore invoked on an IO
    // thread. The result is not put into urlImageCache.
    applicationScope.launch(Dispatchers.IO) {
      try {
        val icon = fetchBitmap(url)
        val labelBitmap = createIconLabelBitmap(appContext, icon, text, bgColor, textColor)
        callback(imageFromBitmap(dGisContext, labelBitmap))
      } catch (e: Exception) {
        // Any exception, including a timeout or a drawing failure, yields the PIN_PLACEHOLDER
        // resource instead of an error.
        callback(imageFromResource(dGisContext, DrawableResources.PIN_PLACEHOLDER))
      }
    }
  }

  /**
   * Картинка с текстом модели, кэшируется по модели
   */
  fun getOrCreateModelImage(model: String): Image? {
    // On a cache hit the stored Image is returned. On failure null is returned and nothing is
    // cached, so the next call with the same model tries again.
    return modelImageCache[model] ?: try {
      val textBitmap = createTextBitmap(appContext, model)
      val bitmap = imageFromBitmap(context = dGisContext, bitmap = textBitmap)
      modelImageCache[model] = bitmap
      bitmap
    } catch (e: Exception) {
      null
    }
  }

  /**
   * Картинка из кэша по url
   */
  fun getCachedImage(url: String) = urlImageCache[url]

  /**
   * Иконка маркера по типу маркера и типу машины
   */
  fun getMarkerIconResId(
    markerType: MarkerType,
    carType: String?,
  ): Int {
    // Only DEFAULT markers get a per-car-type resource, plus SELECTED with RETRO. Every other
    // combination uses the marker type's own icon.
    val type = CarType.fromCarType(carType)
    val optimizedRes =
      when {
        markerType == MarkerType.DEFAULT && type == CarType.ECONOM ->
          DrawableResources.EMPTY_ECONOM

        markerType == MarkerType.DEFAULT && type == CarType.COMFORT ->
          DrawableResources.EMPTY_COMFORT

        markerType == MarkerType.DEFAULT && type == CarType.ELECTRO ->
          DrawableResources.EMPTY_ELECTRO

        markerType == MarkerType.DEFAULT && type == CarType.PREMIUM ->
          DrawableResources.EMPTY_PREMIUM

        markerType == MarkerType.DEFAULT && type == CarType.RETRO ->
          DrawableResources.EMPTY_RETRO

        markerType == MarkerType.SELECTED && type == CarType.RETRO ->
          DrawableResources.BIG_RETRO

        else -> markerType.markerIcon
      }
    return optimizedRes
  }

  fun loadCityMarkers(cityMarkerData: List<CityMarker>): Flow<Pair<CityMarker, Bitmap>> =
    flow {
      // Markers are loaded one by one in list order. A failed load is skipped, so the flow can
      // emit fewer pairs than the list holds.
      cityMarkerData.forEach { cityMarker ->
        val icon =
          try {
            // The blocking load is moved to IO, while flowOn(Default) runs the rest of the flow
            // body.
            withContext(Dispatchers.IO) {
              ImageLoader
                .get(appContext)
                .asBitmap()
                .load(
                  "${cityMarker.imageUrl}${DpUtils.densityQualifier(appContext)}",
                ).timeout(10000)
                .submit()
                .get()
            }
          } catch (e: Exception) {
            null
          }
        if (icon == null) return@forEach
        emit(cityMarker to icon)
      }
    }.flowOn(Dispatchers.Default)

  suspend fun loadImage(
    url: String,
    placeholderId: Int,
  ): Image =
    try {
      // fetchBitmap blocks the calling thread for up to the 10 second timeout.
      val bitmap = fetchBitmap(url)
      val loaded = imageFromBitmap(context = dGisContext, bitmap = bitmap)
      // if success we save to the cache
      urlImageCache[url] = loaded
      loaded
    } catch (e: Exception) {
      val placeholderImage = imageFromResource(dGisContext, placeholderId)
      // The placeholder is also cached under the url, so getCachedImage returns it for that url
      // until cacheImage or a later successful loadImage replaces it.
      urlImageCache[url] = placeholderImage
      placeholderImage
    }

  fun cacheImage(url: String, image: Image) {
    // Overwrites any image already stored for this url, including a placeholder.
    urlImageCache[url] = image
  }
}
