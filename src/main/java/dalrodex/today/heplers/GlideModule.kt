package dalrodex.today.heplers

import com.bumptech.glide.module.AppGlideModule

/**
 * Returning false from isManifestParsingEnabled keeps Glide from parsing modules declared in the manifest.
 */
class GlideModule: AppGlideModule() {
    /**
     * Gives a hint to Glide to exclude Manifest parsing.
     */
    override fun isManifestParsingEnabled() = false
}
