package models

/**
 * The before-booking info dialog's texts (written from its callers: BeforeBookInfoMapper fills
 * them in this order, the dialog's view model starts from the empty model).
 */
data class BeforeBookInfoModel(
    val title: String = "",
    val subtitle: String = "",
    val description: String = "",
    val actionText: String = ""
)
