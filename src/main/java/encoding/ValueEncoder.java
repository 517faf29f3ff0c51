/*
 * Encodes a single value into a context that is passed as an untyped Object.
 */
package encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ValueEncoder<T> {
    void encode(@NonNull Object o, @NonNull Object valueWriterContext) throws IOException;
}
