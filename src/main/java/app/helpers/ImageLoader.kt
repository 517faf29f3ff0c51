package app.helpers

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The image loader's entry (Glide): `get(context)` gives the loader its callers chain requests on. */
object ImageLoader {
    fun get(context: Context): RequestManager = Glide.with(context)
}
