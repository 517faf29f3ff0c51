/*
 * Declares suspending operations for loading refuel screen data, saving, reading and deleting a
 * stored proil URL, and uploading a receipt.
 */
package refuel.repository

import refuel.RefuelData
import refuel.RefuelReceipt
import kotlin.Result

interface RefuelRepository {
    suspend fun getRefuelData(): Result<RefuelData>
    suspend fun saveProilUrl(url: String)
    suspend fun getProilUrl(): String?
    suspend fun deleteProilUrl()
    suspend fun uploadReceipt(model: RefuelReceipt): Result<Unit>
}
