/*
 * Supplies the kotlinx.serialization serializer for SIDErrorTypes, returned as Any for callers
 * expecting an untyped provider.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.serializer
import sid.sdk.global.models.SIDErrorTypes

object SidErrorTypesProvider : () -> Any {
    override fun invoke(): Any =
        serializer<SIDErrorTypes>()
}
