package database

/** The stored lost benefit of the last ride: one row, replaced by each save. */
interface InspectionImageDao {
    suspend fun saveGarmeTor(garmeTor: GarmeTorDto)

    suspend fun getGarmeTor(): GarmeTorDto?
}
