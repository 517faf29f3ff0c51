/*
 * Declares writing a string or boolean value, each returning a ValueWriterContext so that writes
 * can be chained.
 */
package encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Context for writing encoded values.
 */
public interface ValueWriterContext {
    @NonNull
    ValueWriterContext encodeString(String value) throws IOException;

    @NonNull
    ValueWriterContext encodeBoolean(boolean value) throws IOException;
}
