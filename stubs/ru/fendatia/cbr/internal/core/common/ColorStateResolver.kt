// Stand-in for the document-check SDK's helper that describes a face capture result for the log
// and reads colour attributes of its views and the server's field rules (not in the tree, served by
// no registry).
package ru.fendatia.cbr.internal.core.common

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import ru.fendatia.cbr.internal.core.data.model.FieldRule
import ru.fendatia.cbr.internal.core.domain.FaceCapturer

object ColorStateResolver {
    /** The size of the captured image, e.g. "image=640x480". */
    fun describe(result: FaceCapturer.CaptureResult): String =
        "image=${result.image.width}x${result.image.height}"

    /** The colour list of attribute [index]; a plain colour becomes a one-colour list. */
    fun resolve(attributes: TypedArray, context: Context, index: Int): ColorStateList =
        attributes.getColorStateList(index) ?: ColorStateList.valueOf(attributes.getColor(index, 0))

    /** The server's text, with its markup when it is HTML (the form's description rows). */
    fun resolve(text: String, context: Context): CharSequence =
        ru.fendatia.cbr.internal.core.common.resolveText(text, context)

    /** The server's rules by field key ("maxLength:10" ...); rules that do not parse are dropped. */
    fun toRules(raw: Map<String, String>): Map<String, FieldRule> =
        raw.mapNotNull { (key, rule) -> FieldRule.parse(rule)?.let { key to it } }.toMap()
}
