// Stand-in for the VK ID SDK's sign-in field descriptions (the VK SDK is not served), as the first commit's
// `com/vk/auth/ui/fastlogin` field factories build them: a field of a kind (e-mail, phone number) in a style.
package authfields

object AuthFieldType {
    enum class Kind { EMAIL, PHONE_NUMBER }
}

/** How a sign-in field is drawn (the SDK's one default style). */
object FieldStyle

data class AuthField(val kind: AuthFieldType.Kind, val style: FieldStyle)
