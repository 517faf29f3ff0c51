/*
 * Gson-mapped car record with id, plate number, model and a side image string, where only number,
 * model and image have getters.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

class Car {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("number")
    private var number: String? = null

    @SerializedName("model")
    private var model: String? = null

    @SerializedName("img_side")
    private var imageSide: String? = null
    fun getNumber(): String? {
        return number
    }
    fun getModel(): String? {
        return model
    }
    fun getImageSide(): String? {
        return imageSide
    }
}
