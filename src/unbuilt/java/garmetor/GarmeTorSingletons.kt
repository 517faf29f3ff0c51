package garmetor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.compose.DragHandle

object GarmeTorSingletons {
    val indicatorLambda: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -372063899,
        tracked = false,
        block = { composer: Composer, i: Int ->
            if (composer.shouldExecute((i and 3) != 2, i and 1)) {
                if (isTraceInProgress())
                    traceEventStart(
                        -372063899,
                        i,
                        -1,
                        "dalrodex.today.core.ui.component.garmetor.ComposableSingletons\$GarmeTorDetailsBottomSheetKt.lambda\$-372063899.<anonymous> (GarmeTorDetailsBottomSheet.kt:48)"
                    )
                // The first argument passes 0L; the trailing 0 and 1 are the changed and default
                // flags.
                DragHandle(0L, composer, 0, 1)
                if (isTraceInProgress())
                    traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    private val detailsSheetLambda: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 952407817,
        tracked = false,
        block = { composer: Composer, i: Int ->
            if (composer.shouldExecute((i and 3) != 2, i and 1)) {
                if (isTraceInProgress())
                    traceEventStart(
                        952407817,
                        i,
                        -1,
                        "dalrodex.today.core.ui.component.garmetor.ComposableSingletons\$GarmeTorDetailsBottomSheetKt.lambda\$952407817.<anonymous> (GarmeTorDetailsBottomSheet.kt:166)"
                    )
                // Sample data built inside the lambda; it is rebuilt each time this block executes
                // and is not remembered.
                val details = GarmeTorUiModel.Details(title = "Участие в программе лояльности",
                    textParts = listOf(GarmeTorUiModel.Details.TextPart(style = GarmeTorUiModel.Details.TextPart.TextStyle2.REGULAR,
                        text = "Копите и списывайте бонусы Спасибо, и получайте другие привилегии. Привилегии станут доступны для поездок, совершенных после присоединения к программе лояльности.\n" + "Количество бонусов Спасибо к начислению и иные привилегии рассчитаны на примере уровня «Звезда дороги».",
                        null))
                    ,
                    detailsButton = GarmeTorUiModel.Details.DetailsButton(title = "Подробнее о программе",
                        link = "link"),
                    dismissButtonText = "Понятно")

                // Remembered so the same no-op lambda instance is reused across recompositions,
                // keeping the argument stable for skipping.
                var onLinkClick = composer.rememberedValue()
                if (onLinkClick == Composer.Empty) {
                    onLinkClick = { _: String -> }
                    composer.updateRememberedValue(onLinkClick)
                }
                // Same remember pattern as onLinkClick: created once on first composition, then
                // read from the slot table.
                var onDismiss = composer.rememberedValue()
                if (onDismiss == Composer.Empty) {
                    onDismiss = { }
                    composer.updateRememberedValue(onDismiss)
                }
                // The final bit mask tells showBottomSheet which parameters are known stable or
                // unchanged.
                GarmeTorDetailsBottomSheet.showBottomSheet(
                    details,
                    onLinkClick as (String) -> Unit,
                    onDismiss as () -> Unit,
                    composer,
                    0b0001_1011_0000
                )
                if (isTraceInProgress())
                    traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit
}
