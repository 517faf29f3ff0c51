// Stand-in for the VK ID SDK's fast-login view (the VK SDK is not served), as the first commit's
// `TrackingElementsGetter`/`TrackingElementsProvider` ask it: the tracking elements it shows now.
package com.vk.auth.ui.fastlogin

import authflow.TrackingElement

interface VkFastLoginView {
    fun getTrackingElement(): List<TrackingElement>
}
