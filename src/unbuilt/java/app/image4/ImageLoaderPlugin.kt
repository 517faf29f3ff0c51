/*
 * Loads images for a_2 items through a shared image loader and reports each result, placeholder or
 * error back to the item. create wraps the Context in ContextCoilStore, which builds base requests
 * and disposes jobs; the constructor pairs it with the loader in a CoilCallback that
 * configureConfiguration registers. CoilCallback.b starts a load and records the job in the
 * companion's pendingRequests, a() removes and disposes it, and DrawableTarget receives the
 * outcome, where the map and a per-load AtomicBoolean decide whether a result is still wanted. The
 * text hooks call d_2 before and after a TextView's text changes.
 */
package app.image4

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.widget.TextView
import lj.g_2
import lj.j_2
import pa.e_2
import pa.i_2
import app.image.target.c_2
import xj.a_2
import xj.b_2
import xj.d_2
import xj.f_2
import xj.k_2
import xq.o_2
import java.util.concurrent.atomic.AtomicBoolean

class ImageLoaderPlugin private constructor(
    private val imageLoader: da.e_2,
    private val store: CoilStore,
    private val drawableLoader: CoilCallback = CoilCallback(store, imageLoader)
) : lj.a_2() {

    interface CoilStore {
        fun buildRequest(drawable: a_2): i_2
        fun dispose(disposable: e_2)
    }

    companion object Factory {

        private class ContextCoilStore(private val context: Context) : CoilStore {
            override fun buildRequest(drawable: a_2): i_2 =
                i_2.a_2(context).d(drawable.a()).a()

            override fun dispose(disposable: e_2) {
                disposable.dispose()
            }
        }

        fun create(context: Context, imageLoader: da.e_2): ImageLoaderPlugin {
            val store: CoilStore = ContextCoilStore(context)
            return ImageLoaderPlugin(imageLoader, store)
        }

        /**
         * Lives in the companion, so every plugin instance and callback shares one map; a later
         * start for the same key overwrites the stored job.
         */
        private val pendingRequests: HashMap<a_2, e_2> = HashMap(2)

        class CoilCallback(
            private val store: CoilStore,
            private val imageLoader: da.e_2
        ) : b_2() {

            override fun a(drawable: a_2) {
                // Removing the entry first means a result arriving later finds no entry and, with
                // loaded already true, is ignored.
                pendingRequests.remove(drawable)?.let { disposable ->
                    store.dispose(disposable)
                }
            }

            override fun b(drawable: a_2) {
                // Stays false only if nothing has been delivered by the time imageLoader.e
                // returns; the target sets it when it applies a result.
                val loaded = AtomicBoolean(false)
                val target = DrawableTarget(drawable, loaded)
                val request: i_2 = store.buildRequest(drawable).R().s(target).a()
                val job = imageLoader.e(request)

                // A request that already finished has set the flag, so it is not tracked
                if (!loaded.get()) {
                    loaded.set(true)
                    pendingRequests[drawable] = job
                }
            }

            override fun d(drawable: a_2): Drawable? = null

            class DrawableTarget(
                private val drawable: a_2,
                private val loaded: AtomicBoolean
            ) : c_2 {

                override fun b(result: Drawable) {
                    // Applies the result if the job is still tracked, or if it arrives during
                    // imageLoader.e before tracking begins; after a() cancels it, neither holds.
                    if (pendingRequests.remove(drawable) != null || !loaded.get()) {
                        loaded.set(true)
                        if (drawable.i()) {
                            f_2.a(result)
                            drawable.n(result)
                            // Animated drawables are started only after being handed to
                            // drawable.n.
                            if (result is Animatable) {
                                (result as Animatable).start()
                            }
                        }
                    }
                }

                override fun c(placeholder: Drawable?) {
                    // Placeholders never touch the map, so they never end a load.
                    if (placeholder != null && drawable.i()) {
                        f_2.a(placeholder)
                        drawable.n(placeholder)
                    }
                }

                override fun d(error: Drawable?) {
                    // Errors apply only while the job is tracked, removing its entry; an error
                    // reported before tracking begins is not shown.
                    if (
                        pendingRequests.remove(drawable) != null &&
                        error != null &&
                        drawable.i()
                    ) {
                        f_2.a(error)
                        drawable.n(error)
                    }
                }
            }
        }
    }

    override fun afterSetText(textView: TextView) {
        d_2.b(textView)
    }

    /**
     * Paired with afterSetText: d_2.c runs before the text changes and d_2.b after it.
     */
    override fun beforeSetText(textView: TextView, markdown: Spanned) {
        d_2.c(textView)
    }

    /**
     * Registers the CoilCallback from the constructor, so loads through this configuration use
     * this plugin's store and loader.
     */
    override fun configureConfiguration(builder: g_2.b_2) {
        builder.h(drawableLoader)
    }

    override fun configureSpansFactory(builder: j_2.a_2) {
        builder.a(o_2::class.java, k_2())
    }
}
