package org.koin.generated.DefaultKy

import android.content.Context

/** The device the ID SDK runs on, as `ScreenSizeProvider` reads it: the context whose display it measures. */
class DeviceInfo(val context: Context)
