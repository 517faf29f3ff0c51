/*
 * Adapts a string setter into a Uri-taking function by passing along each Uri's string form.
 */
package org.koin.generated.DefaultKy

import android.net.Uri
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * 把 Uri 统一转字符串。
 */
class UriToStringLambda(
    val onUrl: StringValueSetter,
) : Lambda<Unit>(1), Function1<Uri, Unit> {
    override fun invoke(badge: Uri) {
        onUrl(badge.toString())
    }
}
