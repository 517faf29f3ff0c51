/*
 * A FrameLayout that inflates a fixed layout and, while attached to a window, binds its child
 * views to a RoadEventCardModel built for the current event. Every binding stores what it opens in
 * closeables. These are closed before each rebinding and on detach, so the setter and the attach
 * and detach callbacks keep at most one live binding. The photo view's measured size flows back to
 * the model through photoSize, and the model's action and removal results are forwarded to the
 * public callbacks.
 */
package ru.alneria.sdk.road_events

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.platform.DirectUiThreadExecutor
import ru.alneria.sdk.ui.setTextAndVisibility
import utils.closeQuietly

/**
 * Представление [RoadEvent]-ов.
 */
public class RoadEventCard : FrameLayout {
    private val nameView: TextView
    private val descriptionView: TextView
    private val lanesView: TextView
    private val scheduleView: TextView
    private val timestampAndUserView: TextView
    private val photoView: ImageView
    private val actionsView: ViewGroup
    /**
     * The card rebinds only when the new event is unequal to the old one and the view is attached.
     * A detached card binds later, in onAttachedToWindow.
     */
    public var event: RoadEvent? = null
        set(value) {
            if (field != value) {
                field = value
                if (isAttachedToWindow) {
                    attachToEvent(value)
                }
            }
        }

    /**
     * The callbacks are read when each result arrives, so they can be set or replaced after
     * binding.
     */
    public var onActionCompleted: ((RoadEventAction, ActionResult) -> Unit)? = null
    public var onRemoveCompleted: ((ActionResult) -> Unit)? = null
    /**
     * This lives outside any single model and is passed to each new one, so the last measured
     * photo size carries over across rebindings.
     */
    private val photoSize = MutableStatefulChannel(ScreenSize())

    public constructor(context: Context) : this(context, null)

    public constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    public constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // The layout must be inflated into this view before the lookups below. requireViewById
        // throws if an id is absent.
        inflate(context, R.layout.dgis_road_event_card, this)

        nameView = requireViewById<TextView>(R.id.dgisRoadEventCardName)
        descriptionView = requireViewById<TextView>(R.id.dgisRoadEventCardDescription)
        lanesView = requireViewById<TextView>(R.id.dgisRoadEventCardLanes)
        scheduleView = requireViewById<TextView>(R.id.dgisRoadEventCardSchedule)
        timestampAndUserView = requireViewById<TextView>(R.id.dgisRoadEventCardTimestampAndUser)
        photoView = requireViewById<ImageView>(R.id.dgisRoadEventPhoto)
        actionsView = requireViewById<ViewGroup>(R.id.dgisRoadEventCardActions)
    }

    /**
     * This holds everything the current binding opened: the model, its channel connections and the
     * layout-listener remover.
     */
    private val closeables: MutableList<AutoCloseable> = mutableListOf()

    private fun attachToEvent(event: RoadEvent?) {
        // The previous binding is closed first, so an old model can no longer push updates into
        // these views.
        for(closeable in closeables) {
            closeable.closeQuietly()
        }
        closeables.clear()
        // Action buttons are rebuilt on every binding and stay hidden unless at least one is
        // added.
        actionsView.removeAllViews()
        actionsView.visibility = GONE
        if(event == null) {
            nameView.setTextAndVisibility(null)
            descriptionView.setTextAndVisibility(null)
            lanesView.setTextAndVisibility(null)
            scheduleView.setTextAndVisibility(null)
            timestampAndUserView.setTextAndVisibility(null)
            photoView.setImageBitmap(null)
        } else {
            // The model itself is registered, so it closes together with its subscriptions.
            val model = RoadEventCardModel(event, photoSize, context)
                .also { closeables.add(it) }
            nameView.setTextAndVisibility(model.name)
            descriptionView.setTextAndVisibility(model.description)
            lanesView.setTextAndVisibility(model.lanes)
            scheduleView.setTextAndVisibility(model.schedule)
            // joinToString uses ", " as its separator, so a creation time "10:15" and author
            // "user" become "10:15, user".
            timestampAndUserView.setTextAndVisibility(listOf(model.creationTime, model.author).joinToString())
            // Photo updates go through DirectUiThreadExecutor because they touch the ImageView.
            // The other two connections pass no executor.
            closeables.add(model.photoChannel.connect(DirectUiThreadExecutor) {
                photoView.setImageBitmap(it)
            })
            closeables.add(model.actionCompletedChannel.connect {
                onActionCompleted?.invoke(it.first, it.second)
            })
            closeables.add(model.removeCompletedChannel.connect {
                onRemoveCompleted?.invoke(it)
            })
            if(model.actions.isNotEmpty()) {
                for(action in model.actions) {
                    val actionView = RoadEventActionButton(action, context)
                    // A weight of 1 gives each button an equal share of the row.
                    val lp = LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT,
                        1f
                    )
                    actionsView.addView(actionView, lp)
                }
                actionsView.visibility = VISIBLE
            }
            // The layout listener is removed together with the other subscriptions of this binding.
            val layoutListener = View.OnLayoutChangeListener { _, l, t, r, b, _, _, _, _ ->
                photoSize.value = ScreenSize(r - l, b - t)
            }
            // The listener's size is right minus left by bottom minus top, so l=0, r=300, t=0,
            // b=200 gives ScreenSize(300, 200).
            photoView.addOnLayoutChangeListener(layoutListener)
            closeables.add(AutoCloseable { photoView.removeOnLayoutChangeListener(layoutListener) })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The current event is bound again on each attach, because detaching closed the earlier
        // subscriptions.
        attachToEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detach, the views keep their last content and buttons but receive no further
        // updates until the next attach.
        for(closeable in closeables) {
            closeable.closeQuietly()
        }
        closeables.clear()
    }
}
