// Stand-in for the VK SuperApp SDK's directions request (not served), as the first commit's DirectionRequestSerializer
// reads it: options and an optional extra payload, both sent as JSON objects.
package com.vk.superapp.api.dto.geo.directions

class DirectionRequest(val options: Any, val extra: Any? = null)
