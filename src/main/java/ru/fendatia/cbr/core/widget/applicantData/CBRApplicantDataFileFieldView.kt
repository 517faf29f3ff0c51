package ru.fendatia.cbr.core.widget.applicantData

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A form row for attached files: one line per file (tap it to remove the file) and a button that
 * picks another one while more may be added.
 */
@SuppressLint("ViewConstructor")
class CBRApplicantDataFileFieldView(context: Context) : CBRApplicantDataBaseFieldView(context) {

    enum class State { DEFAULT, LOADING }

    /** An attached file: its id, the name shown, and where it can be seen. */
    data class Attachment(val id: String, val name: String, val url: String?)

    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val pickButton = Button(context)
    private var onDelete: ((String) -> Unit)? = null
    private var itemStates: List<State> = emptyList()
    var state: State = State.DEFAULT
        private set

    var files: List<Attachment> = emptyList()
        set(value) {
            field = value
            showFiles()
        }

    var showPickFile: Boolean
        get() = pickButton.visibility == View.VISIBLE
        set(value) {
            pickButton.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        list.addView(pickButton)
        list.layoutParams = ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(list)
        onInitializationFinished()
    }

    fun setPickFileClickListener(listener: () -> Unit) {
        pickButton.setOnClickListener { listener() }
    }

    fun setDeleteFileClickListener(listener: (String) -> Unit) {
        onDelete = listener
    }

    fun setPickFileLabel(label: String) {
        pickButton.text = label
    }

    /** While the row loads, no file can be picked. */
    fun setState(state: State) {
        this.state = state
        pickButton.isEnabled = state != State.LOADING
    }

    /** The upload state of each file, in the order of [files]. */
    fun setItemStates(states: List<State>) {
        itemStates = states
        showFiles()
    }

    /** Drops the row's files and listeners before the row is reused. */
    fun cleanup() {
        onDelete = null
        pickButton.setOnClickListener(null)
        files = emptyList()
    }

    private fun showFiles() {
        list.removeAllViews()
        files.forEachIndexed { index, file ->
            list.addView(TextView(context).apply {
                text = file.name
                isEnabled = itemStates.getOrNull(index) != State.LOADING
                setOnClickListener { onDelete?.invoke(file.id) }
            })
        }
        list.addView(pickButton)
    }
}
