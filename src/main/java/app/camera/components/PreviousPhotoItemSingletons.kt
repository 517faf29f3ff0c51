/*
 * Holds fixed composable lambdas: an icon drawn from a drawable resource, and three
 * PreviousPhotoItem renderings. Those three differ only in the PhotoLoadState they pass (Loading,
 * Loaded or Reload). Each passes three callbacks that do nothing.
 */
package app.camera.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.camera.PhotoLoadState
import app.compose.DrawableIds

internal object PreviousPhotoItemSingletons {
  /**
   * A null contentDescription makes accessibility services treat the icon as decorative.
   */
  val photoIcon: @Composable () -> Unit = {
      Image(painter =
          painterResource(id = DrawableIds.drawableRes6), contentDescription
          = null)
  }

  val loadingPhotoItem: @Composable () -> Unit = {
      PreviousPhotoItem(PhotoLoadState.Loading(""), {
        
      }, {
        
      }, {
        
      })
  }

  val loadedPhotoItem: @Composable () -> Unit = {
      PreviousPhotoItem(PhotoLoadState.Loaded(""), {
        
      }, {
        
      }, {
        
      })
  }

  val reloadPhotoItem: @Composable () -> Unit = {
      PreviousPhotoItem(PhotoLoadState.Reload(""), {
        
      }, {
        
      }, {
        
      })
  }
}
