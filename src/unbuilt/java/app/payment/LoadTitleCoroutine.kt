/*
 * Requests a token that carries the current risk signals, removes every newline from the string
 * result, then stores it as the session's normalizedToken and returns it.
 */
package app.payment

class LoadTitleCoroutine(private val owner: TitleOwner) {
    suspend fun run(): String {
        val call = (owner.apiHolder as ApiClientHolder).api.request(
            TokenRequest(RiskSignalList.signals)
        )
        call.start(null)
        // The call is finished even when takeResult throws or its result is not a String.
        val result = try {
            call.takeResult() as String
        } finally {
            call.finish()
        }
        var title = result.replace(oldValue = "\n", newValue = "")
        (owner.sessionHolder as PaymentState).normalizedToken = title
        return title
    }
}
