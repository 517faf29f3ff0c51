/*
 * Seven setters, one per field. Each stores its argument as given, without null checks, and a null
 * instance throws at the assignment. Every setter writes a different field, so call order does not
 * matter, and a repeated call overwrites the earlier value.
 */
package dalrodex.today.activities.other;

import app.errormapping.ErrorMapper;

import chatbot.GetChatBotHistoryUseCase;
import chatbot.SendChatBotPhotoUseCase;
import chatbot.SendChatBotTextUseCase;

/**
 * Static setters that write each injected dependency directly into PeldeDexActivity fields.
 */
public final class PeldeDexActivityFieldInjector {
  public static void setSessionIdUseCase(PeldeDexActivity instance,
      app.legacy.BlockingGetSessionIdUseCase sessionIdUseCase) {
    instance.sessionIdUseCase = sessionIdUseCase;
  }

  /**
   * sidebarTracker receives a ChatbotScreenTracker; the parameter type, not the field name, fixes
   * what is stored.
   */
  public static void setSidebarTracker(PeldeDexActivity instance,
      dalrodex.today.analyticsV2.domain.tracker.sidebar.ChatbotScreenTracker sidebarTracker) {
    instance.sidebarTracker = sidebarTracker;
  }

  public static void setErrorMapper(PeldeDexActivity instance,
      ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }

  public static void setMessagingTokenRepository(PeldeDexActivity instance,
      messaging.MessagingTokenRepository messagingTokenRepository) {
    instance.messagingTokenRepository = messagingTokenRepository;
  }

  public static void setHistoryUseCase(PeldeDexActivity instance,
      GetChatBotHistoryUseCase historyUseCase) {
    instance.historyUseCase = historyUseCase;
  }

  /**
   * The photo and text senders are separate fields, so setting one leaves the other untouched.
   */
  public static void setSendPhotoUseCase(PeldeDexActivity instance,
      SendChatBotPhotoUseCase sendPhotoUseCase) {
    instance.sendPhotoUseCase = sendPhotoUseCase;
  }

  public static void setSendTextUseCase(PeldeDexActivity instance,
      SendChatBotTextUseCase sendTextUseCase) {
    instance.sendTextUseCase = sendTextUseCase;
  }
}
