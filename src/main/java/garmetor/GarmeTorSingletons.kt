/*
 * Keeps composable lambdas in a single object so each is created once and the same instance is
 * shared by every caller. One draws the default drag handle; the other builds a fixed
 * loyalty-program Details model and shows it in GarmeTorDetailsBottomSheet.
 */
package garmetor

import androidx.compose.runtime.Composable
import app.compose.DragHandle

object GarmeTorSingletons {
    /**
     * The details sheet's drag handle, in its default color.
     */
    val indicatorLambda: @Composable () -> Unit = {
        DragHandle()
    }

    /**
     * Both callbacks passed to the sheet do nothing, so any action it reports through them has no
     * effect.
     */
    private val detailsSheetLambda: @Composable () -> Unit = {
        val details = GarmeTorUiModel.Details(title = "Участие в программе лояльности",
            description = listOf(GarmeTorUiModel.Details.TextPart(style = GarmeTorUiModel.Details.TextPart.TextStyle.REGULAR,
                text = "Копите и списывайте бонусы Спасибо, и получайте другие привилегии. Привилегии станут доступны для поездок, совершенных после присоединения к программе лояльности.\n" + "Количество бонусов Спасибо к начислению и иные привилегии рассчитаны на примере уровня «Звезда дороги».",
                null))
            ,
            detailsButton = GarmeTorUiModel.Details.DetailsButton(title = "Подробнее о программе",
                link = "link"),
            actionButtonTitle = "Понятно")

        GarmeTorDetailsBottomSheet(
            details,
            { _: String -> },
            { }
        )
    }
}
