package org.koin.generated.DefaultKy

import android.net.Uri
import sid.sdk.init.SID

/**
 * Обработчик нажатия: отправляет событие и запускает вход через App2App
 */
internal class LoginClickHandler(val dialog: AuthBottomSheetFragment, val source: String, val uri: Uri) : () -> Unit {
  override fun invoke() {
    val value = dialog.viewModel.value
    val sessionId = value.resolution.sessionId()
    val sdkVersion = DeviceInfo.sdkVersion()
    // The event is sent before login starts and the dialog closes, so it carries the session and
    // client from the current resolution.
    val app2AppModel = App2AppDialogModel("Click", value.resolution.clientId, value.config.channel, sdkVersion, sessionId, source)
    // Отправляем событие
    value.eventSender.sendEvent(app2AppModel)
    // Вызываем логин
    SID.Login.loginApp2App(dialog.requireActivity(), uri)
    // Закрываем текущее окно
    dialog.dismiss()
  }
}
