/*
 * Supplies LoyaltyBonusInfo items to a ViewPager2, with one LoyaltyProfileLVLInfoFragment per
 * page. The list changes only through updateItems. It diffs the old and new lists with
 * DiffCallback, replaces the contents, then sends the diff to the adapter so only the affected
 * pages update. getTitle reads the same list, so a title always matches its page.
 */
package dalrodex.today.loyalty.presentation.profile

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import loyalty.LoyaltyBonusInfo

class LoyaltyProfilePagerAdapter(parent: Fragment) :
    FragmentStateAdapter(parent) {
    private var items: MutableList<LoyaltyBonusInfo> = mutableListOf()
    private val fragment = parent

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        return LoyaltyProfileLVLInfoFragment.newInstance(items[position])
    }

    fun updateItems(newData: List<LoyaltyBonusInfo>) {
        // DiffCallback is given the items list itself, so the diff has to finish before clear and
        // addAll change that list.
        val diffCallback = DiffCallback(items, newData)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items.clear()
        items.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }

    fun getTitle(position: Int): String = items[position].title

    private class DiffCallback(
        private val oldList: List<LoyaltyBonusInfo>,
        private val newList: List<LoyaltyBonusInfo>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        /**
         * Items match only when they are equal as whole objects, and areContentsTheSame is checked
         * only for pairs that pass this test.
         */
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition] == newList[newPosition]
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            val oldItem = oldList[oldPosition]
            val newItem = newList[newPosition]

            // Progress fields are compared through safe calls, so two items that both have null
            // progress count as equal here.
            return oldItem.title == newItem.title &&
                oldItem.description == newItem.description &&
                oldItem.progress?.currentProgress == newItem.progress?.currentProgress &&
                oldItem.progress?.totalProgress == newItem.progress?.totalProgress
        }

        /**
         * Every change reports the same one-element payload list, whichever field differed.
         */
        override fun getChangePayload(oldPosition: Int, newPosition: Int): Any {
            return listOf(ChangePayload.VALUE)
        }

        private enum class ChangePayload {
            VALUE
        }
    }
}
