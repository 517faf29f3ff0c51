package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

/**
 * Always returns DefaultConfig.DEFAULT.
 */
object DefaultConfigSupplier : Lambda<DefaultConfig>(0), () -> DefaultConfig {
    override fun invoke(): DefaultConfig = DefaultConfig.DEFAULT
}
