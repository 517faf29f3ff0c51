package ru.fendatia.cbr.internal.core.data.source.applicant.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The answers to a questionnaire: by section, each answer by its item's id. */
@Parcelize
data class Questionnaire(val id: String, val sections: Map<String, Map<String, String>>) : Parcelable

/** The server's copy of a questionnaire after it was sent. */
@Parcelize
data class QuestionnaireResponse(val id: String?, val sections: Map<String, Map<String, String>>?) : Parcelable
