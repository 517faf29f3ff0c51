package ru.alneria.sdk.map

import ru.alneria.sdk.Context

/**
 * The native handle comes from _constructor; setOpacity acts on that native source directly.
 */
class RasterTileSource(nativePtr: Long) : Source(nativePtr) {

    /**
     * Creates a RasterTileSource from a sublayer name and a url template
     *
     * @param sublayerName Sublayer name for RasterTileSource
     * @param sourceTemplate The template of RasterTileSource
     */
    constructor(context: Context, sublayerName: String, sourceTemplate: RasterUrlTemplate) : this(
        _constructor(context, sublayerName, sourceTemplate)
    )

    /**
     * Set the source opacity
     *
     * @param opacity Source opacity
     */
    external fun setOpacity(opacity: Opacity)

    companion object {
        // @JvmStatic makes the native side bind this as a static method of RasterTileSource.
        @JvmStatic
        private external fun _constructor(
            context: Context,
            sublayerName: String,
            sourceTemplate: RasterUrlTemplate
        ): Long
    }
}
