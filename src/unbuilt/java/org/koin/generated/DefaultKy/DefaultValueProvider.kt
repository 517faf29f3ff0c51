package org.koin.generated.DefaultKy

/**
 * Default value provider for DeviceInfo.
 */
object DefaultValueProvider : () -> Any? {
    /**
     * A new DeviceInfo is created on every call; nothing is cached.
     */
    override fun invoke(): Any? = DeviceInfo.create()
}
