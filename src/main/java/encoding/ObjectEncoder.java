/*
 * Encodes an object into a writer that is passed as an untyped Object.
 */
package encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ObjectEncoder<T> {
	void encode(@NonNull Object obj, @NonNull Object rawWriter) throws IOException;
}
