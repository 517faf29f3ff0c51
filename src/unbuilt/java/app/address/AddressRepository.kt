package app.address

import oz.Address

interface AddressRepository {
	/**
	 * Returns the matching addresses, or a failed Result when the search call fails.
	 */
	suspend fun getAddresses(address: String, latitude: Double, longitude: Double): Result<List<Address>>
}
