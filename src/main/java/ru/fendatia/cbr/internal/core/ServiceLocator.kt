package ru.fendatia.cbr.internal.core

import android.content.Context
import com.squareup.picasso.Picasso
import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository

/** The SDK's shared objects for one launch, made on first use. */
class ServiceLocator(private val context: Context) {

    /** Loads the SDK's remote images (document previews, icons). */
    val picasso: Picasso by lazy { Picasso.Builder(context.applicationContext).build() }

    private val common = CommonRepository()
    private val data = DynamicDataRepository()

    /** The SDK's state as the host sees it. */
    fun commonRepository(): CommonRepository = common

    /** The server's strings, configuration and applicant. */
    fun dataRepository(): DynamicDataRepository = data
}
