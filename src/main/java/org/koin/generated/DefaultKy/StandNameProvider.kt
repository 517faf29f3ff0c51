/*
 * Supplies a kotlinx serializer for the StandName enum from its serial name and values; the
 * suppression permits calling that internal helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import sid.sdk.global.models.StandName

internal object StandNameProvider : Function0<KSerializer<StandName>> {
    override fun invoke(): KSerializer<StandName> {
        return createSimpleEnumSerializer("sid.sdk.global.models.StandName", StandName.values())
    }
}
