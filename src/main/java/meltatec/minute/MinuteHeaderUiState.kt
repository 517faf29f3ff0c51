/*
 * Header state where a null description means loading and a failure shows nothing.
 */
package meltatec.minute

data class MinuteHeaderUiState(
    val title: String,
    val description: Result<String>?
)
