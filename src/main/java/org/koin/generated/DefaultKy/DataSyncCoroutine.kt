/*
 * Posts feedback with the event's comm id and template id, and skips it when the comm id is null.
 */
package org.koin.generated.DefaultKy

suspend fun DataSyncCoroutine(dependencyContainer: ServiceB, dataBindEvent: ELKOfferMedium) {

        dependencyContainer.dependencyTwo.postFeedback(
            commId = dataBindEvent.commId ?: return,
            tempId = dataBindEvent.visibility.templateId
        )
}
