package ru.fendatia.cbr.internal.core

import android.content.Context
import com.squareup.picasso.Picasso
import ru.fendatia.cbr.internal.core.data.source.applicant.ApplicantRepository
import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository

/**
 * The SDK's shared objects for one launch, made on first use. The verification server's client is not
 * in the tree: the launch hands in the applicant's port to it ([applicantRepository]).
 */
class ServiceLocator(private val context: Context, private val applicants: ApplicantRepository) {

    /** Loads the SDK's remote images (document previews, icons). */
    val picasso: Picasso by lazy { Picasso.Builder(context.applicationContext).build() }

    private val common = CommonRepository()
    private val data = DynamicDataRepository()

    /** The SDK's state as the host sees it. */
    fun commonRepository(): CommonRepository = common

    /** The server's strings, configuration and applicant. */
    fun dataRepository(): DynamicDataRepository = data

    /** The flow's configuration is kept by the data repository. */
    fun configRepository(): DynamicDataRepository = data

    /** The applicant's side of the verification server. */
    fun applicantRepository(): ApplicantRepository = applicants
}
