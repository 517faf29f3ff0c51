/*
 * Analytics event: an action, its view and type, plus optional HTTP, error and parse details.
 */
package app.payment

public data class MetricEvent(
    val action: TitleProvider,
    val view: ViewKind = ViewKind.NONE,
    val actionType: MetricActionType,
    val actionParams: Map<String, Any?>? = null,
    val httpCode: Int? = null,
    val errorCode: String? = null,
    val parsingError: String? = null
)
