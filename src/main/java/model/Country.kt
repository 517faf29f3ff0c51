package model

import kotlinx.serialization.Serializable

/** A country of the sign-in's phone codes: its name and phone code (without "+"). */
@Serializable
data class Country(
    val name: String,
    val phoneCode: String,
)
