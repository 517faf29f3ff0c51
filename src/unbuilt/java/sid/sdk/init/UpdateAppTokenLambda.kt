/*
 * Starts an app token update with the given OIDC params by running an OidcAuthLauncher on the
 * manager's runner in a background coroutine.
 */
package sid.sdk.init

import kotlinx.coroutines.launch
import org.koin.generated.DefaultKy.AppTokenComponents
import org.koin.generated.DefaultKy.Logger
import org.koin.generated.DefaultKy.OidcAuthLauncher
import sid.sdk.global.models.OIDCParams

/**
 * Обновить токен приложения
 */
internal fun updateAppToken(
    params: OIDCParams?,
) {
    val manager = AppTokenComponents.appTokenManager.value
    // Returns at once, without logging or launching, when the manager is a repeater.
    if (manager.isRepeater) return
    DiLogger.logMethod("APP_TOKEN", "updateAppToken", false, 12)
    val runner = manager.runner
    val launcher = OidcAuthLauncher(manager, params)
    runner.scopeProvider.backgroundScope().launch {
        runner.execute(launcher)
    }
}
