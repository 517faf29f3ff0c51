/*
 * Hands the uri and flags to AuthSessionHelper.handleUri, then calls onComplete. If handleUri
 * throws, onComplete is not called.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.net.Uri

internal suspend fun Context.grantUriPermission(
    uri: Uri,
    permissionFlags: Int,
    onComplete: () -> Unit
) {
    AuthSessionHelper.handleUri(this, uri, permissionFlags)

    onComplete()
}
