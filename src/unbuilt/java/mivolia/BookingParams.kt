package mivolia

import insurance.InsuranceDocs

/**
 * melleVio defaults to false; tariffPackageId and insuranceDocs may be null.
 */
data class BookingParams(
    val carId: String,
    val carTransferable: Boolean,
    val tariffPackageId: String?,
    val insuranceDocs: InsuranceDocs?,
    val melleVio: Boolean = false,
)
