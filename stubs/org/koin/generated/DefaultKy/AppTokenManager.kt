// Stand-in for the ID SDK's app-token service as `sid.sdk.init.SID.AppToken` calls it (the first
// commit's src/unbuilt/java/org/koin/generated/DefaultKy/AppTokenManager.java is another version, an
// instance over 21 services). No ID service runs here, so no app token is held, checked or renewed;
// the partner's SSO link is opened in a browser.
package org.koin.generated.DefaultKy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import sid.sdk.global.models.LinkInformation
import sid.sdk.global.models.OIDCParams

object AppTokenManager {
    /** No app token is held, so none is checked. */
    fun checkAppTokenForValid() = Unit

    /** No token server runs here: nothing is renewed. */
    fun updateAppToken(oidcParams: OIDCParams, isRepeat: Boolean) = Unit

    fun goToPartnerSSO(activity: FragmentActivity, linkInformation: LinkInformation, mode: PartnerSSOMode) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkInformation.webLink)))
        } catch (e: ActivityNotFoundException) {
            Logger.log("APP_TOKEN", "goToPartnerSSO - $mode: ${e.message}")
        }
    }
}
