package reputation.ui

import androidx.compose.foundation.layout.e0_2
import androidx.compose.ui.Modifier
import app.fenmebex.ui.DetailUiModel
import e5.d_2
import j3.k0_2
import m3.l_2
import m3.v_2
import model.ReputationResponse
import u3.i_2
import ui.theme.CitydriveTheme as AppTheme
import x5.h_2
import dalrodex.today.feature.reputation.ReputationIcons

/**
 * Singleton composable lambdas created once and keyed by constant ids, so the same instances are
 * reused across recompositions.
 */
internal object ReputationContentLambdas {
    var iconLambda: Function2<l_2, Int, Unit> = i_2.c(
        750720518,
        false
    ) { composer: l_2, changed: Int ->
        if (composer.p((changed and 3) != 2, changed and 1)) {
            if (v_2.P()) {
                v_2.Y(
                    750720518,
                    changed,
                    -1,
                    "dalrodex.today.feature.reputation.ui.ComposableSingletons\$ReputationContentKt.lambda\$750720518.<anonymous> (ReputationContent.kt:57)"
                )
            }
            // 24dp square; the content description is null, so accessibility treats the icon as
            // decorative.
            val iconModifier = e0_2.q(
                Modifier,
                h_2.n(24f)
            )
            val painter = d_2.c(
                ReputationIcons.headerIcon,
                composer,
                0
            )
            k0_2.a(
                painter,
                null,
                iconModifier,
                AppTheme.getColors(composer, AppTheme.DEFAULT_VALUE)
                    .icon.tint,
                composer,
                432,
                0
            )
            if (v_2.P()) {
                v_2.X()
            }
        } else {
            composer.M()
        }
    } as Function2<l_2, Int, Unit>
        private set

    private var contentLambda: Function2<l_2, Int, Unit> = i_2.c(
        -262658151,
        false
    ) { composer: l_2, changed: Int ->
        if (composer.p((changed and 3) != 2, changed and 1)) {
            if (v_2.P()) {
                v_2.Y(
                    -262658151,
                    changed,
                    -1,
                    "dalrodex.today.feature.reputation.ui.ComposableSingletons\$ReputationContentKt.lambda\$-262658151.<anonymous> (ReputationContent.kt:114)"
                )
            }
            // Sample data for a preview; the three scale values are fixed placeholders, not real
            // reputation figures.
            val scale = ReputationResponse.ReputationScale(0.0f, 1.0f, 1.0f)
            val featureTest = listOf(
                ReputationResponse.ReputationFeature(
                    title = "Машины\nэконом класса",
                    description = "Снизьте 1.5",
                    right = true
                ),
                ReputationResponse.ReputationFeature(
                    title = "Машины эконом класса",
                    description = "Снизьте 1.5",
                    right = false
                ),
                ReputationResponse.ReputationFeature(
                    title = "Машины эконом класса",
                    description = "Снизьте 1.5",
                    right = true
                )
            )
            val entriesTest = listOf(
                DetailUiModel(
                    header = "Долг",
                    description = "Долг составляет",
                    amount = 123,
                    type = ReputationResponse.ReputationDetailEntry.ReputationDetailType(
                        amount = "123",
                        action = "Погасить",
                        description = ""
                    ),
                    list = emptyList()
                ),
                DetailUiModel(
                    header = "Штрафы",
                    description = "Ваш стаж — 1 год, поэтому цены могут быть выше.\nЧем больше опыта, тем ниже коэффициент. ",
                    amount = 123,
                    type = null,
                    list = emptyList()
                )
            )
            val text = "Цены выше в течение 200 км после погашения долга и уплаты штрафа, а также при небольшом стаже и возрасте."

            // Preview callbacks do nothing; they are remembered so they survive recomposition
            val emptyMarker = l_2.a
            var onFirstAction = composer.D()
            // The empty marker means this slot has not been written yet, so the lambda is built
            // once and stored; later passes read the same instance back, which keeps
            // ReputationContent's arguments stable.
            if (onFirstAction == emptyMarker.a()) {
                onFirstAction = { }
                composer.t(onFirstAction)
            }
            var onValueChange = composer.D()
            if (onValueChange == emptyMarker.a()) {
                onValueChange = { _: String -> }
                composer.t(onValueChange)
            }
            var onSecondAction = composer.D()
            if (onSecondAction == emptyMarker.a()) {
                onSecondAction = { }
                composer.t(onSecondAction)
            }

            // 1794048 is the packed changed mask recording which of these fixed arguments are
            // static.
            ReputationContent(
                scale,
                text,
                featureTest,
                entriesTest,
                onFirstAction as () -> Unit,
                onValueChange as (String) -> Unit,
                onSecondAction as () -> Unit,
                composer,
                1794048
            )
            if (v_2.P()) {
                v_2.X()
            }
        } else {
            composer.M()
        }
    } as Function2<l_2, Int, Unit>
}
