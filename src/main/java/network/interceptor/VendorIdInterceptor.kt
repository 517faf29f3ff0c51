/*
 * OkHttp interceptor that rebuilds every outgoing request with an added x-vendorID header, whose
 * value comes from androidId() on the given DeviceIdProvider, then passes it down the chain.
 */
package network.interceptor

import app.device.DeviceIdProvider
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class VendorIdInterceptor(private val androidIdManager: DeviceIdProvider) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().addHeader("x-vendorID", androidIdManager.androidId()).build()
        return chain.proceed(request)
    }
}
