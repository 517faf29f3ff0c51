/*
 * Small helpers for strings, activity intents and RxJava subscriptions.
 */
package app.ui.views

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.Locale

/**
 * Only the first character is uppercased, using the root locale. For example, "abc" becomes "Abc",
 * and an empty string is returned unchanged.
 */
fun String.capitalize(): String = if (this.isNotEmpty()) {
    this[0].toString()
        .uppercase(Locale.ROOT) + this.substring(1)
} else {
    this
}

fun FragmentActivity.openLink(link: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
}

fun FragmentActivity.dialPhone(telNumber: String) {
    // The number gets the tel: scheme, so "123" becomes "tel:123". ACTION_DIAL opens the dialer
    // without placing the call.
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$telNumber")))
}

fun CompositeDisposable.addDisposable(disposable: Disposable) {
    add(disposable)
}

