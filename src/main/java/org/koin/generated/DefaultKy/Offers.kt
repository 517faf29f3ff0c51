/*
 * Serializable wrapper for an optional offers list, null when absent.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable data class Offers(val offers: List<OfferData>? = null)
