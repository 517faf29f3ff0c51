package app.payment

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import spay.sdk.R

/** The stand-in bank screen's view (spay.ui.FakeBankFragment), which no file holds; the screen binds no view of it. */
class FragmentFakeBankBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentFakeBankBinding =
            FragmentFakeBankBinding(inflater.inflate(R.layout.spay_fragment_fake_bank, null, false))
    }
}
