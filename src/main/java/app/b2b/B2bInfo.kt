/*
 * Serializable model holding a balance with its owner and value, a description text, and a titled
 * list of limit items, all as strings.
 */
package app.b2b

import kotlinx.serialization.Serializable

@Serializable
data class B2bInfo(
    val balance: Balance,
    val description: String,
    val limits: Limits,
) {

    @Serializable
    data class Balance(
        val owner: String,
        val value: String,
    )

    @Serializable
    data class Limits(
        val title: String,
        val items: List<Item>,
    )

    @Serializable
    data class Item(
        val title: String,
        val description: String,
    )
}
