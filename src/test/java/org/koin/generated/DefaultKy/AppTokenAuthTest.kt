/*
 * Checks that decoding an app token auth fails when code and state are absent, and that the mapper
 * keeps only the token, creation time and auth type.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import sid.sdk.global.models.TypeAuthModel

class AppTokenAuthTest {

    @Test
    fun storedAuthNeedsCodeAndStateAndMapsToTheEntity() {
        // code and state are required in the input even though they have defaults
        assertThrows(SerializationException::class.java) {
            Json.decodeFromString<AppTokenAuth>("""{"token":"t","createTime":5,"typeAuth":"APP_2_WEB"}""")
        }
        val auth = Json.decodeFromString<AppTokenAuth>(
            """{"code":"c","state":"s","token":"t","createTime":5,"typeAuth":"APP_2_WEB"}""")

        // Code and state do not appear in the mapped entity.
        assertEquals(AppTokenAuthEntity("t", 5, TypeAuthModel.APP_2_WEB), OfferMapper.toModel(auth))
    }
}
