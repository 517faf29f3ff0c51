package ru.fendatia.cbr.internal.core.common

/** The SDK's shared helpers that the applicant data factory hands the applicant data screen; the screen's built code calls none yet. */
class CommonUtils
