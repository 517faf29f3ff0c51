/*
 * A send button for the road-event card. When bound to a model, it forwards clicks to
 * onSendClicked and follows canSendChannel to turn itself on or off. Each hook it sets up is
 * stored in closeables, so the base class's detachFromModel removes them when the model changes or
 * the view leaves the window.
 */
package ru.alneria.sdk.road_events

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.alneria.sdk.R
import ru.alneria.sdk.platform.DirectUiThreadExecutor

/**
 * Кнопка подтверждения отправки уведомления о событии
 */
public class AddRoadEventButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AddRoadEventControl(context, attrs, defStyle) {
    private val view: TextView

    init {
        inflate(context, R.layout.dgis_add_road_event_button, this)
        view = requireViewById<TextView>(R.id.dgisAddRoadEventButton)
    }

    override fun attachToModel(model: AddRoadEventCardModel) {
        view.setOnClickListener { model.onSendClicked() }
        // Removing the click listener on detach stops taps from reaching a model that has been
        // replaced or cleared.
        closeables.add(AutoCloseable { view.setOnClickListener(null) })

        closeables.add(
            model.canSendChannel.connect(DirectUiThreadExecutor) { canSend ->
                val colorRes =
                    if (canSend) R.color.dgis_on_secondary else R.color.dgis_on_secondary_dimmed
                // The text color is dimmed and the button is disabled while canSend is false.
                view.setTextColor(ContextCompat.getColor(context, colorRes))
                view.isEnabled = canSend
            }
        )
    }
}
