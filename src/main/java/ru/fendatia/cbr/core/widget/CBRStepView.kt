package ru.fendatia.cbr.core.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.fendatia.cbr.R

/**
 * A list row of the SDK (intro items, documents, moderator comments): an icon, a title and a
 * subtitle, an end icon, and the state of the step that it stands for.
 */
open class CBRStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), CBRStepStateProvider {

    // Null until the constructor has run: the view's own constructor may already ask for the
    // drawable state.
    private var stepState: CBRStepState? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.cbr_layout_step_view, this, true)
    }

    override var CBRStepState: CBRStepState
        get() = stepState ?: ru.fendatia.cbr.core.widget.CBRStepState.INIT
        set(value) {
            if (value != stepState) {
                stepState = value
                refreshDrawableState()
            }
        }

    fun setTitle(title: CharSequence?) = showText(R.id.cbr_step_title, title)

    fun setSubtitle(subtitle: CharSequence?) = showText(R.id.cbr_step_subtitle, subtitle)

    fun setIconStart(icon: Drawable?) = showIcon(R.id.cbr_step_icon_start, icon)

    fun setIconEnd(icon: Drawable?) = showIcon(R.id.cbr_step_icon_end, icon)

    private fun showText(id: Int, text: CharSequence?) {
        findViewById<TextView>(id)?.apply {
            this.text = text
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun showIcon(id: Int, icon: Drawable?) {
        findViewById<ImageView>(id)?.apply {
            setImageDrawable(icon)
            visibility = if (icon == null) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray =
        mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), CBRStepStateDrawable)
}
