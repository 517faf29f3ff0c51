/*
 * Reads and writes ButtonBlockedEvent as six keyed string elements, five nullable and the sixth
 * non-null. The descriptor, childSerializers, deserialize and serialize all share one index order,
 * so reordering must touch all four. Reading records which indices were seen in a bitmask that
 * goes to the event constructor with the values. Writing leaves out an optional field that holds
 * its default unless E on the encoder returns true for that index.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.UnknownFieldException

object ButtonBlockedSerializer : to.n0_2<ButtonBlockedEvent> {
    /**
     * Element names are the wire keys: property eventCategory goes out as event_category, and key
     * eventName carries the blockMessage property.
     */
    override val descriptor: ro.f_2 =
        to.i2_2("sid.sdk.global.analytics.models.AnalyticModels.ButtonBlocked", this, 6).apply {
            o("reason", true)
            o("sdkVersion", true)
            o("clientId", true)
            o("partnerName", true)
            o("event_category", true)
            o("eventName", true)
        }

    /**
     * Indices 0 to 4 wrap the string serializer with qo.a_2.u, matching the nullable reads in
     * deserialize; index 5 uses it plainly, matching the non-null read through C.
     */
    override fun childSerializers(): Array<po.d_2<*>> {
        val stringSerializer = to.y2_2.a
        return arrayOf(
            qo.a_2.u(stringSerializer),
            qo.a_2.u(stringSerializer),
            qo.a_2.u(stringSerializer),
            qo.a_2.u(stringSerializer),
            qo.a_2.u(stringSerializer),
            stringSerializer,
        )
    }

    /**
     * If the loop meets an index twice, the value read before is passed as the last argument of y.
     */
    override fun deserialize(decoder: so.e_2): ButtonBlockedEvent {
        val serialDescriptor0 = descriptor
        val objectCompositeDecoder0 = decoder.c(serialDescriptor0)
        var mask0 = 0
        var value0: String? = null
        var value1: String? = null
        var value2: String? = null
        var value3: String? = null
        var value4: String? = null
        var value5: String? = null
        // When n() returns true, every index is read once in order with no loop, so the mask is
        // set to 0x3F, all six bits.
        if (objectCompositeDecoder0.n()) {
            value0 = objectCompositeDecoder0.y(serialDescriptor0, 0, to.y2_2.a, null)
            value1 = objectCompositeDecoder0.y(serialDescriptor0, 1, to.y2_2.a, null)
            value2 = objectCompositeDecoder0.y(serialDescriptor0, 2, to.y2_2.a, null)
            value3 = objectCompositeDecoder0.y(serialDescriptor0, 3, to.y2_2.a, null)
            value4 = objectCompositeDecoder0.y(serialDescriptor0, 4, to.y2_2.a, null)
            value5 = objectCompositeDecoder0.C(serialDescriptor0, 5)
            mask0 = 0x3F
        } else {
            var loop0 = true
            while (loop0) {
                // Otherwise indices arrive in any order until -1, each setting its own bit; input
                // with only reason and eventName yields 0x01 or 0x20 = 0x21, and an index outside
                // 0 to 5 throws UnknownFieldException.
                when (val index0 = objectCompositeDecoder0.o(serialDescriptor0)) {
                    -1 -> loop0 = false
                    0 -> {
                        value0 = objectCompositeDecoder0.y(serialDescriptor0, 0, to.y2_2.a, value0)
                        mask0 = mask0 or 0x01
                    }
                    1 -> {
                        value1 = objectCompositeDecoder0.y(serialDescriptor0, 1, to.y2_2.a, value1)
                        mask0 = mask0 or 0x02
                    }
                    2 -> {
                        value2 = objectCompositeDecoder0.y(serialDescriptor0, 2, to.y2_2.a, value2)
                        mask0 = mask0 or 0x04
                    }
                    3 -> {
                        value3 = objectCompositeDecoder0.y(serialDescriptor0, 3, to.y2_2.a, value3)
                        mask0 = mask0 or 0x08
                    }
                    4 -> {
                        value4 = objectCompositeDecoder0.y(serialDescriptor0, 4, to.y2_2.a, value4)
                        mask0 = mask0 or 0x10
                    }
                    5 -> {
                        value5 = objectCompositeDecoder0.C(serialDescriptor0, 5)
                        mask0 = mask0 or 0x20
                    }
                    else -> throw UnknownFieldException(index0)
                }
            }
        }
        objectCompositeDecoder0.b(serialDescriptor0)
        return ButtonBlockedEvent(mask0, value0, value1, value2, value3, value4, value5)
    }

    override fun serialize(encoder: so.f_2, value0: ButtonBlockedEvent) {
        val serialDescriptor0 = descriptor
        val objectCompositeEncoder0 = encoder.c(serialDescriptor0)
        if (objectCompositeEncoder0.E(serialDescriptor0, 0) || (value0.reason != null)) {
            objectCompositeEncoder0.m(serialDescriptor0, 0, to.y2_2.a, value0.reason)
        }
        if (objectCompositeEncoder0.E(serialDescriptor0, 1) || (value0.sdkVersion != null)) {
            objectCompositeEncoder0.m(serialDescriptor0, 1, to.y2_2.a, value0.sdkVersion)
        }
        if (objectCompositeEncoder0.E(serialDescriptor0, 2) || (value0.clientId != null)) {
            objectCompositeEncoder0.m(serialDescriptor0, 2, to.y2_2.a, value0.clientId)
        }
        if (objectCompositeEncoder0.E(serialDescriptor0, 3) || (value0.partnerName != null)) {
            objectCompositeEncoder0.m(serialDescriptor0, 3, to.y2_2.a, value0.partnerName)
        }
        // eventCategory has no default check and is written on every call, even when null.
        objectCompositeEncoder0.m(serialDescriptor0, 4, to.y2_2.a, value0.eventCategory)
        // blockMessage is skipped only when it equals "SID Login Blocked" and E returns false.
        if (objectCompositeEncoder0.E(serialDescriptor0, 5) || (value0.blockMessage != "SID Login Blocked")) {
            objectCompositeEncoder0.B(serialDescriptor0, 5, value0.blockMessage)
        }
        objectCompositeEncoder0.b(serialDescriptor0)
    }

    override fun typeParametersSerializers(): Array<po.d_2<*>> {
        return to.n0_2.a_2.a(this)
    }
}
