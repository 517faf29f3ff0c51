package tariff.common.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import app.insurance.Flag
import app.insurance.Insurance
import ui.theme.CitydriveTheme as AppTheme
import app.car.booking.OrderDetailsInsurance.InsuranceState
import app.compose.DrawableIds as IconIds

/**
 * Composable lambdas used by the insurances UI
 */
object InsurancesSingletons {
    /**
     * Insurances icon
     */
    val headerLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconIds.ic_insurances),
            contentDescription = null,
            tint = AppTheme.colors.icon.primary,
        )
    }

    /**
     * Example insurances list
     */
    private val contentLambda: @Composable () -> Unit = {
        val list = listOf(
            Insurance("id1", "Заголовок 1", "Описание", Flag(InsuranceState.ON, true), true, false),
            Insurance("id1", "Заголовок 2", null, Flag(InsuranceState.FREE, false), false, true),
        )
        val noop = remember<() -> Unit> { {} }
        val noop2 = remember<(Insurance, Boolean) -> Unit> { { _, _ -> } }
        InsuranceList(list, noop, noop2)
    }
}
