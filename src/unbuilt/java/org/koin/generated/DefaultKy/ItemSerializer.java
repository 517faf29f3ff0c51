/*
 * Reads and writes Item values through a descriptor naming five fields: type, load, loadLite, data
 * and property, at indices 0 to 4. deserialize either reads all five in index order or loops over
 * the indices the decoder reports, recording each field it reads as one bit in seenMask, and
 * passes that mask with the values to the Item constructor. serialize leaves the field writing to
 * Item.writeSelf. The index order must stay the same in the descriptor, childSerializers and
 * deserialize.
 */
package org.koin.generated.DefaultKy;

import kotlinx.serialization.UnknownFieldException;

public final class ItemSerializer implements to.n0_2 {

    /**
     * INSTANCE is declared above the static block, so it is already set when the block passes it
     * to the descriptor constructor; moving it below the block would pass null.
     */
    public static final ItemSerializer INSTANCE = new ItemSerializer();

    public static final to.i2_2 descriptor;

    static {
        // The count 5 matches the five names added next, and their order fixes indices 0 to 4.
        to.i2_2 pluginGeneratedSerialDescriptor = new to.i2_2("sid.sdk.ui.models.root.Item", INSTANCE, 5);
        pluginGeneratedSerialDescriptor.o("type", true);
        pluginGeneratedSerialDescriptor.o("load", true);
        pluginGeneratedSerialDescriptor.o("loadLite", true);
        pluginGeneratedSerialDescriptor.o("data", true);
        pluginGeneratedSerialDescriptor.o("property", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final po.d_2[] childSerializers() {
        to.y2_2 stringSerializer = to.y2_2.a;
        // One entry per index: three string fields, then data and property with their own
        // serializers, each wrapped by qo.a_2.u.
        return new po.d_2[]{qo.a_2.u(stringSerializer), qo.a_2.u(stringSerializer), qo.a_2.u(stringSerializer), qo.a_2.u(ELKDataResponseSerializer.INSTANCE), qo.a_2.u(ItemPropertySerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(so.e_2 decoder) {
        to.i2_2 pluginGeneratedSerialDescriptor = ItemSerializer.descriptor;
        so.c_2 beginStructure = decoder.c(pluginGeneratedSerialDescriptor);
        boolean sequential = beginStructure.n();
        String type = null;
        String load;
        String loadLite;
        ElkDataResponse data;
        ItemProperty property;
        int seenMask;
        // In this branch each field is read once, in index order, with null as its prior value,
        // and seenMask is 31, the five low bits 1+2+4+8+16 all set.
        if (sequential) {
            to.y2_2 stringSerializer = to.y2_2.a;
            type = beginStructure.y(pluginGeneratedSerialDescriptor, 0, stringSerializer, null);
            load = beginStructure.y(pluginGeneratedSerialDescriptor, 1, stringSerializer, null);
            loadLite = beginStructure.y(pluginGeneratedSerialDescriptor, 2, stringSerializer, null);
            data = beginStructure.y(pluginGeneratedSerialDescriptor, 3, ELKDataResponseSerializer.INSTANCE, null);
            property = beginStructure.y(pluginGeneratedSerialDescriptor, 4, ItemPropertySerializer.INSTANCE, null);
            seenMask = 31;
        } else {
            boolean decoding = true;
            seenMask = 0;
            load = null;
            loadLite = null;
            data = null;
            property = null;
            while (decoding) {
                // -1 ends the loop. A repeated index reassigns the field and sets the same bit
                // again, so the mask is unchanged. Example: input holding only type and data gives
                // 1|8 = 9.
                int decodeElementIndex = beginStructure.o(pluginGeneratedSerialDescriptor);
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    type = beginStructure.y(pluginGeneratedSerialDescriptor, 0, to.y2_2.a, type);
                    seenMask |= 1;
                } else if (decodeElementIndex == 1) {
                    load = beginStructure.y(pluginGeneratedSerialDescriptor, 1, to.y2_2.a, load);
                    seenMask |= 2;
                } else if (decodeElementIndex == 2) {
                    loadLite = beginStructure.y(pluginGeneratedSerialDescriptor, 2, to.y2_2.a, loadLite);
                    seenMask |= 4;
                } else if (decodeElementIndex == 3) {
                    data = beginStructure.y(pluginGeneratedSerialDescriptor, 3, ELKDataResponseSerializer.INSTANCE, data);
                    seenMask |= 8;
                } else {
                    if (decodeElementIndex != 4) {
                        // Any index other than -1 to 4 stops decoding with UnknownFieldException.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    property = beginStructure.y(pluginGeneratedSerialDescriptor, 4, ItemPropertySerializer.INSTANCE, property);
                    seenMask |= 16;
                }
            }
        }
        beginStructure.b(pluginGeneratedSerialDescriptor);
        return new Item(seenMask, type, load, loadLite, data, property);
    }

    @Override
    public final ro.f_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(so.f_2 encoder, Object value) {
        Item item = (Item) value;
        to.i2_2 pluginGeneratedSerialDescriptor = ItemSerializer.descriptor;
        so.d_2 beginStructure = encoder.c(pluginGeneratedSerialDescriptor);
        // The cast above throws ClassCastException for any value that is not an Item; writeSelf
        // writes the fields between the c and b calls.
        Item.writeSelf(item, beginStructure, pluginGeneratedSerialDescriptor);
        beginStructure.b(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final po.d_2[] typeParametersSerializers() {
        return to.n0_2.a_2.a(this);
    }
}
