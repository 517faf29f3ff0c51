package dalrodex.today.debt

import androidx.compose.runtime.Composable

/**
 * Holds the debt screen's empty composable lambda (the content that clears the payment result pane
 * after a failure), created once so that every use shares one instance.
 */
object DebtComposables {
    @JvmField
    val `lambda$1505204455`: @Composable () -> Unit = {}
}
