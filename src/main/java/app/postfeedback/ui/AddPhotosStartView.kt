/*
 * Draws Compose tiles for adding photos and a row for adding defects. AddPhotosStartView puts a
 * camera icon over a full-width clickable picture. The loading and camera-error variant puts the
 * same icon on a plain 112 dp box. Both get the icon from CameraImage, which can only be called
 * inside a Box because it aligns itself through BoxScope.
 */
package app.postfeedback.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dalrodex.today.composecore.TextStyles
import app.designsystem.ColorRes
import app.designsystem.DrawableResources

@Composable
public fun AddPhotosStartView(modifier: Modifier, onClick: () -> Unit): Unit {
  // The Box has no fixed height, so the image scaled with FillWidth sets its height. Because clip
  // comes before clickable, the ripple keeps the 12 dp rounded corners.
  Box(
    modifier =
    modifier.fillMaxWidth().clip(
      RoundedCornerShape(12.dp)
    ).clickable {
      onClick()
    },
    contentAlignment = Alignment.TopStart
    )
  {
    Image(
      painter = painterResource(
        id = DrawableResources.addPhotosStart
      ),
      contentDescription = null,
      modifier = Modifier.fillMaxWidth(),
      contentScale = ContentScale.FillWidth
      )

    // It is drawn after the Image so it sits on top, and it centres itself even though the Box
    // uses TopStart.
    CameraImage()
  }
}

@Composable
public fun BoxScope.CameraImage() {
  // The null contentDescription keeps accessibility services from reading the icon, and the tint
  // recolours the drawable.
  Icon(
    painter = painterResource(
      id = DrawableResources.icCamera
    ),
    contentDescription = null,
    modifier= Modifier.align(alignment = Alignment.Center),
    tint = colorResource(
      id = ColorRes.iconSecondary
    )
  )
}

@Composable
public fun AddPhotosForLoadingAndCameraErrorView(modifier: Modifier): Unit {
  // The height is fixed at 112 dp because no image sizes this Box, and the background comes after
  // clip so the fill is rounded.
  Box(
    modifier =
    modifier.fillMaxWidth().height(
      112.dp
    ).clip(
      RoundedCornerShape(12.dp)
    ).background(
      color =
        colorResource(id = ColorRes.backgroundSecondary)
      ),
    contentAlignment = Alignment.TopStart
    )
  {

    CameraImage()
  }
}

@Composable
public fun AddDefectsButton(
  modifier: Modifier,
  @StringRes stringResId: Int,
  onClick: () -> Unit,
):Unit {
  // The test tag string is what UI tests look up, so renaming it breaks them.
  Row(
    modifier =
    modifier.fillMaxWidth().clickable {
      onClick()
      }
    .testTag("DefectCommentSectionTestTag.AddDefectCommentButton"),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
    )
  {
    Text(
      text = stringResource(id = stringResId),
      modifier =
      Modifier.padding(vertical = 6.dp),
      color =
      colorResource(id = ColorRes.textPrimary),
      style =
      TextStyles.subtitle1
    )
    // CenterVertically overrides the Row's Top alignment for the icon only.
    Icon(
      painter = painterResource(
        id = DrawableResources.icAddDefect
      ),
      contentDescription = null,
      modifier =
      Modifier.padding(vertical = 6.dp).size(24.dp).align(
        alignment =
        Alignment.CenterVertically
        )
    ,
      tint =
      colorResource(id = ColorRes.iconPrimary)
    )

  }
}
