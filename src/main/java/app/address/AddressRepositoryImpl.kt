/*
 * Searches addresses through GeoSearchApi.searchAddress for a query near a coordinate. A
 * successful response is mapped to its addresses list, while a failed Result passes through
 * unchanged.
 */
package app.address

import app.address2.Address
import data.geo.GeoSearchApi
import app.address2.AddressSearchResponse as AddressResponse

class AddressRepositoryImpl(
	private val addressService: GeoSearchApi
) : AddressRepository {

	override suspend fun getAddresses(query: String, latitude: Double, longitude: Double): Result<List<Address>> {
		return addressService.searchAddress(query, latitude, longitude)
			.map { addressResponse -> addressResponse.toAddressList() }
	}

	private fun AddressResponse.toAddressList(): List<Address> {
		return this.addresses
	}
}
