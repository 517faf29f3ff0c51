/*
 * Marker interface that ties a Gson JsonSerializer to GeoCodingResponse subtypes and adds no
 * members.
 */
package com.vk.superapp.api.dto.geo.coder.serializers

import com.vk.superapp.api.dto.geo.coder.GeoCodingResponse
import com.google.gson.JsonSerializer

interface GeoCodingSerializer<T: GeoCodingResponse>: JsonSerializer<T>
