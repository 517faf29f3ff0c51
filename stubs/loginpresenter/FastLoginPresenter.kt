// Stand-in for the VK ID SDK's fast-login presenter (the VK SDK is not served), as the first commit's
// `com/vk/auth/ui/fastlogin` listeners call it: a legal-info link tapped, the phone field's focus changed.
package loginpresenter

interface FastLoginPresenter {
    fun onLegalInfoLinkClick(link: String)

    fun onPhoneFocusChange(hasFocus: Boolean)
}
