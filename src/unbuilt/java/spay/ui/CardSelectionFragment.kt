/*
 * Shows the card list for an order: it inflates and checks the layout, builds a MultiTypeAdapter
 * of card, spacer and footer delegates, and feeds it the view model's card list while the fragment
 * is at least STARTED. The sum stream fills a formatted text view and makes it visible, and
 * onStart and onStop send CardSelectionStarted and CardSelectionStopped. The adapter field is
 * shared by setupListeners, bindState and onCardClick, and setupListeners must assign it before
 * either of the others uses it.
 */
package spay.ui

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import flow.toFlow

import kotlinx.coroutines.launch

import app.payment.SdkConfig
import payment.CardItemDelegate
import spay.ui.CardSelectionBinding
import payment.CardSelectionStarted
import payment.CardSelectionStopped
import payment.FooterItemDelegate
import app.payment.MultiTypeAdapter
import payment.OrderViewModel
import payment.SpacerItemDelegate

import spay.sdk.R

internal class CardSelectionFragment :
    BaseFragment<OrderViewModel, CardSelectionBinding>() {

    override val viewModelClass: Class<OrderViewModel>
        get() = OrderViewModel::class.java

    lateinit var adapter: MultiTypeAdapter

    // Inflates the layout and fails with the name of the first required view that is missing.
    override fun createBinding(): CardSelectionBinding {
        // viewId tracks the lookup in progress, so a failure names the missing view; the title is
        // checked for presence only and is not stored.
        val view = layoutInflater.inflate(R.layout.spay_layout_card_selection, null, false)
        var viewId = R.id.spay_slcs_actv_order_sum
        val orderSum = ViewBindings.findChildViewById<AppCompatTextView>(view, viewId)
        if (orderSum != null) {
            viewId = R.id.spay_slcs_actv_order_sum_old
            val orderSumOld = ViewBindings.findChildViewById<AppCompatTextView>(view, viewId)
            if (orderSumOld != null) {
                viewId = R.id.spay_slcs_actv_title
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, viewId) != null) {
                    // The root cast happens before the card list lookup, so a root of another type
                    // throws ClassCastException even when the list is present.
                    val root = view as ConstraintLayout
                    viewId = R.id.spay_slcs_rv_cards_list
                    val cardsList = ViewBindings.findChildViewById<RecyclerView>(view, viewId)
                    if (cardsList != null) {
                        return CardSelectionBinding(root, orderSum, orderSumOld, cardsList)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * With no component in SdkConfig, config is left as it was and prepare() is not called.
     */
    override fun loadConfig() {
        val component = SdkConfig.component
        if (component != null) {
            config = component.getConfig()
            // prepare runs only after config has been assigned from the same component.
            component.dependencies.prepare()
        }
    }

    override fun bindState() {
        // Both collectors capture the binding read here and use it for every later emission.
        val binding = this.binding
        // requireContext throws if the fragment is not attached when bindState runs.
        val context = requireContext()

        val sum = viewModel.sum.toFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sum.collect { value ->
                    binding.spaySlcsActvOrderSum.isVisible = true
                    // Each emission sets the view visible and formats the value through the
                    // spay_order_sum string resource.
                    binding.spaySlcsActvOrderSum.text =
                        context.getString(spay.sdk.R.string.spay_order_sum, value)
                }
            }
        }

        val cardList = viewModel.cardList.toFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // adapter is lateinit, so a card list emission that arrives before setupListeners
                // has assigned it throws UninitializedPropertyAccessException.
                cardList.collect { cards ->
                    adapter.submitList(cards)
                }
            }
        }
    }

    override fun setupListeners() {
        // selectionEnabled.value is read once here, so later changes to it do not reach the card
        // or footer delegates; the footer's listener does nothing.
        adapter = MultiTypeAdapter(
            CardItemDelegate(
                showSelectedBg = viewModel.selectionEnabled.value,
                listener = ::onCardClick
            ),
            SpacerItemDelegate(),
            FooterItemDelegate(
                isVisible = viewModel.selectionEnabled.value,
                listener = {}
            )
        )

        binding.spaySlcsRvCardsList.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        viewModel.handleEvent(CardSelectionStarted)
    }

    override fun onStop() {
        super.onStop()
        viewModel.handleEvent(CardSelectionStopped)
    }

    /**
     * Calls setOnCardSelectedState for the clicked position first, then
     * setOnTokenPayDisabledState, both on the shared adapter.
     */
    private fun onCardClick(position: Int) {
        adapter.setOnCardSelectedState(position)
        adapter.setOnTokenPayDisabledState()
    }

}
