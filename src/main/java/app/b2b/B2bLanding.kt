/*
 * Plain model, not marked serializable, of description rows (icon URL and text) and action links
 * carrying their own colours and URL.
 */
package app.b2b

data class B2bLanding(
    val descriptions: List<Description>,
    val links: List<Links>
) {

    data class Description(
        val iconUrl: String,
        val text: String,
    )

    data class Links(
        val title: String,
        val backgroundColor: String,
        val textColor: String,
        val actionUrl: String,
    )
}
