package app.payment

/** A clickable item of the helpers list, as its click handler reads it: a name and a number. */
interface BankInfoProvider {
    fun getName(): String

    fun getNumber(): String
}
