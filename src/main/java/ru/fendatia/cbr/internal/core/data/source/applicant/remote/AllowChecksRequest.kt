package ru.fendatia.cbr.internal.core.data.source.applicant.remote

/** The applicant's consent to the checks, sent to the action as it is; no built caller fills it yet. */
class AllowChecksRequest
