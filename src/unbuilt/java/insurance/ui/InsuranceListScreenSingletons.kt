package insurance.ui

import app.compose.TextKt
import j3.k0_2
import m3.l_2
import m3.v_2
import models.CarSummary
import models.InsuranceState
import u3.i_2
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.insurance.InsuranceDrawableIds
import dalrodex.today.feature.insurance.InsuranceStringIds
import dalrodex.today.feature.insurance.InsuranceUiState

object InsuranceListScreenSingletons {
    /**
     * Created once with a fixed key so every caller shares one stable lambda instance and
     * recomposition can compare it by identity.
     */
    private val titleComposable: (l_2, Int) -> Unit = i_2.c(
        -1508514738, false
    ) { composer: l_2, changed: Int ->
        buildTitleContent(
            composer, changed
        )
    }

    private val iconComposable: (l_2, Int) -> Unit = i_2.c(
        1279776847, false
    ) { composer: l_2, changed: Int ->
        buildIconContent(
            composer, changed
        )
    }

    private val insuranceListComposable: (l_2, Int) -> Unit = i_2.c(
        1141766943,
        false
    ) { composer, changed ->
        if (composer.p((changed and 3) != 2, changed and 1)) {
            // Tracing runs only when P() reports it enabled; Y() opens a trace section that must
            // be closed by the matching X() at the end of the body.
            if (v_2.P()) {
                v_2.Y(
                    1141766943, changed, -1,
                    "dalrodex.today.feature.insurance.ui.ComposableSingletons\$InsurancesListScreenKt.lambda\$1141766943.<anonymous> (InsurancesListScreen.kt:135)"
                )
            }
            // Fixed sample content with two entries, one switchable with a detail block and one
            // free with no detail, so both item layouts are exercised; the header strings are
            // empty and notice is null.
            val state = InsuranceUiState.Content(
                items = listOf(
                    CarSummary(
                        id = "0",
                        title = "Каско",
                        clause = "Если вы окажетесь виновником ДТП и не нарушите больше никаких правил Мобикара, то сумма вашей ответственности составит не больше 15 000 ₽ для авто класса «Эконом», не больше 30 000 ₽ класса «Премиум» и «Комфорт», а также не больше 35 000 ₽ класса «Электро».",
                        state = InsuranceState.OFF,
                        hasDetail = true,
                        forRentCost = true,
                        detail = CarSummary.Detail(
                            title = "Стоимость",
                            description = "•  В поминутном тарифе по-разному — всегда указано в карточке авто.\n•  В поездках по абонементу — 10% от его стоимости.\n•  Предоставляется скидка на аренду авто в размере КАСКО (на 4-5 уровне лояльности)."
                        )
                    ),
                    CarSummary(
                        id = "1",
                        title = "Страхование жизни и здоровья",
                        clause = "Включено в стоимость аренды и действует всегда — для водителя и пассажиров. Если в пути что-то случится, страховая выплата составит до ₽1 млн.",
                        state = InsuranceState.FREE,
                        hasDetail = false,
                        forRentCost = true,
                        detail = null
                    )
                ),
                title = "",
                subjectTitle = "",
                description = "",
                notice = null
            )
            // The no-op callbacks are created once and kept in the composition
            val composerCompanion = l_2.a
            // D() returns the value cached at this slot, or the companion's empty marker on first
            // composition; only then is a new lambda built and stored with t(), so later
            // recompositions reuse the same instance and the screen sees an unchanged callback.
            var rememberedItemSelected = composer.D()
            if (rememberedItemSelected === composerCompanion.a()) {
                rememberedItemSelected = { id: String ->

                }
                composer.t(rememberedItemSelected)
            }
            // The cast holds because this slot only ever stores the lambda written just above it.
            @Suppress("UNCHECKED_CAST")
            val onItemSelected = rememberedItemSelected as (String) -> Unit
            // Same remembered-slot pattern as above; the four parameters are ignored, so policy
            // toggles have no effect here.
            var rememberedPolicyChanged = composer.D()
            if (rememberedPolicyChanged === composerCompanion.a()) {
                rememberedPolicyChanged = { id: String, required: Boolean, diff: Boolean, links: InsuranceLinks? ->

                }
                composer.t(rememberedPolicyChanged)
            }
            @Suppress("UNCHECKED_CAST")
            val onPolicyChanged =
                rememberedPolicyChanged as (carId: String, required: Boolean, diff: Boolean, links: InsuranceLinks?) -> Unit
            // The remembered slots are read in the same order on every pass; reordering or
            // removing one would hand a cached lambda of the wrong type to the cast below.
            var rememberedInfoClick = composer.D()
            if (rememberedInfoClick === composerCompanion.a()) {
                rememberedInfoClick = {
                }
                composer.t(rememberedInfoClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onInfoClick = rememberedInfoClick as () -> Unit
            var rememberedDetailsClick = composer.D()
            if (rememberedDetailsClick === composerCompanion.a()) {
                rememberedDetailsClick = {
                }
                composer.t(rememberedDetailsClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onDetailsClick = rememberedDetailsClick as () -> Unit
            // changed and defaultsDirty are packed bit flags describing parameter stability and
            // which defaults apply; they must match the argument list passed here.
            InsurancesListScreenKt.insurancesListScreen(
                state = state,
                onItemSelected = onItemSelected,
                onPolicyChanged = onPolicyChanged,
                onInfoClick = onInfoClick,
                onDetailsClick = onDetailsClick,
                modifier = null,
                composer = composer,
                changed = 28080,
                defaultsDirty = 32
            )
            // Closes the section opened by Y(); without it the trace sections would be left
            // unbalanced.
            if (v_2.P()) {
                v_2.X()
            }
        } else {
            // Skipping must still consume the group so slot positions stay aligned with the
            // previous composition.
            composer.M()
        }
    }

    private fun buildTitleContent(
        composer: l_2,
        changed: Int
    ) {
        if (composer.p((changed and 3) != 2, changed and 1)) {
            if (v_2.P()) {
                v_2.Y(
                    -1508514738,
                    changed,
                    -1,
                    "dalrodex.today.feature.insurance.ui.ComposableSingletons\$InsurancesListScreenKt.lambda\$-1508514738.<anonymous> (InsurancesListScreen.kt:52)"
                )
            }
            // Single-line title (max lines 1) using the theme's title style; the trailing integers
            // are bit masks for which arguments take their defaults.
            TextKt.styledText(
                e5.f_2.b(InsuranceStringIds.insurancesTitle, composer, 0),
                null,
                0L,
                null,
                null,
                null,
                u5.v_2.a.b(),
                false,
                1,
                0,
                null,
                AppTheme.getTypography(composer, AppTheme.DEFAULT_VALUE).titleStyle(),
                composer,
                102236160,
                0,
                1726
            )
            if (v_2.P()) {
                v_2.X()
            }
        } else {
            composer.M()
        }
    }

    private fun buildIconContent(
        composer: l_2,
        changed: Int
    ) {
        if (composer.p((changed and 3) != 2, changed and 1)) {
            if (v_2.P()) {
                v_2.Y(
                    1279776847,
                    changed,
                    -1,
                    "dalrodex.today.feature.insurance.ui.ComposableSingletons\$InsurancesListScreenKt.lambda\$1279776847.<anonymous> (InsurancesListScreen.kt:65)"
                )
            }
            // The icon is decorative, so it has no content description; tint 0L is passed along
            // with the default mask.
            k0_2.a(
                painter = e5.d_2.c(
                    InsuranceDrawableIds.insurancesIcon,
                    composer,
                    0
                ),
                contentDescription = null,
                modifier = null,
                tint = 0L,
                composer = composer,
                changed = 48,
                defaultsDirty = 12
            )
            if (v_2.P()) {
                v_2.X()
            }
        } else {
            composer.M()
        }
    }

    /**
     * Returns the shared instance, never a new lambda, so callers keep a stable reference.
     */
    fun getTitleComposable(): (l_2, Int) -> Unit {
        return titleComposable
    }

    fun getIconComposable(): (l_2, Int) -> Unit {
        return iconComposable
    }
}
