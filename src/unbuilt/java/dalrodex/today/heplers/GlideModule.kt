package dalrodex.today.heplers

import zc.a_2

/**
 * Returning false from c keeps Glide from parsing modules declared in the manifest.
 */
class GlideModule: a_2() {
    /**
     * Gives a hint to Glide to exclude Manifest parsing.
     */
    override fun c() = false
}
