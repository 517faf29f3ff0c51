package org.koin.generated.DefaultKy

import kotlinx.serialization.builtins.nullable

/**
 * A widget's click as the JSON text that its analytics events carry in place of a link
 * (`handleScreenEvent`'s click tracking, `ElkEventReporter`'s hot key title); no click gives "null".
 */
object PayloadEncoder {
    fun encode(payload: Click?): String =
        JsonEngines.kotlinxJson().encodeToString(Click.serializer().nullable, payload)
}
