/*
 * Serializer for RootELKResponse with two elements, property at index 0 and sections at index 1,
 * both registered in the static descriptor. Deserialization records in a bitmask which elements
 * arrived and hands it to the RootELKResponse constructor with the values. Serialization writes an
 * element when it is non-null or when E(descriptor, index) returns true.
 */
package org.koin.generated.DefaultKy;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

public final class RootElkResponseSerializer implements to.n0_2 {
    public static final RootElkResponseSerializer instance = new RootElkResponseSerializer();
    public static final to.i2_2 descriptor;

    static {
        // The descriptor carries the model's fully qualified name and an element count of 2,
        // matching the two o registrations below.
        to.i2_2 pluginGeneratedSerialDescriptor = new to.i2_2("sid.sdk.ui.models.root.RootELKResponse", instance, 2);
        pluginGeneratedSerialDescriptor.o("property", true);
        pluginGeneratedSerialDescriptor.o("sections", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final po.d_2[] childSerializers() {
        po.d_2[] serializers = RootELKResponse.childSerializers;
        // Both entries are wrapped by qo.a_2.u. Property uses PartnerPropertySerializer, and
        // sections reuses the serializer at slot 1 of the model's own array, so the two stay in
        // step.
        return new po.d_2[] { qo.a_2.u(PartnerPropertySerializer.INSTANCE), qo.a_2.u(serializers[1]) };
    }

    @Override
    public final Object deserialize(so.e_2 decoder) {
        to.i2_2 serialDescriptor = descriptor;
        so.c_2 input = decoder.c(serialDescriptor);
        po.d_2[] serializers = RootELKResponse.childSerializers;
        boolean sequential = input.n();
        PartnerProperty property = null;
        List sections;
        int mask;
        // When n() returns true, both elements are read once at fixed indexes with null previous
        // values, and the mask is set to 3 to mark both present.
        if (sequential) {
            property = (PartnerProperty) input.y(serialDescriptor, 0, PartnerPropertySerializer.INSTANCE, null);
            sections = (List) input.y(serialDescriptor, 1, serializers[1], null);
            mask = 3;
        } else {
            boolean flag = true;
            mask = 0;
            sections = null;
            // Otherwise indexes from o are handled until it returns -1. Index 0 sets bit 1 and
            // index 1 sets bit 2, and each read is passed the earlier value. Example: if only
            // sections arrives, mask ends at 2 and property stays null. Any other index throws
            // UnknownFieldException.
            while (flag) {
                int decodeElementIndex = input.o(serialDescriptor);
                if (decodeElementIndex == -1) {
                    flag = false;
                } else {
                    if (decodeElementIndex == 0) {
                        property = (PartnerProperty) input.y(serialDescriptor, 0, PartnerPropertySerializer.INSTANCE, property);
                        mask |= 1;
                    } else if (decodeElementIndex == 1) {
                        sections = (List) input.y(serialDescriptor, 1, serializers[1], sections);
                        mask |= 2;
                    } else {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
        }
        // b runs after both decoding paths and before the object is built.
        input.b(serialDescriptor);
        return new RootELKResponse(mask, property, sections);
    }

    @Override
    public final ro.f_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(so.f_2 encoder, Object value) {
        RootELKResponse self = (RootELKResponse) value;
        to.i2_2 serialDescriptor = descriptor;
        so.d_2 output = encoder.c(serialDescriptor);
        po.d_2[] serializers = RootELKResponse.childSerializers;
        // A null element is skipped unless E(descriptor, index) returns true, in which case the
        // null value is written.
        if (output.E(serialDescriptor, 0) || self.partnerProperty != null) {
            output.m(serialDescriptor, 0, PartnerPropertySerializer.INSTANCE, self.partnerProperty);
        }
        if (output.E(serialDescriptor, 1) || self.sections != null) {
            output.m(serialDescriptor, 1, serializers[1], self.sections);
        }
        output.b(serialDescriptor);
    }

    @Override
    public final po.d_2[] typeParametersSerializers() {
        return to.n0_2.a_2.a(this);
    }
}
