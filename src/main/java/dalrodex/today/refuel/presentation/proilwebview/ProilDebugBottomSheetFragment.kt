/*
 * Shows a list of debug strings in a bottom sheet dialog that opens fully expanded. The strings
 * are read from the fragment arguments under PROIL_DEBUG_ITEM_LIST and copied once into
 * ItemAdapter, which binds each one to a TitleOnlyBinding row. The sheet behavior is configured
 * from the dialog's show listener. An adapter data observer scrolls the list toward its end when
 * rows are reported as inserted. An arguments Bundle must be set before the view is created,
 * because requireArguments throws when there is none.
 */
package dalrodex.today.refuel.presentation.proilwebview

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FragmentProilDebugBottomSheetDialogBinding
import app.binding.TitleOnlyBinding
import app.ui.views.viewBinding
import app.res.ViewIds
import app.ui.component.ThemeIds
import dalrodex.today.LayoutIds

class ProilDebugBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * First read in onViewCreated, after onCreateView has returned the view it binds to.
     */
    private val binding by viewBinding(FragmentProilDebugBottomSheetDialogBinding::bind)

    override fun getTheme() = ThemeIds.BOTTOM_SHEET

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            // This is deferred until the dialog is shown, when its content, including the
            // bottom_sheet container, exists to be looked up.
            setOnShowListener { configureBottomSheet(this@ProilDebugBottomSheetFragment, it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The two-argument inflate attaches the layout to container whenever container is
        // non-null.
        return inflater.inflate(LayoutIds.fragment_proil_debug_bottom_sheet_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        // orEmpty turns a missing key into an empty list, which shows no rows.
        val items = requireArguments().getStringArrayList(PROIL_DEBUG_ITEM_LIST).orEmpty()

        val adapter = ItemAdapter(items)
        recyclerView.adapter = adapter

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // This returns NO_POSITION when no row is fully visible, for example before the
                // first layout, and the code then falls through to scroll to positionStart.
                val lastVisibleMessagePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                if (lastVisibleMessagePosition != RecyclerView.NO_POSITION) {
                    // Example with 10 rows after the insert: one row at 9 gives 9 >= 9, true.
                    // Three rows at 7 give 7 >= 9, false, which scrolls to row 9.
                    val isScrolledToTheBottom = positionStart >= adapter.itemCount - 1
                    val atLastMesage = lastVisibleMessagePosition == positionStart - 1
                    // The early scroll to the last row runs unless the insert is the final row and
                    // the row just before it was fully visible.
                    if (!isScrolledToTheBottom || !atLastMesage) {
                        recyclerView.scrollToPosition(adapter.itemCount - 1)
                        return
                    }
                }
                // Reached only when no row is fully visible, or when the single new last row
                // follows a fully visible one.
                recyclerView.scrollToPosition(positionStart)
            }
        })
    }

    private fun configureBottomSheet(
        bottomSheetFragment: ProilDebugBottomSheetFragment,
        dialog: DialogInterface
    ) {
        val bottomSheet =
            (dialog as BottomSheetDialog).findViewById<FrameLayout>(ViewIds.bottom_sheet)
        // The !! throws if the dialog has no bottom_sheet view.
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Together with STATE_EXPANDED, skipping the collapsed state means a downward drag hides
        // the sheet instead of stopping at peek height.
        bottomSheetBehavior.skipCollapsed = true
        // Lets back presses cancel the dialog. Outside touches are enabled separately in
        // onCreateDialog.
        bottomSheetFragment.isCancelable = true
    }

    private inner class ItemViewHolder(private val binding: TitleOnlyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: String) {
            binding.titleView.text = item
        }
    }

    private inner class ItemAdapter(items: List<String>) : RecyclerView.Adapter<ItemViewHolder>() {

        private val items: List<String> = items
        /**
         * Only this list is read for binding and counting. addAll copies the elements in, so later
         * changes to the passed list do not show.
         */
        private val displayedItems: MutableList<String> = ArrayList()

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(displayedItems[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = TitleOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return displayedItems.size
        }

        /**
         * Initializers run in declaration order, so this block must stay below displayedItems.
         * Moved above it, replaceItems would run on an uninitialized list.
         */
        init {
            replaceItems(items)
        }

        fun replaceItems(items: List<String>) {
            displayedItems.clear()
            displayedItems.addAll(items)
            // This reports a full data change, not an insertion, so it does not trigger the
            // onItemRangeInserted observer.
            notifyDataSetChanged()
        }
    }

    companion object {

        /**
         * Key under which the caller stores the string list in the fragment arguments.
         */
        private const val PROIL_DEBUG_ITEM_LIST = "PROIL_DEBUG_ITEM_LIST"
    }
}
