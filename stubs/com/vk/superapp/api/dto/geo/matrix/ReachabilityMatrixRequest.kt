// Stand-in for the VK SuperApp SDK's reachability-matrix request (not served), as the first commit's
// ReachabilityMatrixSerializer reads it: options and an optional extra payload, both sent as JSON objects.
package com.vk.superapp.api.dto.geo.matrix

class ReachabilityMatrixRequest(val options: Any, val extra: Any? = null)
