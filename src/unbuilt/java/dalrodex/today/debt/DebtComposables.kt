package dalrodex.today.debt

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Holds a composable lambda whose body only records a trace span when tracing is active and
 * otherwise renders nothing.
 */
object DebtComposables {
    @JvmField
    val `lambda$1505204455` = androidx.compose.runtime.internal.composableLambdaInstance(
        1505204455, false
    ) { composer: Composer, changed: Int ->
        if (composer.shouldExecute(
                changed and 0x3 != 0x2, changed and 1
            )
        ) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1505204455,
                    changed,
                    -1,
                    "dalrodex.today.debt.ComposableSingletons\$DebtActivityKt.lambda$1505204455.<anonymous> (DebtActivity.kt:311)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping must still close the group so the slot table stays balanced.
            composer.skipToGroupEnd()
        }
    }
}
