/*
 * Holds the data for a details section: texts, caption parts, periods, a total, tasks and a button
 * title, with every field nullable. Period, Total and Task group their own texts, and only Period
 * carries a non-null flag, active.
 */
package app.syrovel.ui

data class DetailsUiModel(
    val title: String?,
    val description: String?,
    val caption: List<TextPart>?,
    val subtitle: String?,
    val periods: List<Period>?,
    val total: Total?,
    val tasks: List<Task>?,
    val buttonTitle: String?,
) {

    data class Period(
        val active: Boolean,
        val title: String?,
        val caption: String?,
        val value: String?,
        val dimension: String?,
    )

    data class Total(
        val title: String?,
        val subtitle: String?,
        val value: String?,
        val dimension: String?,
    )

    data class Task(
        val title: String?,
        val description: String?,
        val iconUrl: String?,
    )

}
