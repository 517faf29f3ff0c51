package dalrodex.today.zones

import androidx.compose.foundation.layout.PaddingValues as v0_2
import kotlin.jvm.functions.Function3 as n_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.internal.composableLambdaInstance

object ZonesComposables {

    /**
     * Empty composable lambda; the key is fixed so the instance stays stable across
     * recompositions.
     */
    @OptIn(ComposeCompilerApi::class)
    val zonesComposable: n_2<v0_2, Composer, Int, Unit> =
        composableLambdaInstance(1548643869, false) { _: v0_2, _: Composer, _: Int ->
            // NO-OP content
        } as n_2<v0_2, Composer, Int, Unit>
}
