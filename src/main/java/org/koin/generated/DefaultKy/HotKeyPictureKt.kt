/*
 * Draws a remote picture in a fixed-size, rounded, colored box and can show a placeholder
 * underneath it. Loading, success and error events are each passed to the caller's optional
 * callbacks. Only success sets the remembered flag that removes the placeholder, so the
 * placeholder stays visible while loading and after an error.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

@Composable
fun HotKeyPicture(
  url: String,
  modifier: Modifier = Modifier,
  size: Dp = Dimens.hotKeyPictureSize,
  backgroundColor: Color = Color.hotKeyPictureBackground,
  contentDescription: String? = null,
  cornerRadius: Dp = Dimens.hotKeyPictureCornerRadius,
  contentScale: ContentScale = ContentScale.Crop,
  alpha: Float = 1.0f,
  colorFilter: ColorFilter? = null,
  placeholder: Painter? = null,
  onLoading: (() -> Unit)? = null,
  onSuccess: (() -> Unit)? = null,
  onError: (() -> Unit)? = null,
) {
  // Order matters here. The clip comes before the background so the fill follows the rounded
  // corners. Padding comes last so the picture is inset inside the colored area.
  Box(
    modifier = modifier
      .size(size)
      .clip(RoundedCornerShape(cornerRadius))
      .background(backgroundColor)
      .padding(Dimens.hotKeyPicturePadding),
    contentAlignment = Alignment.Center,
  ) {
    // The placeholder stays visible until the image has been loaded successfully.
    var isLoaded by remember { mutableStateOf(false) }
    // Declared before the loaded image, so the Box stacks the placeholder beneath it; both fill
    // the padded area through matchParentSize.
    if (placeholder != null && !isLoaded) {
      Image(
        painter = placeholder,
        contentDescription = null,
        modifier = Modifier.matchParentSize(),
        colorFilter = colorFilter,
      )
    }
    // The onSuccess lambda writes remembered state, which triggers a recomposition that drops the
    // placeholder branch above.
    ImageCacheHelper.AsyncImageWithCache(
      url,
      contentDescription,
      Modifier.matchParentSize(),
      onLoading = { onLoading?.invoke() },
      onSuccess = {
        onSuccess?.invoke()
        isLoaded = true
      },
      onError = { onError?.invoke() },
      contentScale = contentScale,
      alpha = alpha,
      colorFilter = colorFilter,
    )
  }
}
