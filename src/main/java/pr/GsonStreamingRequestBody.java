/*
 * A request body that holds a value and encodes it as JSON only when writeTo runs, using
 * GsonRequestBodyConverter's writer and media type.
 */
package pr;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okio.BufferedSink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class GsonStreamingRequestBody<T> extends RequestBody {
  private final Gson a;
  private final TypeAdapter<T> b;
  private final T c;

  public GsonStreamingRequestBody(Gson gson, TypeAdapter<T> adapter, T value) {
    this.a = gson;
    this.b = adapter;
    this.c = value;
  }

  /**
   * Same type as the buffered path in GsonRequestBodyConverter.
   */
  @Override public MediaType contentType() {
    return GsonRequestBodyConverter.d;
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    // Encodes straight into the sink on every write, so writing the body twice serializes the
    // value twice.
    GsonRequestBodyConverter.c(sink, a, b, c);
  }
}
