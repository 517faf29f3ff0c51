/*
 * Implements a slide-to-act control for doors: the user drags the thumb (textView) sideways across
 * contentLayout, and a release near the far end asks the listener to open or close the doors. A
 * ViewDragHelper captures only the thumb and holds it to one row. When a release falls short, the
 * helper animates the thumb back through computeScroll. The doors state string selects the thumb's
 * text, background and visible icons, and sets its resting end through a ConstraintSet horizontal
 * bias.
 */
package dalrodex.today.ui.slider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import app.binding.OverlayBinding
import app.designsystem.DrawableResources
import slider.SliderListener as DoorsSliderListener
import androidx.customview.widget.ViewDragHelper as DragHelper
import app.ui.views.setVisibleIf
import dalrodex.today.AppResourceIds
import dalrodex.today.LayoutIds

class SliderView : ConstraintLayout {

    private lateinit var binding: OverlayBinding
    private var dragHelper: DragHelper? = null

    private var listener: DoorsSliderListener? = null

    private var doorsState: String? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(LayoutIds.sliderView, this, true)
        binding = OverlayBinding.bind(this)
        createDragHelper()
    }

    // Releasing the slider within 12% of the far edge triggers the action, otherwise it slides back.
    private fun onSliderReleased(sliderView: View) {
        // With a measured width of 1000 px the threshold is 120 px, so a closed slider fires once
        // the thumb's right edge is at 880 or more, and an open one once its left edge is at 120
        // or less. For any other state, including null, the release neither fires nor settles, and
        // the thumb stays where it was dropped.
        if (doorsState == "DOORS_IS_CLOSED") {
            val thresholdHorizontal = (measuredWidth * 0.12).toInt()
            if (sliderView.right >= measuredWidth - thresholdHorizontal) {
                listener?.onOpenDoorsRequested()
            } else {
                // settleCapturedViewAt returns true while movement remains, and posting an
                // animation frame leads to computeScroll, which keeps stepping the settle until it
                // ends.
                if (dragHelper!!.settleCapturedViewAt(paddingLeft, binding.textView.top)) {
                    ViewCompat.postInvalidateOnAnimation(this)
                }
            }
        } else if (doorsState == "DOORS_IS_OPEN") {
            val thresholdHorizontal = (measuredWidth * 0.12).toInt()
            if (sliderView.left <= thresholdHorizontal) {
                listener?.onCloseDoorsRequested()
            } else {
                if (dragHelper!!.settleCapturedViewAt(width - binding.textView.width, binding.textView.top)) {
                    ViewCompat.postInvalidateOnAnimation(this)
                }
            }
        }
    }

    private fun createDragHelper() {
        // A sensitivity of 1f keeps the default touch slop.
        dragHelper = DragHelper.create(
            binding.contentLayout,
            1f,
            object : DragHelper.Callback() {
                override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                    // The thumb's left edge stays between the left padding and the point where its
                    // right edge meets this view's right edge.
                    return left.coerceIn(paddingLeft, width - binding.textView.width)
                }

                override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                    return binding.textView.top
                }

                // A positive horizontal range together with a zero vertical range makes the helper
                // treat only sideways movement as a drag.
                override fun getViewHorizontalDragRange(child: View): Int {
                    return (measuredWidth - child.measuredWidth)
                }

                override fun getViewVerticalDragRange(child: View): Int {
                    return 0
                }

                override fun onViewReleased(sliderView: View, xvel: Float, yvel: Float) {
                    super.onViewReleased(sliderView, xvel, yvel)
                    onSliderReleased(sliderView)
                }

                override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                    return child == binding.textView
                }
            }
        )
    }

    private fun applyDoorsState(): ConstraintSet {
        val overlay = binding

        // A null state counts as closed for the text and the icons.
        val isOpen = doorsState == "DOORS_IS_OPEN"

        // While the slider is disabled, the background set by setDisable is kept, and only the
        // text and icons follow the state.
        if (isEnabled) {
            overlay.textView.setBackgroundResource(
                if (isOpen) {
                    DrawableResources.sliderOpenBackground
                } else {
                    DrawableResources.sliderClosedBackground
                }
            )
        }
        overlay.textView.setText(if (isOpen) AppResourceIds.sliderTextWhenOpen else AppResourceIds.sliderTextWhenClosed)

        overlay.imageOne.setVisibleIf(isOpen)
        overlay.imageThree.setVisibleIf(isOpen)

        overlay.imageFour.setVisibleIf(!isOpen)
        overlay.imageTwo.setVisibleIf(!isOpen)

        return buildConstraintSet()
    }

    override fun computeScroll() {
        if (dragHelper!!.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    fun buildConstraintSet(): ConstraintSet {
        val overlay = binding

        val cSet = ConstraintSet()
        // Cloning the current layout keeps every other constraint, so applying the set changes
        // only the thumb's bias.
        cSet.clone(overlay.contentLayout)

        cSet.setHorizontalBias(
            overlay.textView.id,
            if (doorsState == "DOORS_IS_CLOSED") {
                0.0f
            } else {
                1.0f
            }
        )
        cSet.applyTo(overlay.contentLayout)

        return cSet
    }

    /**
     * Events are consumed even when the slider is disabled, so they are not passed on. Disallowing
     * intercept stops a parent from taking over an active drag.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled) {
            requestDisallowInterceptTouchEvent(true)
            dragHelper!!.processTouchEvent(event)
        }
        return true
    }

    fun setDisable(disabled: Boolean) {
        val overlay = binding
        isEnabled = !disabled

        overlay.textView.setBackgroundResource(
            if (disabled) {
                DrawableResources.sliderDisabledBackground
            } else {
                if (doorsState == "DOORS_IS_CLOSED") {
                    DrawableResources.sliderClosedBackground
                } else {
                    DrawableResources.sliderOpenBackground
                }
            }
        )
    }

    fun setDoorsState(doorState: String?) {
        // Setting the same state again is ignored, so a repeated update does not rebuild the
        // constraints or snap the thumb back.
        if (doorsState == doorState) return
        doorsState = doorState
        applyDoorsState()
    }

    /** Puts the thumb back at the resting end of the current doors state. */
    fun reset() {
        buildConstraintSet()
    }

    fun setListener(listener: DoorsSliderListener?) {
        this.listener = listener
    }
}
