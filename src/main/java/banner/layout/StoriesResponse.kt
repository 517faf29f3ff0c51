/*
 * Serializable stories payload: a nullable story list, each story holding banners whose layout may
 * be null.
 */
package banner.layout

import kotlinx.serialization.Serializable

@Serializable
internal class StoriesResponse(val stories: List<Story>?) {
    @Serializable
    class Story(val id: String, val banners: List<Banner>) {
        @Serializable
        class Banner(val id: String, val layout: BannerLayout?)
    }
}
