package org.koin.generated.DefaultKy

import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// the app's own Application is not in the build yet
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class DeviceIdProviderTest {

    @Test
    fun deviceIdIsTheHashedAndroidIdAndStaysOnceStored() {
        val context = RuntimeEnvironment.getApplication()
        Settings.System.putString(context.contentResolver, "android_id", "a1b2c3")
        val expected = MessageDigest.getInstance("SHA-256").digest("a1b2c3".toByteArray())
            .joinToString("") { "%02x".format(it) }

        assertEquals(expected, DeviceIdProvider(context, DeviceIdStorage()).deviceId)

        // a later start reads the stored id instead of hashing the (now different) android id
        Settings.System.putString(context.contentResolver, "android_id", "other")
        assertEquals(expected, DeviceIdProvider(context, DeviceIdStorage()).deviceId)
    }
}
