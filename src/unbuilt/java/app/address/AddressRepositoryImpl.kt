package app.address

import oz.Address
import data.geo.GeoSearchApi
import qz.AddressDto
import qz.AddressResponse

class AddressRepositoryImpl(
	private val addressService: GeoSearchApi
) : AddressRepository {

	/**
	 * A failed search passes through unchanged; only a successful response is mapped.
	 */
	override suspend fun getAddresses(address: String, latitude: Double, longitude: Double): Result<List<Address>> {
		return addressService.searchAddress(address, latitude, longitude)
			.map { addressResponse -> addressResponse.toAddressList() }
	}

	private fun AddressResponse.toAddressList(): List<Address> {
		// Keeps the order of the response items, one Address per item.
		return this.items.map { it.toAddress() }
	}

	private fun AddressDto.toAddress() = Address(
		id = this.id,
		street = this.street,
		house = this.house,
		latitude = this.latitude,
		longitude = this.longitude,
		city = this.city,
		country = this.country
	)
}
