/*
 * Returns a new MediaSourceBuilder.Factory each time create is called.
 */
package media.retriever

import components.SourceFactory
import sources.MediaSourceBuilder

internal class MediaSourceFactory : SourceFactory {
    override fun create(): MediaSourceBuilder.Factory = MediaSourceBuilder.Factory()
}
