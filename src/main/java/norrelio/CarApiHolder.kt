/*
 * Exposes a companion factory that builds the CarApi implementation from a configured Retrofit
 * instance.
 */
package norrelio

import retrofit2.Retrofit

public interface CarApiHolder {

    public companion object CarApiFactory {
        internal fun createCarApi(retrofit: Retrofit): CarApi {
            return retrofit.create(CarApi::class.java)
        }
    }
}
