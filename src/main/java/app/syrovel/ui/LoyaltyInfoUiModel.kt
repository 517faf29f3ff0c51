/*
 * Groups the loyalty screen sections; the two index fields are plain Ints that are not checked
 * against list sizes here.
 */
package app.syrovel.ui

data class LoyaltyInfoUiModel(
    val title: String?,
    val details: DetailsUiModel?,
    val tasks: List<TaskUiModel>?,
    val currentTaskIndex: Int,
    val rewards: List<RewardUiModel>?,
    val currentRewardIndex: Int,
    val prime: PrimeUiModel?,
    val faq: FaqUiModel?,
)
