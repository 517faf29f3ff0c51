/*
 * Holds shared composable lambdas: the first calls MelleVio, and the other three do nothing and
 * ignore any Bitmap passed.
 */
package app.ui.compose

import android.graphics.Bitmap
import ii.MelleVio
import androidx.compose.runtime.Composable

object ComposableSingletons {
    val contentLambda1: @Composable () -> Unit = {
        MelleVio()
    }

    val bitmapLambda1: @Composable (Bitmap) -> Unit = { _ ->
    }

    val contentLambda2: @Composable () -> Unit = {
    }

    val bitmapLambda2: @Composable (Bitmap) -> Unit = { _ ->
    }
}
