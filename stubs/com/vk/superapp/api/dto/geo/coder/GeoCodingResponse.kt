// Stand-in for the VK SuperApp SDK's geo DTOs (not served) that the first commit's `com/vk/superapp/api/dto/geo`
// serializers read and build: the geocoder answer (version 1: its request as text or coordinates, its results) and
// the directions and reachability-matrix requests (options and an optional extra payload, both sent as JSON objects).
package com.vk.superapp.api.dto.geo.coder

/** A geocoder answer of any version. */
abstract class GeoCodingResponse

class GeoCodingResponseV1(val request: Request?, val results: Array<Result>) : GeoCodingResponse() {
    sealed class Request {
        class Text(val text: String) : Request()

        class Coordinates(val coordinates: List<Float>) : Request()
    }

    /** One found place, as the server sends it. */
    class Result
}
