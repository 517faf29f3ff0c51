package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.createSimpleEnumSerializer
import sid.sdk.global.models.SIDErrorTypes

object SidErrorTypesProvider : () -> Any {
    /**
     * Builds the kotlinx serializer for SIDErrorTypes, which encodes constants by name. The serial
     * name string must match on both sides or decoding fails.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any =
        createSimpleEnumSerializer("sid.sdk.global.models.SIDErrorTypes", SIDErrorTypes.values())
}
