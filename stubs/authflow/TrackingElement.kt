// Stand-in for the VK ID SDK's tracked sign-in element (the VK SDK is not served), as the first commit's
// `com/vk/auth/ui/fastlogin` getters hand lists of them on; no caller reads its parts.
package authflow

interface TrackingElement
