package image.util

import android.content.ContentResolver
import android.net.Uri

/** The root folder of the app's assets in a `file:` address (`file:///android_asset/...`). */
private const val ASSET_FILE_PATH_ROOT = "android_asset"

/** A `file:` address into the app's assets, which the file mapper leaves to the asset fetcher. */
internal fun Uri.isAssetUri(): Boolean =
    scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == ASSET_FILE_PATH_ROOT

/** The address's file path, or null when it names none. */
internal fun Uri.getFilePath(): String? = path?.takeIf { it.isNotEmpty() }
