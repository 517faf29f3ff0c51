package ru.fendatia.cbr.internal.core.data.source.applicant.remote

/** The server's answer to a one-time code: whether the contact is now confirmed. */
data class VerificationResponse(val verificationId: String?, val isVerified: Boolean)

/** The server's answer to a code request: the verification that the sent code belongs to. */
data class CodeRequestResponse(val verificationId: String?)
