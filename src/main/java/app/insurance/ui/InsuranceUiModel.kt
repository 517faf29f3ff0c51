/*
 * Holds the data shown on the insurance screen: a title, a list of insurances, description
 * segments and an `InsuranceInfo` block. `InsuranceInfo` and its nested `InsuranceInfoItem`
 * implement `Parcelable` by hand, and each has a creator that reads fields back in the same order
 * they were written. `DescriptionUiModel` segments are written by calling each segment's own
 * `writeToParcel`. They are read back through the creator that `parcelableCreator` resolves.
 */
package app.insurance.ui

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class InsuranceUiModel(
    val title: String,
    val insurances: List<Insurance>,
    val descriptions: List<DescriptionUiModel>,
    val insuranceInfo: InsuranceInfo
) {
    data class Insurance(
        val insuranceId: String,
        val displayName: String,
        val description: List<DescriptionUiModel>,
        val flag: Flag,
        val switchEnabled: Boolean,
        val free: Boolean,
        val type: InsuranceType,
        val iconUrl: String
    ) {
        data class Flag(val state: FlagState, val loading: Boolean) {
            enum class FlagState { ON, OFF, FREE }
        }

        enum class InsuranceType { CASCO, SUPERCASCO, LIFE }
    }

    data class InsuranceInfo(
        val title: String,
        val infoItems: List<InsuranceInfoItem>,
        val descriptionItems: List<DescriptionUiModel>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the title, then the info-item count followed by each item, then the description
         * count followed by each segment; e.g. 2 items and 1 segment gives title, 2, item, item,
         * 1, segment, and `createFromParcel` must read back in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeString(title)
                writeInt(infoItems.size)
                // Items write themselves inline without a class name, so the reader must already
                // know each element's type.
                infoItems.forEach { it.writeToParcel(this, flags) }
                writeInt(descriptionItems.size)
                descriptionItems.forEach { it.writeToParcel(this, flags) }
            }
        }

        class InsuranceInfoCreator : Parcelable.Creator<InsuranceInfo> {
            override fun createFromParcel(parcel: Parcel): InsuranceInfo {
                return with(parcel) {
                    // `!!` throws if the parcel holds a null here; `writeToParcel` writes the
                    // non-null title.
                    val title = readString()!!
                    val infoSize = readInt()
                    // `MutableList(n)` runs the lambda n times in order, and each run consumes one
                    // item from the parcel; a count of 0 yields an empty list.
                    val infoItems = MutableList(infoSize) {
                        InsuranceInfoItem.CREATOR.createFromParcel(this)
                    }
                    val descriptionSize = readInt()
                    val descriptionItems = MutableList(descriptionSize) {
                        // Resolves the `Parcelable.Creator` of `DescriptionUiModel` and reads one
                        // segment per element.
                        parcelableCreator<DescriptionUiModel>().createFromParcel(this)
                    }
                    InsuranceInfo(title, infoItems, descriptionItems)
                }
            }

            override fun newArray(size: Int): Array<InsuranceInfo?> {
                return arrayOfNulls(size)
            }
        }

        data class InsuranceInfoItem(
            val title: String,
            val descriptionItems: List<DescriptionUiModel>
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Same layout as `InsuranceInfo` minus the item list: title, count, then each segment.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.run {
                    writeString(title)
                    writeInt(descriptionItems.size)
                    descriptionItems.forEach { it.writeToParcel(this, flags) }
                }
            }

            class InsuranceInfoItemCreator : Parcelable.Creator<InsuranceInfoItem> {
                override fun createFromParcel(parcel: Parcel): InsuranceInfoItem {
                    return with(parcel) {
                        val title = readString()!!
                        val descriptionItemSize = readInt()
                        // Each lambda call consumes one segment, in the order the segments were
                        // written.
                        val descriptionItems = MutableList(descriptionItemSize) {
                            parcelableCreator<DescriptionUiModel>().createFromParcel(this)
                        }
                        InsuranceInfoItem(title, descriptionItems)
                    }
                }

                override fun newArray(size: Int): Array<InsuranceInfoItem?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<InsuranceInfoItem> = InsuranceInfoItemCreator()
            }
        }

        /**
         * Required static creator used when `InsuranceInfo` is unparcelled through the platform.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InsuranceInfo> = InsuranceInfoCreator()
        }
    }
}
