/*
 * Converts OfferBackFlowRequest to and from its serialized form with two fields, commId and rType.
 * The single INSTANCE and its descriptor are built once in the static block, and both directions
 * work against that descriptor with field indexes 0 and 1. Deserializing records the fields it
 * read in a bitmask and passes it with the values to the request constructor; serializing leaves
 * the field output to OfferBackFlowRequest.writeSelf.
 */
package org.koin.generated.DefaultKy;

import kotlinx.serialization.UnknownFieldException;

public final class OfferBackFlowRequestSerializer implements to.n0_2 {
    public static final OfferBackFlowRequestSerializer INSTANCE;
    public static final to.i2_2 descriptor;

    static {
        OfferBackFlowRequestSerializer instance = new OfferBackFlowRequestSerializer();
        INSTANCE = instance;

        // Built with the request's fully qualified serial name and a field count of 2; commId and
        // rType are then named in that order, which fixes their indexes at 0 and 1.
        to.i2_2 desc =
                new to.i2_2(
                        "sid.sdk.elk.data.models.requests.OfferBackFlowRequest",
                        instance,
                        2
                );

        desc.o("commId", false);
        desc.o("rType", false);

        descriptor = desc;
    }

    @Override
    public final po.d_2[] childSerializers() {
        po.d_2[] serializers =
                new po.d_2[2];

        serializers[0] = to.y2_2.a;
        serializers[1] = to.y2_2.a;

        return serializers;
    }

    @Override
    public final Object deserialize(so.e_2 decoder) {
        to.i2_2 descriptor =
                OfferBackFlowRequestSerializer.descriptor;

        so.c_2 decoder2 =
                decoder.c(descriptor);

        String commId = null;
        String rType = null;

        // Bit 0 (0x01) records that commId was read and bit 1 (0x02) that rType was; the mask goes
        // to the constructor unchanged.
        int bitmask = 0;

        // When decoder2.n() is true both indexes are read in order and the mask is set straight to
        // 0x03.
        if (decoder2.n()) {
            commId =
                    decoder2.C(descriptor, 0);
            rType =
                    decoder2.C(descriptor, 1);
            bitmask = 0x03;
        } else {
            boolean continueDecoding = true;

            // Otherwise indexes are taken until -1: input holding only rType leaves commId null
            // and the mask at 0x02, and a repeated index overwrites the earlier value.
            while (continueDecoding) {
                int value =
                        decoder2.o(descriptor);

                switch (value) {

                    case -1:
                        continueDecoding = false;
                        break;

                    case 0:
                        commId =
                                decoder2.C(descriptor, 0);
                        bitmask |= 0x01;
                        break;

                    case 1:
                        rType =
                                decoder2.C(descriptor, 1);
                        bitmask |= 0x02;
                        break;

                    default:
                        // Any index other than -1, 0 or 1 stops decoding, and the exception
                        // carries that index.
                        throw new UnknownFieldException(value);
                }
            }
        }

        decoder2.b(descriptor);

        return new OfferBackFlowRequest(
                bitmask,
                commId,
                rType
        );
    }

    @Override
    public final ro.f_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(so.f_2 encoder,
                                Object value) {

        OfferBackFlowRequest request =
                (OfferBackFlowRequest) value;

        to.i2_2 descriptor =
                OfferBackFlowRequestSerializer.descriptor;

        so.d_2 encoder2 =
                encoder.c(descriptor);

        // Field output is left to writeSelf, bracketed by encoder.c and encoder2.b on the same
        // descriptor; a value that is not an OfferBackFlowRequest has already failed at the cast
        // above.
        OfferBackFlowRequest.writeSelf(
                request,
                encoder2,
                descriptor
        );

        encoder2.b(descriptor);
    }

    @Override
    public final po.d_2[] typeParametersSerializers() {
        return to.n0_2.a_2.a(this);
    }
}
