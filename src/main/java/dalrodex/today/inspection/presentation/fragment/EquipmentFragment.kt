/*
 * Runs the equipment check screen of an inspection: a list of equipment items comes from
 * EquipmentViewModel state and is shown through EquipmentAdapter. The confirm button sends the
 * adapter's available names to the view model. Each navigation event the view model emits makes
 * the screen publish an "EQUIPMENT_FINISHED_TAG" result to the parent fragment manager. The
 * negative button depends on the isInZone flag in the state and opens a finish-order bottom sheet.
 * Back presses are swallowed for as long as the view lives.
 */
package dalrodex.today.inspection.presentation.fragment

import app.tariff.EquipmentAdapter
import app.analytics3.CarAnalytics
import app.analytics3.CarDoorsOpenScreenTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import extensions.collectWithLifecycle
import javax.inject.Inject
import inspection.model.EquipmentItem
import app.presentation.EquipmentViewModel
import app.ui.views.setOnClickAction
import app.ui.views.setVisibleIf
import dalrodex.today.databinding.FragmentCarEquipmentBinding
import dalrodex.today.inspection.presentation.fragment.finish.FinishOrderBottomSheet

internal class EquipmentFragment : Hilt_EquipmentFragment<FragmentCarEquipmentBinding>() {

    @Inject
    lateinit var tracker: CarAnalytics

    @Inject
    lateinit var helper: CarDoorsOpenScreenTracker

    override val bindingInflater: (LayoutInflater) -> FragmentCarEquipmentBinding =
        FragmentCarEquipmentBinding::inflate
    private val binding get() = getBinding()

    private val viewModel: EquipmentViewModel by viewModels()

    companion object

    private val adapter by lazy { EquipmentAdapter() }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Analytics fire only when navigator info has a car id. The order id and step may still be
        // null.
        navigator?.info?.carId?.let { tracker.trackCarEquipmentCheckScreenAppeared(it, router?.orderId, router?.orderStep?.toString()) }

        setupRootInsets()
        setupBackPressed()
        observeViewModel()
    }

    /**
     * The bundle has no payload beyond its type tag, so the listener learns only that this step
     * ended.
     */
    private fun sendFinishedResult() {
        parentFragmentManager.setFragmentResult(
            "INSPECTION_TAG",
            bundleOf("INSPECTION_FRAGMENT_TYPE" to "EQUIPMENT_FINISHED_TAG"),
        )
    }

    /**
     * A null isInZone leaves the button as it was and returns null. Otherwise visibility follows
     * the flag and the click is rebound on every state update.
     */
    private fun updateZoneButton(isInZone: Boolean?): MaterialButton? =
        isInZone?.let {
            binding.negativeButton.apply {
                setVisibleIf(isInZone)
                setOnClickAction { showFinishSheet(isInZone) }
            }
        }

    /**
     * A null list keeps whatever the adapter already holds.
     */
    private fun submitEquipment(equipmentModels: List<EquipmentItem>?) =
        equipmentModels?.let(adapter::setEquipment)

    private fun setupConfirmClick() {
        binding.positiveButton.setOnClickAction {
            navigator?.info?.carId?.let { info ->
                tracker.trackCarIsCheckedButton(
                    carId = info,
                    orderId = router?.orderId,
                    orderState = router?.orderStep?.toString(),
                )
            }
            // The names are read from the adapter when the button is clicked, so they reflect the
            // list last submitted.
            viewModel.onAdapterItemClick(adapter.getAvailableNames())
        }
    }

    private fun showFinishSheet(isInZone: Boolean) {
        // With isInZone false the click does nothing, even though the action stays bound.
        if (isInZone) {
            FinishOrderBottomSheet
                .newInstance(
                    order = router,
                    car = navigator,
                    isStartedFromStatusFragment = false,
                )
                .show(parentFragmentManager, "FinishOrderBottomSheet")
        }
    }

    /**
     * The layout manager is built from activity, which is nullable here.
     */
    private fun setupRecyclerView(): RecyclerView =
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = this@EquipmentFragment.adapter
        }

    /**
     * Besides back handling, this also builds the list and binds the confirm button. The callback
     * is tied to viewLifecycleOwner, so it is dropped when the view is destroyed.
     */
    private fun setupBackPressed() =
        with(binding) {
            setupRecyclerView()
            setupConfirmClick()
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                // Back presses are swallowed while this screen is shown.
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() = Unit
                },
            )
        }

    /**
     * Both observers are attached before the view model's onViewCreated() runs, so whatever it
     * produces has a listener.
     */
    private fun observeViewModel() = viewModel.run {
        state.observe(viewLifecycleOwner) { state ->
            submitEquipment(state.equipment)
            updateZoneButton(isInZone = state.isInZone)
        }
        navigationEvents.collectWithLifecycle(viewLifecycleOwner) { sendFinishedResult() }
        onViewCreated()
    }
}
