/*
 * Reads and writes AppTokenResponse through a shared singleton serializer. The static descriptor
 * names two elements, success at index 0 and data at index 1. childSerializers, deserialize and
 * serialize all depend on that index order. deserialize records which elements it actually read as
 * a bitmask and passes it to the AppTokenResponse constructor, and serialize leaves the field
 * writing to AppTokenResponse.writeSelf.
 */
package org.koin.generated.DefaultKy;

import kotlinx.serialization.UnknownFieldException;

public final class AppTokenResponseSerializer implements to.n0_2 {

    public static final AppTokenResponseSerializer INSTANCE = new AppTokenResponseSerializer();

    public static final to.i2_2 descriptor;

    static {
        // The element count 2 must match the two element names added below and the two child
        // serializers.
        to.i2_2 serialDescriptor = new to.i2_2("sid.sdk.app_token.domain.models.network.AppTokenResponse", INSTANCE, 2);
        serialDescriptor.o("success", true);
        serialDescriptor.o("data", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final po.d_2[] childSerializers() {
        // One serializer per element, in descriptor index order: success first, then data.
        return new po.d_2[]{qo.a_2.u(to.i_2.a), qo.a_2.u(AppTokenDataSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(so.e_2 decoder) {
        to.i2_2 descriptor = AppTokenResponseSerializer.descriptor;
        so.c_2 compositeDecoder = decoder.c(descriptor);
        // When compositeDecoder.n() is true, both elements are read by index in order and no loop
        // runs.
        boolean sequential = compositeDecoder.n();
        Boolean success = null;
        AppTokenData data;
        int seenFields;
        if (sequential) {
            success = compositeDecoder.y(descriptor, 0, to.i_2.a, null);
            data = compositeDecoder.y(descriptor, 1, AppTokenDataSerializer.INSTANCE, null);
            // 3 sets both presence bits, because the sequential path always reads success and
            // data.
            seenFields = 3;
        } else {
            int reading = 1;
            seenFields = 0;
            data = null;
            // Otherwise indices arrive in whatever order compositeDecoder.o yields them. -1 ends
            // the loop, 0 and 1 fill their fields, and any other index throws
            // UnknownFieldException.
            while (reading != 0) {
                int index = compositeDecoder.o(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        data = compositeDecoder.y(descriptor, 1, AppTokenDataSerializer.INSTANCE, data);
                        // Bit 1 marks success as read and bit 2 marks data, so input holding only
                        // data ends with seenFields 2 and success still null.
                        seenFields |= 2;
                        continue;
                    }
                    success = compositeDecoder.y(descriptor, 0, to.i_2.a, success);
                    seenFields |= 1;
                    continue;
                }
                reading = 0;
            }
        }
        // b is called with the same descriptor after the last element on both read paths, before
        // the object is built.
        compositeDecoder.b(descriptor);
        return new AppTokenResponse(seenFields, success, data);
    }

    @Override
    public final ro.f_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(so.f_2 encoder, Object value) {
        AppTokenResponse appTokenResponse = (AppTokenResponse) value;
        to.i2_2 descriptor = AppTokenResponseSerializer.descriptor;
        so.d_2 compositeEncoder = encoder.c(descriptor);
        // Field order and any omitted fields are left to writeSelf; b then finishes the composite
        // that encoder.c returned.
        AppTokenResponse.writeSelf(appTokenResponse, compositeEncoder, descriptor);
        compositeEncoder.b(descriptor);
    }

    @Override
    public final po.d_2[] typeParametersSerializers() {
        return to.n0_2.a_2.a(this);
    }
}
