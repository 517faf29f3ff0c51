/*
 * Decodes a response body into T by running the Gson adapter over the body's character stream.
 */
package pr;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final Gson a;
  private final TypeAdapter<T> b;

  GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.a = gson;
    this.b = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    JsonReader jsonReader = a.newJsonReader(value.charStream());
    try {
      T result = b.read(jsonReader);
      // Content left after the decoded value makes the conversion fail instead of being ignored.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      // Closing in finally releases the body whether decoding succeeds or throws.
      value.close();
    }
  }
}
