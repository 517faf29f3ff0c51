// Stand-in for the VK ID SDK's sign-in view (the VK SDK is not served), as the first commit's `com/vk/auth`
// function references call it: it is told of a failed e-mail sign-up, banned-user restore or phone validation.
package authview

interface AuthView {
    fun onEmailSignUpError()

    fun onRestoreBannedUserError()

    fun onValidatePhoneError()
}
