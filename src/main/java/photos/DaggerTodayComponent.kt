package photos

import android.view.View
import android.widget.TextView
import dalrodex.today.R
import registration.RegistrationStep

/**
 * The extra note of the Russian document steps' intro: which pages of the passport (main spread and
 * registration) or sides of the driving licence to photograph. [root] is the inflated step layout.
 */
class DaggerTodayComponent(
    private val root: View,
    private val step: RegistrationStep,
) {
    fun show() {
        val hint = root.findViewById<TextView>(R.id.cbr_step_hint) ?: return
        hint.setText(if (step == RegistrationStep.DL_PHOTOS) R.string.cbr_hint_dl else R.string.cbr_hint_passport)
        hint.visibility = View.VISIBLE
    }
}
