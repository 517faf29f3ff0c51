/*
 * Inflates an empty layout whose root must be a FrameLayout, hands that root to FrameRootHolder
 * and returns it as the fragment's view. There is no view model, config or listener.
 */
package spay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.payment.FrameRootHolder
import spay.sdk.R

internal class EmptyLayoutFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent, so no container layout params are applied.
        val rootView = layoutInflater.inflate(R.layout.spay_layout_empty, null, false)
            ?: throw NullPointerException("rootView")
        // Throws ClassCastException if the layout root is not a FrameLayout.
        val result = rootView as FrameLayout
        FrameRootHolder(result)
        return result
    }
}
