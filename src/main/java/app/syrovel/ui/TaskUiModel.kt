/*
 * Immutable display data for a task: progress plus optional title, icon-bearing description,
 * current/total counter and period.
 */
package app.syrovel.ui

data class TaskUiModel(
    val progress: Float,
    val title: String?,
    val description: Description?,
    val counter: Counter?,
    val period: String?
) {
    data class Description(
        val text: String?,
        val icon: String?
    )

    data class Counter(
        val current: Int?,
        val total: Int?
    )
}
