package org.koin.generated.DefaultKy

import com.google.gson.Gson
import kotlinx.serialization.json.Json

/**
 * The two JSON engines of the ID SDK: kotlinx first, Gson where kotlinx fails. Defaults are written
 * (an event's fixed category is part of what it sends) and absent nulls are left out.
 */
object JsonEngines {
    private val kotlinx = Json {
        encodeDefaults = true
        explicitNulls = false
        ignoreUnknownKeys = true
    }
    private val gson = Gson()

    @JvmStatic
    fun kotlinxJson(): Json = kotlinx

    @JvmStatic
    fun gson(): Gson = gson
}
