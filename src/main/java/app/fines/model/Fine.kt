/*
 * Full detail record of one fine as Gson parses it, nesting category, rent, car, offence, payment
 * and status objects. Every field is private and nullable, filled by Gson and read only through
 * getters. createdAt is parsed but has no getter.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

class Fine {
    fun getId(): String? {
        return id
    }
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("fine_type")
    private var fineType: CategoryInfo? = null

    @SerializedName("rent")
    private var rent: Rent? = null

    @SerializedName("car")
    private var car: Car? = null

    @SerializedName("created_at")
    private var createdAt: String? = null

    @SerializedName("offence")
    private var offence: Offence? = null

    /**
     * The amount is a list of FineItemResponse entries rather than one number, and eventDates uses
     * the same element type.
     */
    @SerializedName("amount")
    private var amount: List<FineItemResponse>? = null

    @SerializedName("photos")
    private var photos: List<String>? = null

    /**
     * A boxed Boolean, so a missing can_be_disputed key stays null rather than false.
     */
    @SerializedName("can_be_disputed")
    private var canBeDisputed: Boolean? = null

    @SerializedName("payment")
    private var payment: PaymentDetails? = null

    @SerializedName("status")
    private var status: FineState? = null

    @SerializedName("event_dates")
    private var eventDates: List<FineItemResponse>? = null
    fun getFineType(): CategoryInfo? {
        return fineType
    }
    fun getEventDates(): List<FineItemResponse>? {
        return eventDates
    }
    fun getStatus(): FineState? {
        return status
    }
    fun getPhotos(): List<String>? {
        return photos
    }
    fun getPayment(): PaymentDetails? {
        return payment
    }
    fun getAmount(): List<FineItemResponse>? {
        return amount
    }
    fun getRent(): Rent? {
        return rent
    }
    fun getCar(): Car? {
        return car
    }
    fun getOffence(): Offence? {
        return offence
    }
    fun getCanBeDisputed(): Boolean? {
        return canBeDisputed
    }
}
