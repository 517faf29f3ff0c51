@file:JvmName("ReplaceCarriageTransferKt")

package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable

/**
 * With replace true every "\n" becomes a space, so "a\nb" gives "a b"; null stays null.
 * Otherwise s returns unchanged.
 */
@Composable
fun replaceCarriageTransfer(s: String?, replace: Boolean): String? =
    if (replace) s?.replace("\n", " ") else s
