/*
 * Declares a suspending lookup of addresses by text query near a coordinate, returning a Result.
 */
package app.address

import app.address2.Address


interface AddressRepository {
	suspend fun getAddresses(query: String, latitude: Double, longitude: Double): Result<List<Address>>
}
