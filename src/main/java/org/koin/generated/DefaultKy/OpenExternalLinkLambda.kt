/*
 * Hands a Uri to the system as a view intent started from the WebView's context, then passes the
 * same Uri to onOpen.
 */
package org.koin.generated.DefaultKy

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * 尝试交给系统打开外链。
 * 启动失败时忽略异常，随后仍回调 onOpen。
 */
class OpenExternalLinkLambda(
    val onOpen: Function1<Uri?, Unit>,
    val view: WebView,
) : Lambda<Unit>(1), Function1<Uri?, Unit> {
    override fun invoke(badge: Uri?) {
        val uri: Uri? = badge
        runCatching {
            val context = view.context
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // The new-task flag allows starting the activity from a context that is not an
                // Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        onOpen(uri)
    }
}
