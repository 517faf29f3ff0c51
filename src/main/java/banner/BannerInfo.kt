/*
 * Holds one banner's id, title, link, image and its Int-typed colours.
 */
package banner

data class BannerInfo(
    val bannerId: String,
    val titleText: String,
    val titleColor: Int,
    val link: String,
    val image: String,
    val backgroundColor: Int,
    val gradientColor: Int,
)
