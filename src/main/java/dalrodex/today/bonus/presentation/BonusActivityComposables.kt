package dalrodex.today.bonus.presentation

import androidx.compose.runtime.Composable

/** Shared instance of an empty composable content block */
object BonusActivityComposables {
    /**
     * One stored lambda keeps the same instance on every use.
     */
    val contentLambda: @Composable () -> Unit = {}
}
