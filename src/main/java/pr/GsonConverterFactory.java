package pr;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/** Converter which uses Gson to convert HTTP bodies to and from JSON. */
public final class GsonConverterFactory extends Converter.Factory {
  /** Create an instance using a default {@link Gson} instance for conversion. */
  public static GsonConverterFactory f() {
    return g(new Gson());
  }

  /** Create an instance using {@code gson} for conversion. */
  public static GsonConverterFactory g(Gson gson) {
    // Fails at setup, not on the first request, when no Gson is given.
    if (gson == null) throw new NullPointerException("gson == null");
    // The constructor is private and this is its only caller, so streaming is always off and
    // request bodies are serialized eagerly.
    return new GsonConverterFactory(gson, false);
  }

  private final Gson a;
  private final boolean b;

  private GsonConverterFactory(Gson gson, boolean streaming) {
    this.a = gson;
    this.b = streaming;
  }

  /** Create a {@linkplain Converter converter} that encodes values of {@code type} as JSON request bodies. */
  @Override public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // The adapter is resolved once per converter and reused for every body it writes.
    TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(a, adapter, b);
  }

  /** Create a {@linkplain Converter converter} that decodes JSON response bodies into {@code type}. */
  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
      Retrofit retrofit) {
    // The adapter is resolved once per converter; decoding rejects trailing content after the
    // value.
    TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(a, adapter);
  }
}
