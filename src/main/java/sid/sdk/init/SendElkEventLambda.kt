/*
 * Passes an ELK event, with its widget and optional entity id, user id and avatar status, directly
 * to the elkSender held in AppState.elements().
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.AppState
import sid.sdk.elk.utils.types.ELKAvatarStatusType
import sid.sdk.elk.utils.types.ELKEventType
import sid.sdk.elk.utils.types.ELKWidgetType

/**
 * Отправить событие в ELK
 */
internal fun sendElkEvent(
    event: ELKEventType,
    widget: ELKWidgetType,
    entityId: String?,
    userId: String?,
    status: ELKAvatarStatusType?,
) {
    AppState.elements().elkSender.dispatch(event, widget, entityId, userId, status)
}
