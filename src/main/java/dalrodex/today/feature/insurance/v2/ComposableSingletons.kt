/*
 * Shares one composable lambda that draws the insurance icon, handed out by
 * getInsuranceFragmentLambda.
 */
package dalrodex.today.feature.insurance.v2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import dalrodex.today.feature.insurance.InsuranceDrawableIds

class ComposableSingletons {
    companion object {
        val instance = ComposableSingletons()
        /**
         * Kept in the companion, so every instance returns the same lambda; a null
         * contentDescription marks the icon as decorative.
         */
        private var insuranceFragmentLambda: @Composable () -> Unit = {
            Image(
                painter = painterResource(InsuranceDrawableIds.icon),
                contentDescription = null,
            )
        }
    }

    fun getInsuranceFragmentLambda(): @Composable () -> Unit {
        return insuranceFragmentLambda
    }
}
