/*
 * Holds two composable lambdas built once by i_2.c under fixed keys, which match the keys passed
 * to v_2.Y in their bodies. iconContent draws DrawableIds.detailIcon with the theme's text.inverse
 * colour. The private previewContent renders PreviousPhotosDetailScreen with an empty string, an
 * empty photo list and a no-op back callback. Each body runs only when p(...) returns true and
 * otherwise calls M().
 */
package ui.camera.detail

import app.compose.DrawableIds
import e5.d_2
import j3.k0_2
import m3.l_2
import m3.v_2
import u3.i_2
import ui.theme.CitydriveTheme as AppTheme
object PreviousPhotosSingletons {

    val iconContent: Function2<l_2, Int, Unit> = i_2.c(
        -675529657,
        false,
        { composer: l_2, changed: Int -> iconLambda(composer, changed) }
    ) as Function2<l_2, Int, Unit>

    private val previewContent: Function2<l_2, Int, Unit> = i_2.c(
        -572782269,
        false,
        { composer: l_2, changed: Int -> previewLambda(composer, changed) }
    ) as Function2<l_2, Int, Unit>

    private fun previewLambda(composer: l_2, changed: Int) {
        // (changed and 3) != 2 is false only for a low pair of exactly 2; changed values 0, 1 and
        // 3 give true.
        if (composer.p((changed and 3) != 2, changed and 1)) {
            if (v_2.P()) {
                v_2.Y(
                    -572782269, changed, -1,
                    "dalrodex.today.core.ui.component.camera.detail.ComposableSingletons\$PreviousPhotosDetailScreenKt.lambda\$-572782269.<anonymous> (PreviousPhotosDetailScreen.kt:330)"
                )
            }
            val photos = emptyList<String>()
            // A new no-op lambda is created and handed to t() only when D() returns the l_2.a.a()
            // marker; otherwise the value from D() is reused.
            var onBackClick: Any? = composer.D()
            if (onBackClick == l_2.a.a()) {
                onBackClick = { }
                composer.t(onBackClick)
            }
            PreviousPhotosDetailScreen(
                "",
                photos,
                onBackClick as Function0<Unit>,
                null,
                null,
                composer,
                438,
                24
            )
            if (v_2.P()) {
                v_2.X()
            }
        } else {
            composer.M()
        }
    }

    private fun iconLambda(composer: l_2, changed: Int) {
        if (composer.p((changed and 3) != 2, changed and 1)) {
            if (v_2.P()) {
                v_2.Y(
                    -675529657, changed, -1,
                    "dalrodex.today.core.ui.component.camera.detail.ComposableSingletons\$PreviousPhotosDetailScreenKt.lambda\$-675529657.<anonymous> (PreviousPhotosDetailScreen.kt:206)"
                )
            }
            k0_2.a(
                d_2.c(DrawableIds.detailIcon, composer, 0),
                null,
                null,
                AppTheme.INSTANCE.getColors(composer, AppTheme.DEFAULT_VALUE).text.inverse,
                composer,
                48,
                4
            )
            if (v_2.P()) {
                v_2.X()
            }
        } else {
            composer.M()
        }
    }
}
