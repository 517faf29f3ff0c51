/*
 * Serializer for SIDDimensions with two Integer elements, elkHorizontalPadding at index 0 and
 * elkSpaceUserInfoMini at index 1. Both are handled by to.x0_2.a wrapped in qo.a_2.u.
 * Deserialization records arrivals in a bitmask that is passed with the values to the
 * four-argument SIDDimensions constructor, whose last argument is null. Serialization delegates
 * all field writing to SIDDimensions.write$Self.
 */
package org.koin.generated.DefaultKy;

import kotlinx.serialization.UnknownFieldException;

import sid.sdk.global.models.SIDDimensions;

public final class SidDimensionsSerializer implements to.n0_2 {
    public static final SidDimensionsSerializer instance = new SidDimensionsSerializer();
    public static final to.i2_2 descriptor;

    static {
        to.i2_2 pluginGeneratedSerialDescriptor = new to.i2_2("sid.sdk.global.models.SIDDimensions", instance, 2);
        pluginGeneratedSerialDescriptor.o("elkHorizontalPadding", true);
        pluginGeneratedSerialDescriptor.o("elkSpaceUserInfoMini", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final po.d_2[] childSerializers() {
        to.x0_2 intSerializer = to.x0_2.a;
        return new po.d_2[] { qo.a_2.u(intSerializer), qo.a_2.u(intSerializer) };
    }

    @Override
    public final Object deserialize(so.e_2 decoder) {
        to.i2_2 serialDescriptor = descriptor;
        so.c_2 input = decoder.c(serialDescriptor);
        Integer horizontalPadding;
        Integer spaceUserInfoMini;
        int mask;
        // When n() returns true, both indexes are read once with null previous values, and the
        // mask is fixed at 3.
        if (input.n()) {
            to.x0_2 intSerializer = to.x0_2.a;
            horizontalPadding = (Integer) input.y(serialDescriptor, 0, intSerializer, null);
            spaceUserInfoMini = (Integer) input.y(serialDescriptor, 1, intSerializer, null);
            mask = 3;
        } else {
            boolean flag = true;
            mask = 0;
            spaceUserInfoMini = null;
            horizontalPadding = null;
            // Indexes are handled until o returns -1: index 0 sets bit 1 and index 1 sets bit 2.
            // So receiving only elkHorizontalPadding = 16 yields mask 1, with spaceUserInfoMini
            // left null. A repeated index passes the earlier value back into y. Any other index
            // throws UnknownFieldException.
            while (flag) {
                int decodeElementIndex = input.o(serialDescriptor);
                if (decodeElementIndex == -1) {
                    flag = false;
                } else {
                    if (decodeElementIndex == 0) {
                        horizontalPadding = (Integer) input.y(serialDescriptor, 0, to.x0_2.a, horizontalPadding);
                        mask |= 1;
                    } else if (decodeElementIndex == 1) {
                        spaceUserInfoMini = (Integer) input.y(serialDescriptor, 1, to.x0_2.a, spaceUserInfoMini);
                        mask |= 2;
                    } else {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
        }
        input.b(serialDescriptor);
        return new SIDDimensions(mask, horizontalPadding, spaceUserInfoMini, null);
    }

    @Override
    public final ro.f_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(so.f_2 encoder, Object value) {
        SIDDimensions self = (SIDDimensions) value;
        to.i2_2 serialDescriptor = descriptor;
        so.d_2 output = encoder.c(serialDescriptor);
        // Per-field decisions, including whether a null is written, live in write$Self.
        // RootElkResponseSerializer instead checks each field itself.
        SIDDimensions.write$Self(self, output, serialDescriptor);
        output.b(serialDescriptor);
    }

    @Override
    public final po.d_2[] typeParametersSerializers() {
        return to.n0_2.a_2.a(this);
    }
}
