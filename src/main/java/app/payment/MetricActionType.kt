package app.payment

/** The kind of an analytics metric that the payment SDK sends ([MetricEvent.actionType]), under its other names. */
typealias MetricActionType = AnalyticsEvent2

typealias MetricEventType = AnalyticsEvent2
