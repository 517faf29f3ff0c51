/*
 * Marker interface that ties a Gson JsonDeserializer to GeoCodingResponse subtypes and adds no
 * members.
 */
package com.vk.superapp.api.dto.geo.coder.serializers

import com.vk.superapp.api.dto.geo.coder.GeoCodingResponse
import com.google.gson.JsonDeserializer

interface GeoCodingDeserializer<T: GeoCodingResponse> : JsonDeserializer<T>
