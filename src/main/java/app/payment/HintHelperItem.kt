/*
 * Hint text paired with a priority used to rank it.
 */
package app.payment

public data class HintHelperItem(
    val priority: Int,
    val text: TextSpec
)
