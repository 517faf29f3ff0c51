/*
 * Holds the application Context process-wide. Reading it before any assignment throws
 * NullPointerException.
 */
package ru.alneria.sdk

import android.content.Context

private var contextHolder: Context? = null

var globalApplicationContext: Context
    get() = contextHolder!!
    set(value) {
        contextHolder = value
    }
