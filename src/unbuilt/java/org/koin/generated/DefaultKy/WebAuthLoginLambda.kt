/*
 * Records a show event, opens the activity's auth URL in a custom tab through the SID login API,
 * and then finishes the activity.
 */
package org.koin.generated.DefaultKy

import android.net.Uri
import sid.sdk.init.SID
import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

class WebAuthLoginLambda(
    private val activity: SIDWebAuthActivity
) : () -> Unit {

    override fun invoke() {
        with(activity) {
            val analytics =
                this@with.analytics
            val resolution =
                analytics.params as ResolutionResult
            // Only the tenant fields come from the resolution, and the other values are fixed for
            // this path.
            val event =
                NativeWebViewAuthConfig(
                    tenantName = resolution.tenantName,
                    deviceInfo = DeviceInfo.current(),
                    tenantType = resolution.tenantType(),
                    vendorId = "webViewNotAllow",
                    idfv = null,
                    result = "Show"
                )
            analytics.tracker.track(
                event
            )
            SID.Login.loginWithIDToCustomTab(
                this@WebAuthLoginLambda.activity,
                Uri.parse(this@with.authUrl)
            )
            finish()
        }
    }
}
