/*
 * Holds composable lambdas for reputation detail items. Four private samples render DetailListItem
 * or ReasonsBottomSheet with fixed data: no debt, a debt with an action, fines with reasons, and
 * the reasons sheet. Two public lambdas supply the sheet's drag handle and the reputation icon.
 * All samples pass no-op callbacks, so they exercise layout only. The public lambdas can be read
 * anywhere but reassigned only inside the object.
 */
package reputation.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import api.ReputationResponse
import app.fenmebex.ui.DetailUiModel
import app.fenmebex.ui.ReasonUiModel
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.reputation.ReputationIcons

// Composable content shared by DetailListItem and its sample states.
@OptIn(ExperimentalMaterial3Api::class)
public object DetailListItemComposables {

    /**
     * With a null actionDetail and an empty reasons list, this covers an item with neither an
     * action nor reasons. toArgb turns the Color into the Int that valueColor expects.
     */
    private var noDebtPreview: @Composable () -> Unit = {
        DetailListItem(
            detail = DetailUiModel(
                title = "Долг",
                value = "У вас его нет — можно спать спокойно. Кататься тоже.",
                valueColor = Color.Green.toArgb(),
                actionDetail = null,
                reasons = listOf(),
            ),
            onActionClick = {},
        )
    }

    /**
     * This sample carries an ActionDetail, so the item has an action to show, but onActionClick is
     * empty and tapping does nothing.
     */
    private var debtPreview: @Composable () -> Unit = {
        DetailListItem(
            detail = DetailUiModel(
                title = "Долг",
                value = "39 740,00 ₽",
                valueColor = Color.Red.toArgb(),
                actionDetail = ReputationResponse.Detail.ActionDetail(
                    id = "123",
                    title = "Погасить",
                    link = "",
                ),
                reasons = listOf(),
            ),
            onActionClick = {},
        )
    }

    /**
     * One ReasonUiModel instance appears twice, giving a two-entry reasons list with weight 0.5f
     * in each.
     */
    private var finesPreview: @Composable () -> Unit = {
        val reason = ReasonUiModel(
            weight = 0.5f,
            value = "175",
            measure = "km",
            title = "Title",
            description = "Description Description Description Description",
        )
        DetailListItem(
            detail = DetailUiModel(
                title = "Штрафы",
                value = "В последнее время были нарушения, общая сумма — 18 276,00 ₽. Коэффициент снизится, если соблюдать ПДД и правила Мотолюкса.",
                valueColor = Color.Green.toArgb(),
                actionDetail = null,
                reasons = listOf(reason, reason),
            ),
            onActionClick = {},
        )
    }

    /**
     * rememberStandardBottomSheetState is an experimental Material3 API, which is why the object
     * opts in. The state is remembered per composition of this lambda.
     */
    private var reasonsBottomSheetPreview: @Composable () -> Unit = {
        val sheetState = rememberStandardBottomSheetState()
        val reason = ReasonUiModel(
            weight = 0.5f,
            value = "175",
            measure = "km",
            title = "Title",
            description = "Description Description Description Description",
        )
        ReasonsBottomSheet(
            reasons = listOf(reason, reason),
            sheetState = sheetState,
            onDismissRequest = {},
        )
    }

    /**
     * The 12.dp corner radius exceeds half the 4.dp height, so Compose clamps it to 2.dp and the
     * handle's ends come out fully round.
     */
    public var dragHandle: @Composable () -> Unit = {
        CustomHandle(
            width = 24.dp,
            height = 4.dp,
            shape = RoundedCornerShape(12.dp),
            color = AppTheme.colors.buttonSecondary.primary,
            modifier = Modifier
                .padding(vertical = 8.dp),
        )
    }
        /**
         * The private setter lets outside callers read and invoke the lambda but never replace it.
         */
        private set

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    public var icon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(ReputationIcons.reputation_icon),
            contentDescription = null,
        )
    }
        private set
}
