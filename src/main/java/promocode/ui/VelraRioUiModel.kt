/*
 * Immutable UI model with a required id and nullable sections; the nested data classes give each
 * section value equality and copy.
 */
package promocode.ui

data class VelraRioUiModel(
    val id: String,
    val code: String?,
    val features: List<Feature>?,
    val description: Description?,
    val deeplinks: List<Deeplink>?,
    val activationResult: ActivationResult?,
    val banner: Banner?,
) {
    data class Feature(
        val title: String,
        val text: String
    )

    /**
     * A null textColor leaves the colour unset, as the type allows no colour.
     */
    data class Description(
        val title: String,
        val textColor: Int?
    )

    data class Deeplink(
        val title: String,
        val url: String
    )

    data class ActivationResult(
        val title: String,
        val subtitle: String,
        val textColor: Int?,
        val backgroundColor: Int?
    )

    /**
     * The switch's visibility, enabled and checked states are three independent flags that nothing
     * here keeps consistent.
     */
    data class Banner(
        val title: String,
        val subtitle: String,
        val imageUrl: String,
        val switchEnabled: Boolean,
        val switchChecked: Boolean,
        val switchVisible: Boolean
    )

}
