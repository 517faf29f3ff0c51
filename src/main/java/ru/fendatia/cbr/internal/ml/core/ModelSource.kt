package ru.fendatia.cbr.internal.ml.core

import android.content.Context
import okhttp3.OkHttpClient

/**
 * Sealed class, representing ML-model source.
 */
sealed class ModelSource {
    /**
     * Asset model source.
     *
     * @property context [Context].
     * @property path Path to asset with ML model.
     */
    data class Assets(
        private val context: Context,
        private val path: String,
    ) : ModelSource()

    /**
     * Remote model source.
     *
     * @property context [Context].
     * @property okHttpClient HTTP client used to load the model.
     * @property url Remote model url.
     * @property allowCache True, if loading may use a locally saved copy (if present).
     */
    data class Remote(
        private val context: Context,
        private val okHttpClient: OkHttpClient,
        private val url: String,
        private val allowCache: Boolean,
    ) : ModelSource()

    /**
     * Companion object.
     */
    companion object
}
