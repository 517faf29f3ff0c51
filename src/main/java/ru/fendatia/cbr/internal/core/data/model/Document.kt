/*
 * Holds a document's type and optional moderation result, and derives its status from either the
 * per-image reviews or the overall review. It also hand-writes Parcelable for Document,
 * DocumentResult and Review. Writing and reading must stay in lockstep: each nullable part is
 * prefixed by a 0/1 flag, and lists and maps by their size. Document delegates to DocumentType,
 * DocumentResult and Review in a fixed order.
 */
package ru.fendatia.cbr.internal.core.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Описание документа.
 */
@Keep
data class Document(
	val type: DocumentType,
	val result: DocumentResult?,
) : Parcelable {

	/**
	 * Результат рецензирования документа.
	 */
	val review
		get() = result?.review2?.takeIf { it.answer != null }
			?: result?.imageResult?.values?.firstOrNull { it.answer != null }

	/**
	 * Страна документа.
	 */
	val country
		get() = result?.country2

	/**
	 * Per-image answers decide whenever imageResult exists: every answer must be Green, so an
	 * empty map yields true and a null answer yields false. Otherwise the overall review decides;
	 * for example, Yellow gives false.
	 */
	val isApproved
		get() = result?.imageResult?.values?.all { it.answer == AnswerType.Green }
			?: (result?.review2?.answer == AnswerType.Green)

	/**
	 * True, когда хоть одно изображение получило Red.
	 */
	val isRejected
		get() = result?.imageResult?.values?.any { it.answer == AnswerType.Red }
			?: (result?.review2?.answer == AnswerType.Red)

	/**
	 * True only while some image review has a null answer; with no imageResult it is false, even
	 * if the overall review is unanswered.
	 */
	val isReviewing
		get() = result?.imageResult?.values?.any { it.answer == null } == true

	/**
	 * Checks only that an overall review object exists, whatever its answer is.
	 */
	val isSubmitted
		get() = result?.review2 != null

	/**
	 * A plain class with hand-written equals, hashCode and toString over all five fields. Review,
	 * country and identity are private; only review and country are exposed, through review2 and
	 * country2.
	 */
	class DocumentResult(
		private val review: Review?,
		private val country: String?,
		private val identity: String?,
		val imageIds: List<Int>?,
		val imageResult: Map<Int, Review>?,
	) : Parcelable {

		/**
		 * Its Parcel layout is a 0/1 flag, then the answer's enum name when the flag is 1, then
		 * moderationComment, clientComment and rejectLabels. DocumentResult embeds this layout
		 * inline.
		 */
		data class Review(
			val answer: AnswerType?,
			val moderationComment: String?,
			private val clientComment: String?,
			private val rejectLabels: List<String>?,
		) : Parcelable {

			override fun describeContents(): Int {
				return 0
			}

			override fun writeToParcel(dest: Parcel, flags: Int) {
				// A null answer is written as 0 with no name following, so the reader must consume
				// the flag before reading any name.
				if (answer == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					dest.writeString(answer.name)
				}
				dest.writeString(moderationComment)
				dest.writeString(clientComment)
				dest.writeStringList(rejectLabels)
			}

			companion object {
				@JvmField
				val CREATOR = object : Parcelable.Creator<Review> {
					// Reads fields in the order writeToParcel wrote them. Unlike
					// AnswerType.fromValue, valueOf throws on an unknown name instead of falling
					// back to Error.
					override fun createFromParcel(source: Parcel): Review {
						// The answer is stored by enum name, so renaming a AnswerType
						// constant breaks reading parcels written before.
						return Review(
							answer = if (source.readInt() == 0) null else AnswerType.valueOf(
								source.readString()!!
							),
							moderationComment = source.readString(),
							clientComment = source.readString(),
							rejectLabels = source.createStringArrayList(),
						)
					}

					override fun newArray(size: Int): Array<Review?> {
						return arrayOfNulls(size)
					}
				}
			}
		}

		val review2: Review?
			get() = review

		val country2: String?
			get() = country

		override fun describeContents(): Int {
			return 0
		}

		/**
		 * Compares all five fields, including the unexposed identity, so two results that differ
		 * only in identity are unequal.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is DocumentResult) return false

			if (review != other.review) return false
			if (country != other.country) return false
			if (identity != other.identity) return false
			if (imageIds != other.imageIds) return false
			if (imageResult != other.imageResult) return false

			return true
		}

		override fun hashCode(): Int {
			// Combines the same fields that equals uses, with a 31 multiplier and 0 for nulls, so
			// equal results get equal hashes.
			var result = review?.hashCode() ?: 0
			result = 31 * result + (country?.hashCode() ?: 0)
			result = 31 * result + (identity?.hashCode() ?: 0)
			result = 31 * result + (imageIds?.hashCode() ?: 0)
			result = 31 * result + (imageResult?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String {
			return "Result(review=$review, country=$country, identity=$identity, imageIds=$imageIds, imageResult=$imageResult)"
		}

		/**
		 * The layout is the review flag and Review, then country and identity, then imageIds and
		 * imageResult. Each of the last two is a 0/1 flag followed by a size and its entries;
		 * createFromParcel reads them in this order.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			if (review == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				review.writeToParcel(dest, flags)
			}

			dest.writeString(country)
			dest.writeString(identity)

			if (imageIds == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				// For example, imageIds [7, 9] is written as 1, 2, 7, 9.
				dest.writeInt(imageIds.size)
				imageIds.forEach { imageId ->
					dest.writeInt(imageId)
				}
			}

			if (imageResult == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(imageResult.size)
				// Each entry is written as the image id followed by the Review layout, in the
				// map's iteration order.
				imageResult.forEach { (imageId, review) ->
					dest.writeInt(imageId)
					review.writeToParcel(dest, flags)
				}
			}
		}

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<DocumentResult> {
				override fun createFromParcel(source: Parcel): DocumentResult {
					var review: Review?
					if (source.readInt() == 0) {
						review = null
					} else {
						review = Review.CREATOR.createFromParcel(source)
					}

					val country = source.readString()
					val identity = source.readString()

					var imageIds: MutableList<Int>?
					if (source.readInt() == 0) {
						imageIds = null
					} else {
						val size = source.readInt()
						imageIds = mutableListOf()
						for (i in 0 until size) {
							imageIds.add(source.readInt())
						}
					}

					var imageResult: MutableMap<Int, Review>?
					if (source.readInt() == 0) {
						imageResult = null
					} else {
						val size = source.readInt()
						// mutableMapOf keeps insertion order, so the restored map iterates in the
						// written order; a repeated id would overwrite the earlier review.
						imageResult = mutableMapOf()
						for (i in 0 until size) {
							imageResult[source.readInt()] = Review.CREATOR.createFromParcel(source)
						}
					}

					return DocumentResult(
						review = review,
						country = country,
						identity = identity,
						imageIds = imageIds,
						imageResult = imageResult,
					)
				}

				override fun newArray(size: Int): Array<DocumentResult?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * DocumentType is written first with no null flag, so a type must always be present; the
	 * result follows behind a 0/1 flag.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		type.writeToParcel(dest, flags)
		if (result == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			result.writeToParcel(dest, flags)
		}
	}

	companion object {
		@JvmField
		val CREATOR =
			object : Parcelable.Creator<Document> {
				// Arguments are evaluated left to right, so DocumentType is read before the result
				// flag, which matches writeToParcel.
				override fun createFromParcel(source: Parcel): Document {
					return Document(
						DocumentType.CREATOR.createFromParcel(source),
						if (source.readInt() == 0) {
							null
						} else {
							DocumentResult.CREATOR.createFromParcel(source)
						},
					)
				}

				override fun newArray(size: Int): Array<Document?> {
					return arrayOfNulls(size)
				}
			}
	}
}
