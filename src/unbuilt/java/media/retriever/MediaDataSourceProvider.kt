/*
 * Reports MediaDataSource as its handled type and returns a new DataSourceBuilder.Factory on each
 * create call.
 */
package media.retriever

import android.media.MediaDataSource
import components.DataSourceProvider
import sources.DataSourceBuilder
import kotlin.reflect.KClass

internal class MediaDataSourceProvider : DataSourceProvider<MediaDataSource> {
    override fun type(): KClass<MediaDataSource> = MediaDataSource::class

    override fun create(): DataSourceBuilder.Factory = DataSourceBuilder.Factory()
}
