/*
 * Screen fragment on BaseFragment2 that shows two lists and forwards user actions to
 * HelpersViewModel. Hint items go through a RouteNavigator in spaySlhRvHintHelper, and banners go
 * through a three-delegate MultiTypeAdapter in spaySlhRvHelpers. setupListeners creates both
 * adapters, so it has to run before bindState, whose collectors submit lists to them. bindState
 * collects five streams from the view model only while the fragment is STARTED. onStart and onStop
 * report the screen's visibility to the view model.
 */
package spay.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import app.payment.BnplSnapHelper
import payment.CancelClick
import app.payment.CardActionHandler
import app.payment.CardItemDelegate
import app.payment.CardItemDelegate2
import payment.CardItemFactory
import payment.CardSelectionCallback
import app.payment.EmptyStateSection
import spay.ui.FragmentHelpersBinding
import spay.ui.HelpersViewModel
import app.payment.ItemSpacingDecoration
import app.payment.MerchantAdapter
import app.payment.MultiTypeAdapter
import app.payment.NtItemDiffCallback
import payment.RouteNavigator
import payment.ScreenStopped
import payment.SdkConfig
import payment.SnapConfig
import payment.TouchBlocker
import spay.sdk.R

public class HelpersFragment : BaseFragment2<HelpersViewModel, FragmentHelpersBinding>() {

    /**
     * Both adapters are lateinit and set in setupListeners; a collector that runs earlier would
     * throw on access.
     */
    lateinit var concatAdapter: MultiTypeAdapter
    lateinit var adapter: RouteNavigator

    override fun createBinding(): ViewBinding {
        return FragmentHelpersBinding.inflate(layoutInflater)
    }

    override val viewModelClass: Class<HelpersViewModel> = HelpersViewModel::class.java

    override fun setupListeners() {
        // Clicked items are passed unchanged to viewModel.onAction as actions.
        adapter = RouteNavigator(
            diffCallback = NtItemDiffCallback(),
            itemClick = { viewModel.onAction(it) }
        )

        binding.spaySlhRvHintHelper.apply {
            adapter = this@HelpersFragment.adapter
            addOnItemTouchListener(TouchBlocker())
        }

        // Each delegate gets its own wrapper around this fragment, and all three share one adapter
        // for the banner list.
        concatAdapter = MultiTypeAdapter(
            delegates = arrayOf(
                MerchantAdapter(CardActionHandler(this@HelpersFragment)),
                CardItemDelegate(CardSelectionCallback(this@HelpersFragment)),
                CardItemDelegate2(CardItemFactory(this@HelpersFragment))
            )
        )
        binding.spaySlhRvHelpers.adapter = concatAdapter

        // Spacing comes from the spay_8dp dimension, converted to whole pixels for the current
        // screen density.
        binding.spaySlhRvHelpers.addItemDecoration(
            ItemSpacingDecoration(spacing = binding.spaySlhRvHelpers.context.resources.getDimensionPixelSize(R.dimen.spay_8dp))
        )

        BnplSnapHelper(SnapConfig()).attachToRecyclerView(binding.spaySlhRvHelpers)
    }

    override fun loadConfig() {
        // Without a component holder, config keeps its previous value and initialize is not
        // called.
        val holder = SdkConfig.componentHolder
        if (holder != null) {
            config = holder.component.provideConfig()
            holder.component.initialize()
        }
    }

    override fun bindListeners() {
        binding.spaySlhMbCancel.setOnClickListener {
            viewModel.onAction(CancelClick)
        }
    }

    override fun bindState() {
        // Context and binding are read once here, and every collector below reuses these same
        // references.
        val context = requireContext()
        val viewBinding = binding

        val bannersFlow = viewModel.banners.asFlow()
        // repeatOnLifecycle starts collecting each time the fragment reaches STARTED and cancels
        // on stop, so the list receives no updates while the screen is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                bannersFlow.collect { concatAdapter.submitList(it) }
            }
        }

        val deeplinkFlow = viewModel.deeplink.asFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each deeplink value is passed to proceedResultFlow in the order it arrives.
                deeplinkFlow.collect { proceedResultFlow(it) }
            }
        }

        val promoItemsFlow = viewModel.promoItems.asFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                promoItemsFlow.collect { items -> adapter.submitList(items) }
            }
        }

        val partsFlow = viewModel.partsFlow.asFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emitted value is passed whole to showPartsData.
                partsFlow.collect { data -> showPartsData(data) }
            }
        }

        val actions = viewModel.actions
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each action applies itself to the captured binding and context;
                // viewModel.actions is collected directly, without asFlow.
                actions.collect { action -> action.handle(viewBinding, context) }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Sent on every start; paired with ScreenStopped, which is sent after super.onStop.
        viewModel.onAction(EmptyStateSection)
    }

    override fun onStop() {
        super.onStop()

        viewModel.onAction(ScreenStopped)
    }
}
