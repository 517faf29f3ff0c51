/*
 * Declares suspend operations for loading banners and reporting a banner's open or closed state,
 * each returning a Result.
 */
package r00

import banner.Banner
import banner.BannerInfo
import banner.OpenState

interface BannerRepository {
    suspend fun shouldShowBanner(): Result<BannerInfo?>
    suspend fun getPromotionBanners(): Result<List<Banner>>
    suspend fun onBannerSeen(bannerId: String, status: OpenState): Result<Unit>
    suspend fun getMainScreenBanner(): Result<List<Banner>>
}
