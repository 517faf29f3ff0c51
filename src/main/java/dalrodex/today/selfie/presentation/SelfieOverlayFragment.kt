/*
 * Full-screen overlay that shows a centred hint with two buttons and keeps its root inside the
 * system bars by setting margins. "Retake" hands control to the host activity, which opens the
 * camera. "Submit" starts the repository's selfie timer on the injected scope and closes the host
 * activity. The host is found by a safe cast, so both actions do nothing to the activity when the
 * fragment sits in another host.
 */
package dalrodex.today.selfie.presentation

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActionBarBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.selfie.data.SelfieRepository
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import app.ui.views.viewBinding
import dalrodex.today.AppResourceIds
import dalrodex.today.LayoutIds

/** Full-screen overlay for the selfie-and-passport flow. */
@AndroidEntryPoint
class SelfieOverlayFragment : Hilt_SelfieOverlayFragment(LayoutIds.fragment_car_selfie) {

    private val binding by viewBinding(ActionBarBinding::bind)

    @Inject
    lateinit var selfieSubmitter: SelfieRepository

    @Inject
    lateinit var coroutineScope: CoroutineScope

    /**
     * Null before attach or under any other activity; callers use ?. so the button actions then
     * skip the host.
     */
    private val hostActivity: SelfieWithPassportActivity?
        get() = activity as? SelfieWithPassportActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets()
        setupMessage()
        initButtons()
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            applyInsetMargins(view, insets)
        }
    }

    private fun applyInsetMargins(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Margins, not padding, shrink the whole overlay. For example, a 24px status bar gives
        // topMargin 24. The cast expects the root's parent to be a FrameLayout.
        val params = view.layoutParams as FrameLayout.LayoutParams
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        params.topMargin = systemInsets.top
        params.leftMargin = systemInsets.left
        params.bottomMargin = systemInsets.bottom
        params.rightMargin = systemInsets.right
        view.layoutParams = params
        // Consuming the insets stops child views from applying the same bar sizes again.
        return WindowInsetsCompat.CONSUMED
    }

    private fun setupMessage() {
        with(binding.footer) {
            label.text = getString(AppResourceIds.selfie_overlay_hint)
            label.textAlignment = View.TEXT_ALIGNMENT_CENTER
            // The start icon is removed so the centred label is not pushed sideways.
            iconStart.setGone()
        }
    }

    private fun initButtons() {
        with(binding) {
            cancelButton.setOnClickAction { onRetakeClicked() }
            confirmButton.setOnClickAction { onSubmitClicked() }
        }
    }

    private fun onRetakeClicked() {
        hostActivity?.startInspection()
    }

    private fun onSubmitClicked() {
        // The launch is not awaited. finish() runs at once, and the timer call continues on the
        // injected scope, not on this fragment's lifecycle.
        coroutineScope.launch {
            selfieSubmitter.startSelfieTimer()
        }
        hostActivity?.finish()
    }

    companion object {
        fun newInstance(): SelfieOverlayFragment = SelfieOverlayFragment()
    }
}
