package ru.fendatia.cbr.internal.core.data.source.applicant.remote

/** The server's answer to a one-time code request: the confirmation that the code belongs to. */
data class EkycConfirmationData(val confirmationId: String? = null)
