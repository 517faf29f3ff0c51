package util

import android.content.res.Configuration

/** The part of the resource configuration that changes which resource loads: its night mode. */
fun Configuration.configurationKey(): Int = uiMode and Configuration.UI_MODE_NIGHT_MASK
