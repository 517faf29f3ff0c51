package dalrodex.today.zones

import i2.v0_2
import ml.n_2
import androidx.compose.runtime.Composer
import runtimeinternal.composableLambdaInstance

object ZonesComposables {

    /**
     * Empty composable lambda; the key is fixed so the instance stays stable across
     * recompositions.
     */
    val zonesComposable: n_2<v0_2, Composer, Int, Unit> =
        composableLambdaInstance(1548643869, false) { _: v0_2, _: Composer, _: Int ->
            // NO-OP content
        } as n_2<v0_2, Composer, Int, Unit>
}
