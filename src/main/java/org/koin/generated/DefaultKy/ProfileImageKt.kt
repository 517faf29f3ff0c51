/*
 * Composable that draws, inside a square box of the given size clipped to rounded corners, a
 * layered background, then a placeholder, then the remote image from ImageCacheHelper. The image
 * is drawn last, so it sits on top of the other two. A remembered flag set by the loader's success
 * callback removes the placeholder once the image has loaded.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import sid.sdk.auth.R

@Composable
public fun renderProfileImage(
  url: String,
  modifier: Modifier = Modifier,
  size: Dp = Dimens.avatarSize,
  cacheKey: String? = null,
  cornerRadius: Dp = Dimens.avatarCornerRadius,
  contentScale: ContentScale = ContentScale.Crop,
  alpha: Float = 1.0f,
  colorFilter: ColorFilter? = null,
  background: Color = Color.resolve(),
  text: String? = null,
) {
  // Remembered across recompositions. It starts false, so the placeholder shows until the image
  // reports success. It then stays true, since nothing in this function sets it back.
  val isError: MutableState<Boolean> = remember { mutableStateOf(value = false) }
  Box(modifier.width(size).height(size).clip(RoundedCornerShape(cornerRadius))) {
    // Fills the clipped box with the fixed avatar colour, then draws the background colour over it
    // at 20% alpha.
    Box(Modifier.fillMaxWidth().fillMaxHeight()
        .background(Color.UserInfoAvatarBackground)
        .background(background.copy(alpha = 0.2f)))
    // Placeholder under the image: default avatar icon, or the initials when text is given.
    when {
      // When the flag is true, neither branch matches and no placeholder is drawn.
      text == null && !isError.value -> {
        Image(painterResource(R.drawable.ic_sid_user_avatar), null,
            Modifier.wrapContentWidth().wrapContentHeight().align(Alignment.Center),
            colorFilter = ColorFilter.tint(background))
      }

      text != null && !isError.value -> {
        profileImageText(text, Modifier.align(Alignment.Center), background)
      }
    }
    ImageCacheHelper.AsyncImageWithCache(url, cacheKey, Modifier.width(size).height(size),
        onSuccess = { isError.value = true },
        contentScale = contentScale, alpha = alpha, colorFilter = colorFilter)
  }
}
