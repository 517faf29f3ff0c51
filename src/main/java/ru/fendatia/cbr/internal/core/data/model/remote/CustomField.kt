package ru.fendatia.cbr.internal.core.data.model.remote

/** One of the applicant's custom fields, as the server keeps them: its key and its text value. */
data class CustomField(val key: String, val value: String)
