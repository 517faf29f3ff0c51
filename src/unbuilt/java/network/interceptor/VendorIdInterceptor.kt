package network.interceptor

import app.device.DeviceIdProvider
import java.io.IOException
import sp.b0_2
import sp.i0_2

/**
 * Adds the device's Android ID to every outgoing request as the "x-vendorID" header.
 */
class VendorIdInterceptor(private val androidIdManager: DeviceIdProvider) : b0_2 {
    @Throws(IOException::class)
    override fun intercept(chain: b0_2.a_2): i0_2 {
        // The header is set on a rebuilt copy of the request, and only that copy is sent down the
        // chain.
        val request = chain.request().j().a("x-vendorID", androidIdManager.getAndroidId()).b()
        return chain.b(request)
    }
}
