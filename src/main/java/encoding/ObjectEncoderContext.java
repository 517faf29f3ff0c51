/*
 * Declares how to write named long, int and object fields, each keyed by a FieldDescriptor; every
 * method returns an ObjectEncoderContext so calls can be chained.
 */
package encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Context interface used for encoding Objects.
 */
public interface ObjectEncoderContext {

    @NonNull
    ObjectEncoderContext encodeLong(@NonNull FieldDescriptor fieldDescriptor, long value) throws IOException;

    @NonNull
    ObjectEncoderContext encodeInt(@NonNull FieldDescriptor fieldDescriptor, int value) throws IOException;

    @NonNull
    ObjectEncoderContext encodeObject(@NonNull FieldDescriptor fieldDescriptor, Object value)
            throws IOException;
}
