/*
 * Resolves a country item's flag drawable: the item's code is mapped through
 * LanguageMapper.codeMapper, lowercased, and requested from the shared icon handler under the
 * Flag/ prefix.
 */
package ru.fendatia.cbr.internal.core.data.listener

import android.content.Context
import android.graphics.drawable.Drawable
import ru.fendatia.cbr.core.data.listener.CBRCountryPicker
import ru.fendatia.cbr.internal.core.common.AppSettings
import ru.fendatia.cbr.internal.core.common.LanguageMapper

fun CBRCountryPicker.CountryItem.resolveFlagIcon(context: Context): Drawable? {
	val code = LanguageMapper.codeMapper.map(code)
	return AppSettings.instance.iconHandler.onResolveIcon(context, "Flag/${code.lowercase()}")
}
