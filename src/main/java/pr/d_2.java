package pr;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okio.BufferedSink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class d_2<T> extends RequestBody {
  private final Gson a;
  private final TypeAdapter<T> b;
  private final T c;

  public d_2(Gson gson, TypeAdapter<T> adapter, T value) {
    this.a = gson;
    this.b = adapter;
    this.c = value;
  }

  /**
   * Same type as the buffered path in b_2.
   */
  @Override public MediaType contentType() {
    return b_2.d;
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    // Serializes again on each call, so a resent request writes the value's current state.
    b_2.c(sink, a, b, c);
  }
}
