/*
 * Serializable pair of string key and value, encoded under a fixed serial name instead of its
 * Kotlin class name.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.sber.platform.clickstream.clickstreamlite.internal.models.EventProperty")
data class EventProperty(
    val key: String,
    val value: String
)
