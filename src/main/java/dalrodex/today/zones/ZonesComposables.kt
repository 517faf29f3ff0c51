/*
 * Holds one shared composable lambda that takes padding values and emits no UI. It is built with
 * composableLambdaInstance and cast to the three-argument function type.
 */
package dalrodex.today.zones

import androidx.compose.foundation.layout.PaddingValues
import kotlin.jvm.functions.Function3
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.internal.composableLambdaInstance

object ZonesComposables {

    @OptIn(ComposeCompilerApi::class)
    val zonesComposable: Function3<PaddingValues, Composer, Int, Unit> =
        composableLambdaInstance(1548643869, false) { _: PaddingValues, _: Composer, _: Int ->
            // NO-OP content
        } as Function3<PaddingValues, Composer, Int, Unit>
}
