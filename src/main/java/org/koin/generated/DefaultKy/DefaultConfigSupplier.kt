/*
 * A single shared zero-argument function object that yields a ConfigProvider without any input.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

/**
 * Always returns ClientConfig.DEFAULT.
 */
object DefaultConfigSupplier : Lambda<ConfigProvider>(0), () -> ConfigProvider {
    override fun invoke(): ConfigProvider = ClientConfig.DEFAULT
}
