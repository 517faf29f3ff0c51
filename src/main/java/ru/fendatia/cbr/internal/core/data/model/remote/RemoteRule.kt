package ru.fendatia.cbr.internal.core.data.model.remote

/** A field's validation rule as the server sends it, e.g. "regex:[0-9]{12}" (see FieldRule.parse). */
data class RemoteRule(val rule: String?)
