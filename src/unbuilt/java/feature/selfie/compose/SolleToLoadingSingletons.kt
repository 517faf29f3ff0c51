package feature.selfie.compose

import alignment.Alignment
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImagePainter
import image.ImageKt
import lambdas.ComposableLambdaKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

/**
 * Holds the composable lambdas for the selfie loading screen as single instances, so each
 * recomposition reuses the same lambda object instead of allocating a new one.
 */
object SolleToLoadingSingletons {
    /**
     * Error slot for an async image. It draws nothing, so a failed load leaves the area empty.
     */
    val errorContent: (AsyncImagePainter.State.Error, AsyncImagePainter, Composer, Int) -> Unit =
        ComposableLambdaKt.c(
            -1809445040,
            false,
        ) { e: AsyncImagePainter.State.Error, painter: AsyncImagePainter, composer: Composer, i: Int ->
            if (composer.p((i and 129) != 128, i and 1)) {
                if (ComposerKt.P()) {
                    ComposerKt.Y(
                        -1809445040,
                        i,
                        -1,
                        "dalrodex.today.feature.selfie.compose.ComposableSingletons\$SolleToLoadingScreenKt.lambda\$-1809445040.<anonymous> (SolleToLoadingScreen.kt:194)",
                    )
                }
                if (ComposerKt.P()) {
                    ComposerKt.X()
                }
            } else {
                composer.M()
            }
        } as (AsyncImagePainter.State.Error, AsyncImagePainter, Composer, Int) -> Unit

    val successContent: (AsyncImagePainter.State.Success, AsyncImagePainter, Composer, Int) -> Unit =
        ComposableLambdaKt.c(
            -1812002871,
            false,
        ) { e: AsyncImagePainter.State.Success, painter: AsyncImagePainter, composer: Composer, i: Int ->
            var changed = i
            // Only when the caller left the painter's bits (mask 48) unset does the lambda compare
            // the painter itself. It sets 32 for "changed" and 16 for "same".
            if ((changed and 48) == 0) {
                changed = (if (composer.V(painter)) 32 else 16) or changed
            }
            // Masks 145 and 144 check the painter bits together with the skip bit. For example,
            // changed = 16 means the painter is the same, so the body can be skipped.
            if (composer.p((changed and 145) != 144, changed and 1)) {
                if (ComposerKt.P()) {
                    ComposerKt.Y(
                        -1812002871,
                        changed,
                        -1,
                        "dalrodex.today.feature.selfie.compose.ComposableSingletons\$SolleToLoadingScreenKt.lambda\$-1812002871.<anonymous> (SolleToLoadingScreen.kt:196)",
                    )
                }
                // Draws the loaded painter filling the whole size, centred, with no content
                // description.
                ImageKt.c(
                    painter,
                    null,
                    SizeKt.f(Modifier.Companion, 0.0f, 1, null),
                    Alignment.Companion.e(),
                    ContentScale.Companion.a(),
                    0.0f,
                    null,
                    composer,
                    28080 or ((changed shr 3) and 14),
                    96,
                )
                if (ComposerKt.P()) {
                    ComposerKt.X()
                }
            } else {
                composer.M()
            }
        } as (AsyncImagePainter.State.Success, AsyncImagePainter, Composer, Int) -> Unit

    private val loadingContent: (Composer, Int) -> Unit =
        ComposableLambdaKt.c(
            2146910043,
            false,
        ) { composer: Composer, i: Int ->
            if (composer.p((i and 3) != 2, i and 1)) {
                if (ComposerKt.P()) {
                    ComposerKt.Y(
                        2146910043,
                        i,
                        -1,
                        "dalrodex.today.feature.selfie.compose.ComposableSingletons\$SolleToLoadingScreenKt.lambda\$2146910043.<anonymous> (SolleToLoadingScreen.kt:210)",
                    )
                }
                // Remembered no-op callback for the preview screen
                var remembered: Any? = composer.D()
                // The callback is stored in the slot table on first composition and returned on
                // later ones. This keeps the lambda instance stable, so the screen is not
                // recomposed just because a new callback was created.
                if (remembered === Composer.Companion.a()) {
                    remembered = {}
                    composer.t(remembered)
                }
                // Runs the screen with an empty string and false as a preview.
                SolleToLoadingScreenKt.SolleToLoadingScreen("", false, remembered as () -> Unit, composer, 438)
                if (ComposerKt.P()) {
                    ComposerKt.X()
                }
            } else {
                composer.M()
            }
        } as (Composer, Int) -> Unit
}
