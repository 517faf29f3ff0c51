package model

/** A country of the sign-in's phone codes: its name and phone code (without "+"). */
data class Country(
    val name: String,
    val phoneCode: String,
)
