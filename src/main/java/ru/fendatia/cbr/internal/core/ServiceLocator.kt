package ru.fendatia.cbr.internal.core

import android.content.Context
import com.squareup.picasso.Picasso

/** The SDK's shared objects for one launch, made on first use. */
class ServiceLocator(private val context: Context) {

    /** Loads the SDK's remote images (document previews, icons). */
    val picasso: Picasso by lazy { Picasso.Builder(context.applicationContext).build() }
}
