/*
 * Helpers that turn a byte source into a ModelDataLoader and pass it to the createModelData
 * overload that accepts one. Each source can be a fixed array, an app asset or a caller-supplied
 * function.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.globalApplicationContext

fun createModelData(context: Context, data: ByteArray): ModelData {
    return createModelData(context, object : ModelDataLoader {
        // Every load call returns this same array reference, without copying it.
        override fun load(): ByteArray = data
    })
}

/**
 * The bytes are read through the global application context, not through any context argument, and
 * use closes the stream even if reading fails.
 */
private fun loadFromAsset(assetName: String): ByteArray {
    return globalApplicationContext.assets.open(assetName).use { stream ->
        stream.readBytes()
    }
}

fun modelDataFromAsset(context: Context, assetName: String): ModelData {
    // The asset is read only when the loader's load is invoked, not when this function returns.
    return createModelData(context) { loadFromAsset(assetName) }
}

fun createModelData(context: Context, loader: () -> ByteArray): ModelData {
    return createModelData(context, object : ModelDataLoader {
        override fun load(): ByteArray = loader()
    })
}
