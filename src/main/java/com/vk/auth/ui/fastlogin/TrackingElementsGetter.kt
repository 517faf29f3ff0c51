/*
 * Each call returns the tracking elements that the VkFastLoginView given at construction reports.
 */
package com.vk.auth.ui.fastlogin

import authflow.TrackingElement

internal class TrackingElementsGetter(private val receiver: VkFastLoginView) : Function0<List<TrackingElement>> {

    override fun invoke() = receiver.getTrackingElement()
}
