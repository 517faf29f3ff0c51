package domain.insurance

import domain.casco.Casco
import domain.documents.InsuranceDocument

/** A car's casco offer and the documents to submit for it. */
data class CarInfo(val car: Casco, val doc: InsuranceDocument?)
