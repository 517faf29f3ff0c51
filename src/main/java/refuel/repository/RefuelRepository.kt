package refuel.repository

import refuel.RefuelData
import refuel.RefuelReceipt
import kotlin.Result as Result2

interface RefuelRepository {
    suspend fun getRefuelData(): Result2<RefuelData>
    /**
     * Returns null when no URL has been saved or after deletion.
     */
    suspend fun saveProilUrl(url: String)
    suspend fun getProilUrl(): String?
    suspend fun deleteProilUrl()
    suspend fun uploadReceipt(model: RefuelReceipt): Result2<Unit>
}
