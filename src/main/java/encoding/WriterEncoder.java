package encoding;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes an encoded form of an object to a {@link Writer}.
 */
public interface WriterEncoder {
    /**
     * Writes the encoded form of o to writer; write failures surface as IOException.
     */
    void encode(@NonNull Object o, @NonNull Writer writer) throws IOException;
}
