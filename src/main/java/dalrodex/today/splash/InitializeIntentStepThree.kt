package dalrodex.today.splash

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

class InitializeIntentStepThree(
    private val viewModel: SplashViewModel,
    private val intent: Intent?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The intent may be null and skips the push handling.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        intent?.let { viewModel.handlePushIntent(it) }
    }
}
