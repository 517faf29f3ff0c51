package entities

/**
 * The before-booking info as the server sends it; any text may be missing
 * (written from its one reader, meltatec's BeforeBookInfoMapper).
 */
data class BeforeBookInfo(
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val actionText: String?
)
