/*
 * Shows a PDF whose address comes from the launching intent's "URL" extra, with an optional
 * "TOOLBAR_TITLE" extra as the screen title. The two companion launchers build that intent. The
 * view model is created lazily from the URL. The Compose screen reads page values from it, and a
 * reported load error opens a dialog that closes the activity.
 */
package dalrodex.today.pdfviewer.presentation.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelLazy
import common.GetMapTypeUseCase
import di.AppComponent
import java.io.FileNotFoundException
import ui.R
import utils.AlertDialogs.ButtonColorOnShowListener
import viewer.PdfViewerScreen
import dalrodex.today.pdfviewer.presentation.viewmodel.PdfViewerViewModel

class PdfViewerActivity : BaseActivity() {

    /**
     * Built on first access: the factory reads the "URL" extra and throws FileNotFoundException if
     * it is absent, so a launch without it fails when the view model is first used.
     */
    private val defaultPdfViewerViewModel by ViewModelLazy(
        PdfViewerViewModel::class, { viewModelStore },
        { PdfViewerViewModel.provideFactory(appComponent, this, this.intent.getStringExtra("URL") ?: throw FileNotFoundException()) },
        { defaultViewModelCreationExtras }
    )

    override fun getViewModel(): PdfViewerViewModel = defaultPdfViewerViewModel
    /**
     * Must be assigned before the view model is first read, because the factory passes it in;
     * reading it while unset throws.
     */
    lateinit var appComponent: AppComponent

    companion object {
        /**
         * Sets only the "URL" extra, so the screen's title comes out null.
         */
        fun start(context: Context, url: String) {
            val activityIntent = Intent(context, PdfViewerActivity::class.java)
            val launchIntent = activityIntent.putExtra("URL", url)
            context.startActivity(launchIntent)
        }

        @JvmStatic
        fun launchFromFragment(fragment: GetMapTypeUseCase, url: String, title: String) {
            val activityIntent = Intent(fragment.requireContext(), PdfViewerActivity::class.java)
            val launchIntent = activityIntent.putExtra("TOOLBAR_TITLE", title)
            fragment.startActivity(launchIntent.putExtra("URL", url))
        }
    }

    @Composable
    override fun ComposeView() {
        PdfViewerScreen(
            title = intent.getStringExtra("TOOLBAR_TITLE"),
            onBackPressed = {
                finish()
            },
            pageNumber = defaultPdfViewerViewModel.h(),
            pageCount = defaultPdfViewerViewModel.g(),
            onError = {
                showLoadFailureAlert()
            },
            showShareButton = false
        )
    }

    private fun showLoadFailureAlert() = AlertDialog.Builder(this)
        .setTitle(getString(R.string.pdf_viewer_load_failure_title))
        .setMessage(getString(R.string.pdf_viewer_load_failure_message))
        .setPositiveButton(getString(R.string.pdf_viewer_load_failure_button_title)) { dialog, _ ->
            finish()
            dialog.dismiss()
        }
        .create()
        .apply {
            // The listener is attached before show() so it runs when the dialog first appears.
            setOnShowListener(ButtonColorOnShowListener(this , this@PdfViewerActivity ,  R.color.ui_alertDialogHighLightColor))
            show()
        }
}
