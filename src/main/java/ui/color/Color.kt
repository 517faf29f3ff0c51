/*
 * Wraps a packed ARGB int as an inline value that Android can parcel, kotlinx.serialization can
 * encode through ColorSerializer, and toString renders as uppercase hex. Parceling stores just the
 * int, which the nested Creator, exposed as CREATOR, reads back.
 */
package ui.color

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable(ColorSerializer::class)
@JvmInline
value class Color(val argb: Int) : Parcelable {

	class Creator : Parcelable.Creator<ui.color.Color> {
		override fun createFromParcel(parcel: Parcel): ui.color.Color {
			return ui.color.Color(parcel.readInt())

		}

		override fun newArray(size: Int): Array<ui.color.Color?> {
			return arrayOfNulls(size)
		}

	}

	override fun describeContents(): Int {
		return 0
	}

	override fun toString(): String {
		// Digits are collected from the lowest nibble up, then reversed; opaque colors omit the alpha byte
		var remainingValue = argb
		// Alpha 255 gives six digits, e.g. 0xFF62FF00 prints #62FF00, while 0x8062FF00 prints
		// #8062FF00.
		val len = if (alpha == byteRange.last) 6 else 8
		var hex = ""

		for (i in 0 until len) {
			val digit = hexDigits[remainingValue and 0xF]
			hex = "$hex$digit"
			remainingValue = remainingValue ushr 4
		}
		return "#" + hex.reversed()
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(argb)

	}

	companion object Companion {
		@JvmField
		val CREATOR: Parcelable.Creator<ui.color.Color> = Creator()

		private val green = Color(0xFF62FF00.toInt())
		private val white = Color(0xFFFFFFFF.toInt())
		private val black = Color(0xFF000000.toInt())
		private val transparent = Color(0x00000000)

		private val hexDigits = ("0123456789ABCDEF".toList())

	}

	/**
	 * Masking with 0xff undoes the sign extension of shr, so the result is 0 to 255.
	 */
	val alpha: Int
		get() = argb shr 24 and 0xff
}
