/*
 * Builds one Retrofit client for DriveApi in the constructor and hands it out through getService.
 * Requests pass through logging, the supplied session interceptor, the locale header interceptor
 * and the user-agent interceptor, in that order. Gson converts the bodies, and
 * ResultCallAdapterFactory adapts the return types. Static helpers build PNG multipart parts and
 * format doubles.
 */
package network;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.api4.LocaleHeaderInterceptor;

import retrofit2.Retrofit;
import retrofit2.CallAdapter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

@Deprecated
public class AppConfig {
    private DriveApi service;
    private final SessionIdInterceptor config;

    public AppConfig(SessionIdInterceptor config) {
        this.config = config;
        // config is assigned before this call because initService adds it to the interceptor
        // chain.
        this.initService();
    }

    public static String getBaseUrl() {
        return "https://api.carshare.example/";
    }

    private HttpLoggingInterceptor.Level getLogLevel() {
        return HttpLoggingInterceptor.Level.NONE;
    }

    /**
     * The part's filename is the last path segment of imagePath, and the body is labelled
     * image/png whatever the file holds.
     */
    public static MultipartBody.Part createImagePart(String imagePath, String partName) {
        File file = new File(imagePath);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("image/png"),
                file
        );
        return MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
    }

    private void initService() {
        HttpLoggingInterceptor logger = (new HttpLoggingInterceptor())
                .setLevel(this.getLogLevel());

        OkHttpClient client =
                (new OkHttpClient.Builder())
                        .addInterceptor(logger)
                        .addInterceptor(this.config)
                        .addInterceptor(new LocaleHeaderInterceptor())
                        .addInterceptor(new UserAgentInterceptor())
                        .connectTimeout(0L, TimeUnit.MILLISECONDS)
                        .readTimeout(0L, TimeUnit.MILLISECONDS)
                        .writeTimeout(0L, TimeUnit.MILLISECONDS)
                        .build();

        CallAdapter.Factory callAdapterFactory = ResultCallAdapterFactory.create();

        service = (new Retrofit.Builder())
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(callAdapterFactory)
                .build().create(DriveApi.class);
    }

    public static String formatDouble(double value) {
        // String.valueOf(2.5) gives "2.5"; the replace turns any comma into a dot.
        return String.valueOf(value).replace(",", ".");
    }

    public DriveApi getService() {
        return this.service;
    }
}
