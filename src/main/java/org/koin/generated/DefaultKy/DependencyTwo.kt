package org.koin.generated.DefaultKy

/**
 * The ELK server's API as `DataSyncCoroutine` calls it: [postFeedback] sends an offer's feedback, its
 * communication id and the feedback type (the offer's `ClickType.templateId`).
 */
interface DependencyTwo {
    suspend fun postFeedback(commId: String, tempId: String)
}
