/*
 * Shows one loyalty level page. newInstance stores a LoyaltyBonusInfo in the arguments, and
 * onViewCreated reads it back to fill the layout. The title goes to messageText, bindProgress
 * shows or hides the progress bar and counters, and fillBonusItems adds one row per bonus group.
 * Nothing is filled when the argument is missing or has another type.
 */
package dalrodex.today.loyalty.presentation.profile

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import app.binding.RubTextGroupBinding
import app.binding.RubTextPairBinding
import app.binding.TodayLoadingBinding
import loyalty.LoyaltyBonusInfo
import app.ui.views.setGone
import app.ui.views.setVisible
import app.ui.views.viewBinding
import app.ui.views.withMviArguments
import dalrodex.today.LayoutIds
import dalrodex.today.core.views.BaseMviFragment

class LoyaltyProfileLVLInfoFragment : BaseMviFragment(LayoutIds.loyaltyProfileContent) {

    private val binding by viewBinding(ContentBindingFunction)

    private fun loadBonusInfo() {
        arguments?.let { bundle ->
            if (bundle.containsKey(BONUS_INFO_KEY)) {
                // From Tiramisu on, the typed getParcelable is used. Older releases use the
                // untyped call plus a safe cast, so a value of another type becomes null.
                val bonusInfoUIModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(BONUS_INFO_KEY, LoyaltyBonusInfo::class.java)
                } else {
                    bundle.getParcelable<Parcelable>(BONUS_INFO_KEY) as? LoyaltyBonusInfo?
                }
                // A null model leaves the layout exactly as it was inflated.
                bonusInfoUIModel?.let {
                    with(binding) {
                        messageText.text = it.title
                        bindProgress(it)
                        fillBonusItems(it)
                    }
                }
            }
        }
    }

    /**
     * Sets the description, then appends one row per inner list, in order. A single item fills a
     * two-text pair with its title as secondary and its subtitle as primary. Any other size fills
     * a four-label group from the first and last items only; with three items, the middle one is
     * not shown. first() and last() need at least one element.
     */
    private fun TodayLoadingBinding.fillBonusItems(bonusInfoUIModel: LoyaltyBonusInfo) {
        titleText.text = bonusInfoUIModel.description
        bonusInfoUIModel.bonusList.forEach { itemList ->
            if (itemList.size == 1) {
                RubTextPairBinding.inflate(layoutInflater).apply {
                    with(itemList.first()) {
                        secondaryText.text = title
                        primaryText.text = subTitle
                        loadingLayout.addView(root)
                    }
                }
            } else {
                // The first item fills the third and first labels, and the last item fills the
                // fourth and second labels.
                RubTextGroupBinding.inflate(layoutInflater).apply {
                    with(itemList.first()) {
                        thirdLabel.text = title
                        firstLabel.text = subTitle
                    }
                    with(itemList.last()) {
                        fourthLabel.text = title
                        secondLabel.text = subTitle
                    }
                    loadingLayout.addView(root)
                }
            }
        }
    }

    /**
     * The bar and the current-value text are hidden first, so they stay hidden when progress is
     * null. footerText is not hidden here, so without progress it keeps its layout visibility.
     * Returns footerText when progress was bound, otherwise null.
     */
    private fun TodayLoadingBinding.bindProgress(bonusInfoUIModel: LoyaltyBonusInfo): TextView? {
        progressIndicator.setGone()
        actionText.setGone()
        bonusInfoUIModel.progress?.let { progressModel ->
            val currentProgress = progressModel.currentProgress
            val totalProgress = progressModel.totalProgress
            progressIndicator.apply {
                setVisible()
                // This is a truncated percentage: 3 of 8 gives 0.375 × 100 = 37.5, which is set as
                // 37. A total of 0 gives Infinity or NaN as a float, and toInt turns these into
                // Int.MAX_VALUE or 0.
                progress = (currentProgress.toFloat() / totalProgress * 100).toInt()
            }
            actionText.apply {
                setVisible()
                text = progressModel.currentProgress.toString()
            }
            footerText.apply {
                setVisible()
                text = totalProgress.toString()
            }
            return footerText
        }
        return null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super, once the view exists, so the binding can reach its views.
        loadBonusInfo()
    }

    companion object {

        private const val BONUS_INFO_KEY = "BONUS_INFO_KEY"

        /**
         * Stores the model under BONUS_INFO_KEY, the key that loadBonusInfo reads back.
         */
        fun newInstance(
            loyaltyBonusInfoUIModel: LoyaltyBonusInfo
        ): BaseMviFragment = LoyaltyProfileLVLInfoFragment().withMviArguments(
            BONUS_INFO_KEY to loyaltyBonusInfoUIModel
        )
    }
}
