/*
 * Registers both the serializer and the deserializer for GeoCodingResponseV1 on one Gson and
 * checks a round trip. A text request with empty results is read, written back as identical JSON,
 * and read again as a Request.Text holding the same address.
 */
package com.vk.superapp.api.dto.geo.coder.serializers.versions.v1

import com.google.gson.GsonBuilder
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponseV1
import org.junit.Assert.assertEquals
import org.junit.Test

/** A geocoder answer written by the serializer reads back through the deserializer with the same request. */
class GeoCodingV1SerializerTest {
    private val gson = GsonBuilder()
        .registerTypeAdapter(GeoCodingResponseV1::class.java, GeoCodingV1Serializer())
        .registerTypeAdapter(GeoCodingResponseV1::class.java, GeoCodingV1Deserializer())
        .create()

    @Test
    fun anAddressRequestIsWrittenAsTextAndReadBack() {
        val read = gson.fromJson("""{"request":"Moscow, Tverskaya street 7","results":[]}""", GeoCodingResponseV1::class.java)

        val written = gson.toJson(read)
        assertEquals("""{"request":"Moscow, Tverskaya street 7","results":[]}""", written)
        // A plain string request reads as the Text variant.
        val again = gson.fromJson(written, GeoCodingResponseV1::class.java).request as GeoCodingResponseV1.Request.Text
        assertEquals("Moscow, Tverskaya street 7", again.text)
    }
}
