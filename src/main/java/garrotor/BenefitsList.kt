package garrotor

/** The benefits program's summary, with the fields the repository's mapping fills. */
data class BenefitsList(
    val benefits: List<String>?,
    val title: String?,
    val description: String?,
    val button: String?,
    val imageUrl: String? = null,
    val link: String = "",
)
