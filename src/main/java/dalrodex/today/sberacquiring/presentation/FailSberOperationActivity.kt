/*
 * Shows a failure screen for an acquiring operation, set up entirely from the extras that start()
 * puts into the launch intent. On creation it reports the screen to the injected FlowPresenter
 * with the flow type. It then optionally shows a retry control, wires a close icon and fills in
 * the texts. Retry tracks a retry click and finishes with result code 1704, while close finishes
 * without setting a result, so the caller that launched with request code 1703 can tell the two
 * apart. Root padding follows the system bar insets so content stays clear of the edge-to-edge
 * bars.
 */
package dalrodex.today.sberacquiring.presentation

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import app.designsystem.DrawableResources
import screen.analytics.FlowPresenter
import javax.inject.Inject
import resources.DrawableLoader
import app.ui.views.ActivityViewBindingProperty
import app.ui.views.setOnClickAction
import dalrodex.today.AppResourceIds
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.databinding.ActivityFailSberOperationBinding

@AndroidEntryPoint
class FailSberOperationActivity : Hilt_FailSberOperationActivity() {

    private val binding by ActivityViewBindingProperty(this, ActivityFailSberOperationBinding::inflate)

    @Inject
    lateinit var presenter: FlowPresenter

    /**
     * Resolved once, on first use: the typed lookup is used from API 33 and the cast otherwise.
     * With no intent, no extra, or an extra that is not a FlowScreenType, BOOKING is used, even
     * though start() itself defaults to REGISTRATION.
     */
    private val flowType by lazy {
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra(EXTRA_FLOW, FlowScreenType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra(EXTRA_FLOW) as? FlowScreenType
            }
        } ?: FlowScreenType.BOOKING
    }

    private fun setupTryAgainButton() {
        // The retry control stays as laid out unless the extra is explicitly true, and a missing
        // extra counts as false.
        if (intent.extras?.getBoolean(EXTRA_WITH_TRY_AGAIN) == true) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.setOnClickAction(::onTryAgainClicked)
        }
    }

    private fun onTryAgainClicked() {
        presenter.trackRetryClick(flowType)
        // Setting result 1704 before finish() is what delivers it to the caller's result callback.
        setResult(1704)
        finish()
    }

    private fun setupCloseButton(): ImageView =
        binding.headerInclude.avatarImage
            .apply {
                setImageDrawable(DrawableLoader.getDrawable(this@FailSberOperationActivity, DrawableResources.ic_close))
                setOnClickListener(::onCloseClicked)
            }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun setupTexts() {
        intent.extras?.run {
            // A missing or blank title falls back to the default text
            val title = getString(EXTRA_TITLE)
            binding.footerText.text =
                if (title.isNullOrBlank()) this@FailSberOperationActivity.getString(AppResourceIds.str_default_try_again_text) else title
            // start() turns a null subtitle into an empty string, so when launched through it the
            // subtitle view is always overwritten, possibly with empty text.
            getString(EXTRA_SUBTITLE)?.also { binding.subtitleText.text = it }
        }
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            ::applyInsetPadding
        )
    }

    private fun applyInsetPadding(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Left and right padding are kept, while top and bottom become the system bar insets. For
        // example, a 24px status bar and a 48px navigation bar give top 24 and bottom 48.
        binding.root.setPadding(
            binding.root.paddingLeft,
            statusBars.top,
            binding.root.paddingRight,
            statusBars.bottom
        )
        return insets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0))
        ViewCompat.requestApplyInsets(binding.root)
        setContentView(binding.root)
        presenter.trackAppeared(flowType)
        setupTryAgainButton()
        setupCloseButton()
        setupTexts()
        setupWindowInsets()
    }

    companion object {

        private const val EXTRA_FLOW = "EXTRA_FLOW"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_SUBTITLE = "EXTRA_SUBTITLE"
        private const val EXTRA_WITH_TRY_AGAIN = "EXTRA_WITH_TRY_AGAIN"

        fun start(
            title: String?,
            subtitle: String?,
            withTryAgain: Boolean,
            activity: Activity,
            flow: FlowScreenType = FlowScreenType.REGISTRATION,
        ) {
            activity.startActivityForResult(
                Intent(activity, FailSberOperationActivity::class.java)
                    .putExtra(EXTRA_SUBTITLE, subtitle.orEmpty())
                    .putExtra(EXTRA_TITLE, title.orEmpty())
                    .putExtra(EXTRA_WITH_TRY_AGAIN, withTryAgain)
                    .putExtra(EXTRA_FLOW, flow),
                1703
            )
        }
    }
}
