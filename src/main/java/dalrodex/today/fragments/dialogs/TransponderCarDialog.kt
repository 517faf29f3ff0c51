/*
 * Shows a full-screen notice with a title, body and optional discount line, all passed as string
 * arguments by newInstance. onViewCreated reads them, with missing keys falling back to empty
 * strings, and then wires the close control. Tapping it posts the result key
 * TransponderCarDialog.ON_DISMISS with an empty bundle and dismisses the dialog.
 */
package dalrodex.today.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import app.binding.FourLabelBinding
import app.ui.views.showDialog
import androidx.core.os.bundleOf
import dalrodex.today.fragments.base.BaseDialogFragment

/**
 * A dialog to show information about discount for user with transpondered car
 */
class TransponderCarDialog : BaseDialogFragment() {

    lateinit var binding: FourLabelBinding

    private fun setupClickListeners() {
        binding.tertiaryText.setOnClickListener { onCloseClicked(it) }
    }

    /**
     * The clicked view is ignored; the suppression keeps the listener-shaped signature without a
     * warning.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClicked(view: View) {
        setFragmentResult("TransponderCarDialog.ON_DISMISS", bundleOf())
        dismiss()
    }

    private fun showContent(title: String, text: String, discountText: String) {
        binding.quaternaryText.text = title
        binding.primaryText.text = text

        // An empty discount hides the line with GONE so it takes no space, and a non-empty one
        // makes it visible again.
        if (discountText.isNotEmpty()) {
            binding.secondaryText.text = discountText
            binding.secondaryText.visibility = View.VISIBLE
        } else {
            binding.secondaryText.visibility = View.GONE
        }
    }

    override fun isFullScreen() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: (ViewGroup?),
        savedInstanceState: (Bundle?)
    ): View {
        binding = FourLabelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: (Bundle?)
    ) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments nothing is filled in and the close listener is never attached.
        arguments?.let {
            showContent(
                it.getString("TITLE", ""),
                it.getString("TEXT", ""),
                it.getString("DISCOUNT", "")
            )
            setupClickListeners()
        }
    }

    companion object {
        fun newInstance(
            fragmentManager: FragmentManager,
            title: String,
            text: String,
            discountText: String
        ): DialogFragment = TransponderCarDialog().apply {
            arguments = Bundle().apply {
                putString("TITLE", title)
                putString("TEXT", text)
                putString("DISCOUNT", discountText)
            }
            showDialog(fragmentManager)
        }
    }
}
