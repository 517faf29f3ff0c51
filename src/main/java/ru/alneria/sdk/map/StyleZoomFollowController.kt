/*
 * Follow controller whose state is held natively and which drives the style zoom, animating
 * changes over 300 ms unless another duration is passed. The zoom bounds and the target zoom are
 * set through separate native calls.
 */
package ru.alneria.sdk.map

class StyleZoomFollowController : ru.alneria.sdk.map.FollowController {
    constructor(nativePtr: Long) : super(nativePtr)

    constructor(animationDuration: ru.alneria.sdk.Duration = ru.alneria.sdk.Duration.ofMilliseconds(300)) : this(_constructor(animationDuration))

    companion object {
        @JvmStatic
        private external fun _constructor(animationDuration: ru.alneria.sdk.Duration): Long
    }

    external fun setStyleZoomRange(minStyleZoom: ru.alneria.sdk.map.StyleZoom, maxStyleZoom: ru.alneria.sdk.map.StyleZoom)

    external fun setStyleZoom(styleZoom: ru.alneria.sdk.map.StyleZoom)
}
