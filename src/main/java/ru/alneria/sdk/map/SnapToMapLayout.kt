/*
 * Places child views over a map by translating each one to the screen position of a geographic
 * point given in its LayoutParams. When the view is attached, it finds the enclosing MapView and
 * waits for the map asynchronously. It then stores the map camera and subscribes to camera moves,
 * and each move marks all children stale and requests layout. onLayout projects each child's point
 * through the camera, then shifts the child by its anchor and pixel offset. Detaching drops the
 * camera and closes everything registered, and layout does nothing until a camera exists.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import ru.alneria.sdk.geometry.GeoPointWithElevation
import utils.closeQuietly

/**
 * Размещает дочерние view в точках карты. Должен находиться внутри MapView.
 * Положение каждого view задается через [LayoutParams].
 */
class SnapToMapLayout
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ViewGroup(context, attrs, defStyle) {

    // Per-child placement data; the XML constructor keeps the defaults, so such a child sits at
    // geo point (0, 0) with a (0, 0) anchor until position is set in code.
    class LayoutParams : ViewGroup.LayoutParams {
        var position: GeoPointWithElevation = GeoPointWithElevation(0.0, 0.0)

        /**
         * Точка на view, которой само вью будет привязано к position.
         * Задается в единичных координатах вью.
         * (0, 0) - левый верхний угол, (1, 1) - правый нижнее, (0.5, 0.5) - центр.
         */
        var anchor: Anchor = Anchor()

        /**
         * Смещение view относительно position на экране в пикселях.
         */
        var offsetX: Float = 0f
        var offsetY: Float = 0f

        constructor(width: Int, height: Int, position: GeoPointWithElevation, anchor: Anchor = Anchor(), offsetX: Float = 0f, offsetY: Float = 0f) : super(width, height) {
            this.position = position
            this.anchor = anchor
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        constructor(c: Context, attrs: AttributeSet) : super(c, attrs)

        /**
         * Placement fields are copied only when the source is this LayoutParams type; any other
         * source keeps only its width and height.
         */
        constructor(source: ViewGroup.LayoutParams) : super(source) {
            (source as? LayoutParams)?.let {
                this.position = it.position
                this.anchor = it.anchor
                this.offsetX = it.offsetX
                this.offsetY = it.offsetY
            }
        }
    }

    // Holds the camera and its position subscription so that both are closed together on detach; a
    // later attach registers fresh ones.
    private val closeables = mutableListOf<AutoCloseable>()
    private var camera: Camera? = null
    // Starts true so that the first layout after the camera arrives places every child, not only
    // those that requested layout.
    private var needUpdateAllChildren = true

    // Rejecting other types makes ViewGroup convert them through generateLayoutParams(p), so
    // onLayout's cast always succeeds.
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is SnapToMapLayout.LayoutParams

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams? =
        attrs?.let { LayoutParams(context, it) }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? =
        p?.let { LayoutParams(it) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isInEditMode) {
            return
        }

        val mapView = findMapView(this)
            ?: throw RuntimeException("SnapToMapLayout should be placed inside MapView")

        mapView.getMapAsync { map ->
            if (!isAttachedToWindow) {
                return@getMapAsync
            }

            camera = map.camera.also {
                closeables.add(it)
                closeables.add(
                    it.positionChannel.connect { position2d ->
                        needUpdateAllChildren = true
                        requestLayout()
                    }
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        camera = null
        closeables.forEach { it.closeQuietly() }
        closeables.clear()

        super.onDetachedFromWindow()
    }

    // The bounds l, t, r, b are ignored: every child is laid out at (0, 0) and positioned only by
    // translation.
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val camera = this.camera ?: return

        camera.projection.use { projection ->
            childLoop@ for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility == GONE) {
                    continue@childLoop
                }

                // A child that requested layout is measured unspecified, so it takes its own
                // wanted size.
                if (child.isLayoutRequested) {
                    val measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    child.measure(measureSpec, measureSpec)
                    child.layout(0, 0, child.measuredWidth, child.measuredHeight)
                } else if (needUpdateAllChildren) {
                    // Нет реакции на изменение только лейаута ребенка
                    // тк непонятно как его отловить
                    // нужно будет либо возложить на пользователя дергать requestLayout сдесь,
                    // либо сделать другой враппер
                } else {
                    // A child with no layout request while the camera has not moved keeps its
                    // previous translation.
                    continue@childLoop
                }

                val layoutParams = child.layoutParams as LayoutParams
                val screenPoint = projection.mapToScreen(layoutParams.position)

                // A point with no screen projection moves the child 1,000,000 px away rather than
                // changing its visibility.
                if (screenPoint == null) {
                    child.translationX = 1_000_000f
                    child.translationY = 1_000_000f
                } else {
                    // Example: a 100×40 child with anchor (0.5, 1) and offset (0, -8) gets x = -50
                    // and y = -48, so a screen point (300, 500) gives a translation of (250, 452).
                    val x = -child.width * layoutParams.anchor.x + layoutParams.offsetX
                    val y = -child.height * layoutParams.anchor.y + layoutParams.offsetY

                    child.translationX = screenPoint.x + x
                    child.translationY = screenPoint.y + y
                }
            }
        }

        // Cleared only after the loop, so a later layout without a camera move touches only
        // children that request it.
        needUpdateAllChildren = false
    }
}
