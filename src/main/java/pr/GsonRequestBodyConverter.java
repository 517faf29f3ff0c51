/*
 * Converts a value into a JSON request body through a Gson type adapter. When the streaming flag
 * is off, the value is encoded at once into an in-memory buffer. When it is on, the returned body
 * encodes the value each time it is written. Both paths share the static writer c and the UTF-8
 * JSON media type d.
 */
package pr;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okio.Buffer;
import okio.BufferedSink;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  static final MediaType d = MediaType.get("application/json; charset=UTF-8");

  private final Gson a;
  private final TypeAdapter<T> b;
  private final boolean c;

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter, boolean streaming) {
    this.a = gson;
    this.b = adapter;
    this.c = streaming;
  }

  @Override public RequestBody convert(T value) throws IOException {
    if (c) {
      // The body serializes the value only when it is written.
      return new GsonStreamingRequestBody<>(a, b, value);
    }
    Buffer buffer = new Buffer();
    c(buffer, a, b, value);
    // The buffered bytes are copied out as a byte string, which gives the body a fixed length and
    // lets it be sent again.
    return RequestBody.create(d, buffer.readByteString());
  }

  static <T> void c(BufferedSink sink, Gson gson, TypeAdapter<T> adapter, T value)
      throws IOException {
    // Characters are encoded as UTF-8 to match the charset declared in d.
    JsonWriter writer = gson.newJsonWriter(new OutputStreamWriter(sink.outputStream(), StandardCharsets.UTF_8));
    adapter.write(writer, value);
    // Closing the writer flushes characters still held by the OutputStreamWriter into the sink;
    // skipping it could lose the end of the body.
    writer.close();
  }
}
