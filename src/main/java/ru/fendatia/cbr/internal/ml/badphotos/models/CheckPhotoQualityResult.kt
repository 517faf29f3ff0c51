package ru.fendatia.cbr.internal.ml.badphotos.models

import android.os.Parcel
import android.os.Parcelable

/** Результат проверки качества
 * @property checkResult результат проверки
 * @property checkModel название модели, используемой для проверки
 * @property checkScore score - результат проверки
 * @property checkTime время проверки
 * @property lowThreshold нижний порог модели
 * @property highThreshold верхний порог модели
 * @property checkBadAttempts кол-во плохих проверок
 * @property checkMaxBlockedAttempts граница кол-ва плохих проверок
 * @property isAutocaptured было ли фото сделано автоматически
 * */
data class CheckPhotoQualityResult(
	val checkResult: String? = null,
	val checkModel: String? = null,
	val checkScore: Float? = null,
	val checkTime: Long? = null,
	val lowThreshold: Float? = null,
	val highThreshold: Float? = null,
	val checkBadAttempts: Int? = null,
	val checkMaxBlockedAttempts: Int? = null,
	val isAutocaptured: Boolean? = null,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Field order here must match createFromParcel exactly, since the parcel carries no field
	 * names.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(checkResult)
		parcel.writeString(checkModel)
		// Each nullable field is written as a presence flag, 0 for null and 1 for a value,
		// followed by the value only when present.
		if (checkScore == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeFloat(checkScore)
		}
		if (checkTime == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeLong(checkTime)
		}
		if (lowThreshold == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeFloat(lowThreshold)
		}
		if (highThreshold == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeFloat(highThreshold)
		}
		if (checkBadAttempts == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(checkBadAttempts)
		}
		if (checkMaxBlockedAttempts == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(checkMaxBlockedAttempts)
		}
		if (isAutocaptured == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The Boolean travels as an Int, 1 for true and 0 for false, after its own presence
			// flag.
			parcel.writeInt(if (isAutocaptured) 1 else 0)
		}
	}

	@Suppress("unused") // it is used internally
	class CheckPhotoQualityResultCreator : Parcelable.Creator<CheckPhotoQualityResult> {
		override fun createFromParcel(parcel: Parcel): CheckPhotoQualityResult {
			// Arguments are read in the same order the fields were written; a read flag of 0 means
			// no value follows.
			return CheckPhotoQualityResult(
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readFloat(),
				if (parcel.readInt() == 0) null else parcel.readLong(),
				if (parcel.readInt() == 0) null else parcel.readFloat(),
				if (parcel.readInt() == 0) null else parcel.readFloat(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null
			)
		}

		override fun newArray(size: Int): Array<CheckPhotoQualityResult?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CheckPhotoQualityResult> = CheckPhotoQualityResultCreator()
	}
}
