/*
 * Order screen fragment on BaseFragment2. It shows a horizontal, snapping list of card items built
 * from two delegates, plus a hint list, and sends clicks to OrderViewModel as fixed action
 * objects. setupListeners builds the adapters and then calls bindListeners itself. bindState
 * collects eleven view-model streams while the fragment is STARTED, each driving one part of the
 * binding. onStart sends EmptyScreen; onStop sends FallbackState before calling super.onStop.
 */
package spay.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import payment.AddCardClick
import payment.AddCardDelegate
import app.payment.BnplSnapHelper
import payment.CardActionsFactory
import payment.CardListDelegate
import payment.CardSelectClick
import app.payment.EmptyScreen
import app.payment.FallbackState
import spay.ui.FragmentOrderBinding
import app.payment.MultiTypeAdapter
import payment.NoCardClick
import app.payment.NtItemDiffCallback
import payment.OrderCardSelectionAdapter
import spay.ui.OrderViewModel
import payment.PayClick
import payment.RouteNavigator
import payment.SdkConfig

public class OrderFragment : BaseFragment2<OrderViewModel, FragmentOrderBinding>() {

    /**
     * The lateinit adapters are assigned in setupListeners; the collectors and the lists reach
     * them through these fields.
     */
    lateinit var concatAdapter: MultiTypeAdapter
    lateinit var adapter: RouteNavigator
    lateinit var cardSelectionAdapter: OrderCardSelectionAdapter

    override fun createBinding(): ViewBinding {
        return FragmentOrderBinding.inflate(layoutInflater)
    }

    override val viewModelClass: Class<OrderViewModel> = OrderViewModel::class.java

    override fun setupListeners() {
        cardSelectionAdapter = OrderCardSelectionAdapter()

        // Items in the amount list are drawn either as card entries or as an add-card entry,
        // depending on which delegate takes them.
        concatAdapter = MultiTypeAdapter(
            delegates = arrayOf(
                CardListDelegate(),
                AddCardDelegate(),
            )
        )

        // Horizontal and not reversed, so items run from the start edge.
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.spaySloRvAmount.apply {
            layoutManager = manager
            adapter = concatAdapter
            BnplSnapHelper(CardActionsFactory(this@OrderFragment)).attachToRecyclerView(this)
        }

        // Hint item clicks go unchanged to viewModel.onAction.
        adapter = RouteNavigator(
            diffCallback = NtItemDiffCallback(),
            itemClick = { viewModel.onAction(it) }
        )

        binding.spaySloRvHintHelper.adapter = adapter

        // Wires the click listeners right after the adapters. A repeated call replaces each view's
        // previous listener, because setOnClickListener keeps only one.
        bindListeners()
    }

    override fun loadConfig() {
        // With no component holder, config stays as it was and initialize is skipped.
        val holder = SdkConfig.componentHolder
        if (holder != null) {
            config = holder.component.provideConfig()
            holder.component.initialize()
        }
    }

    override fun bindState() {
        // Captured once so every collector below shares the same context and binding references.
        val context = requireContext()
        val viewBinding = binding

        val cardsFlow = viewModel.cardsState.asFlow()
        // Each stream gets its own coroutine, so a slow collector does not hold up the others; all
        // of them stop when the fragment leaves STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                cardsFlow.collect { updateSavedCardsUi(it, viewBinding, context) }
            }
        }

        // selectedCard, insuranceState, userDataState and alertState are collected directly, while
        // the other sources go through asFlow first.
        val selectedCardFlow = viewModel.selectedCard
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedCardFlow.collect { it.handle(viewBinding) }
            }
        }

        val loadingFlow = viewModel.loadingState.asFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is ignored; every emission just shows the loading UI again.
                loadingFlow.collect { showLoadingUi() }
            }
        }

        val bonusFlow = viewModel.bonusState.asFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                bonusFlow.collect { it.handle(viewBinding, context) }
            }
        }

        val errorFlow = viewModel.errorState.asFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                errorFlow.collect { it.handle(viewBinding) }
            }
        }

        val insuranceFlow = viewModel.insuranceState
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                insuranceFlow.collect { it.handle(viewBinding) }
            }
        }

        val graphFlow = viewModel.graphState.asFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The latest graph state is assigned straight to the graph view, so only the
                // newest value remains visible.
                graphFlow.collect { viewBinding.spaySloSbgcvGraph.state = it }
            }
        }

        val bnplFlow = viewModel.bnplState.asFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                bnplFlow.collect { it.handle(viewBinding, context) }
            }
        }

        // filterNotNull drops empty emissions, so the four-part destructuring below only runs on a
        // present value.
        val userDataFlow = viewModel.userDataFlow.asFlow().filterNotNull()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Components are taken in order: user, order, amount, loans, and passed to
                // showUserData in that same order.
                userDataFlow.collect { (user, order, amount, loans) ->
                    viewBinding.spaySloSudcvUserData.showUserData(user, order, amount, loans)
                }
            }
        }

        val userDataStateFlow = viewModel.userDataState
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // true shows the user-data skeleton placeholder; false hides it.
                userDataStateFlow.collect {
                    if (it) viewBinding.spaySloSudcvUserData.setSkeletonState() else viewBinding.spaySloSudcvUserData.hideSkeletonState()
                }
            }
        }

        val alertFlow = viewModel.alertState
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                alertFlow.collect { it.handle(viewBinding) }
            }
        }
    }

    override fun bindListeners() {
        // Each view sends one fixed action object; for example, tapping spaySloMbPay sends
        // AddCardClick and nothing else.
        with(binding) {
            spaySloMbPay.setOnClickListener { viewModel.onAction(AddCardClick) }
            spaySloAcbCancel.setOnClickListener { viewModel.onAction(CardSelectClick) }
            spaySloCompositeBtnBnpl.setOnClickListener { viewModel.onAction(NoCardClick) }
            spaySloCvCardSelectionButton.setOnClickListener { viewModel.onAction(PayClick) }
            // Syrovel button actions are passed straight to the view model.
            spaySyrovelBtn.sendAction = { viewModel.onAction(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, the counterpart of FallbackState in onStop.
        viewModel.onAction(EmptyScreen)
    }

    override fun onStop() {
        // Sent before super.onStop, the reverse of onStart, where the action follows
        // super.onStart.
        viewModel.onAction(FallbackState)

        super.onStop()
    }
}
