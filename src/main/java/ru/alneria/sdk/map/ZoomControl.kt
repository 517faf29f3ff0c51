/*
 * Map control view that inflates a layout with two zoom buttons and binds them to a
 * ZoomControlModel created in attachToMap. Each button mirrors the model's enabled channel and
 * reports touch down, up and cancel as the model's pressed state. The channel subscriptions are
 * kept in closeables, and detachFromMap clears the touch listeners and closes those subscriptions
 * along with the model.
 */
package ru.alneria.sdk.map

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import ru.alneria.sdk.R

/**
 * Кнопки увеличения и уменьшения зума на экране.
 * @property model модель кнопок зума.
 **/
public class ZoomControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MapControl(context, attrs, defStyle) {

    private var model: ZoomControlModel? = null
    /**
     * Subscriptions to the enabled channels, closed and emptied in detachFromMap.
     */
    private val closeables: MutableList<AutoCloseable> = ArrayList()

    init {
        inflate(context, R.layout.dgis_zoom_control, this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachButton(
        id: Int,
        button: ZoomControlButton,
    ) {
        // Throws if called before attachToMap assigns the model; the lambdas below capture this
        // local copy.
        val model = model!!
        val view = requireViewById<ImageButton>(id)

        closeables.add(model.isEnabled(button).connect { enabled ->
            view.isEnabled = enabled
            // A disabled button is forced unpressed, so a press begun before disabling does not
            // stay set in the model.
            if (!enabled) {
                model.setPressed(button, false)
            }
        })

        view.setOnTouchListener { _: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> model.setPressed(button, true)
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> model.setPressed(button, false)
            }
            // Returning false leaves the event unconsumed, so the ImageButton keeps its normal
            // press and click handling.
            false
        }
    }

    override fun attachToMap(map: Map) {
        // Must be assigned before attachButton, which reads it through model!!.
        this.model = ZoomControlModel(map)
        attachButton(R.id.dgis_zoom_in, ZoomControlButton.ZOOM_IN)
        attachButton(R.id.dgis_zoom_out, ZoomControlButton.ZOOM_OUT)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun detachFromMap(map: Map) {
        requireViewById<ImageButton>(R.id.dgis_zoom_in).setOnTouchListener(null)
        requireViewById<ImageButton>(R.id.dgis_zoom_out).setOnTouchListener(null)
        closeables.forEach { it.close() }
        closeables.clear()
        // The field is not cleared here; the next attachToMap replaces it with a new model.
        this.model?.close()
    }
}
