/*
 * A preview fragment for a common document, created through newInstance with the document stored
 * under ARGS_DOCUMENT. Its view model is built lazily by CommonDocumentViewModelFactory from that
 * same argument and handed to BasePreviewFragment through getViewModel.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo.common

import android.os.Bundle

import androidx.fragment.app.viewModels

import ru.fendatia.cbr.internal.core.data.model.Document
import ru.fendatia.cbr.internal.core.presentation.setupDefaultViews
import ru.fendatia.cbr.internal.presentation.screen.preview.photo.BasePreviewFragment

internal class CommonDocumentPreviewFragment : BasePreviewFragment<CommonDocumentViewModel>() {

    companion object {
        fun newInstance(document: Document): androidx.fragment.app.Fragment {
            return CommonDocumentPreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARGS_DOCUMENT", document)
                }
            }
        }
    }

    /**
     * This needs the ARGS_DOCUMENT argument; a fragment created without newInstance throws at the
     * !! on first access.
     */
    private val documentViewModel by viewModels<CommonDocumentViewModel> {
        CommonDocumentViewModelFactory(
            arguments?.getParcelable<Document>("ARGS_DOCUMENT")!!,
            this,
            serviceLocator,
            arguments
        )
    }

    override fun setupViews() {
        // просто настраиваем стандартный вью
        setupDefaultViews(this)
    }

    override fun getViewModel(): CommonDocumentViewModel = documentViewModel

    override fun getDocumentTypeName(): String {
        val document = arguments?.getParcelable<Document>("ARGS_DOCUMENT")
        // Falls back to TYPE_UNKNOWN when the arguments, the document or its type is missing.
        return document?.type?.value ?: "TYPE_UNKNOWN"
    }
}
