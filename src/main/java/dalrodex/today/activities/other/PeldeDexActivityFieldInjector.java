package dalrodex.today.activities.other;

import app.errormapping.ErrorMapper;

import chatbot.GetChatBotHistoryUseCase;
import chatbot.SendChatBotPhotoUseCase;
import chatbot.SendChatBotTextUseCase;

/**
 * Static setters that write each injected dependency directly into PeldeDexActivity fields.
 */
public final class PeldeDexActivityFieldInjector {
  /**
   * Field names do not follow the types; for example chatStore receives a session id use case.
   */
  public static void setChatStore(PeldeDexActivity instance,
      app.legacy.BlockingGetSessionIdUseCase chatStore) {
    instance.chatStore = chatStore;
  }

  public static void setSidebarTracker(PeldeDexActivity instance,
      dalrodex.today.analyticsV2.domain.tracker.sidebar.ChatbotScreenTracker sidebarTracker) {
    instance.sidebarTracker = sidebarTracker;
  }

  public static void setFeedback(PeldeDexActivity instance,
      ErrorMapper feedback) {
    instance.feedback = feedback;
  }

  public static void setBotHistory(PeldeDexActivity instance,
      messaging.MessagingTokenRepository botHistory) {
    instance.botHistory = botHistory;
  }

  public static void setSuggestions(PeldeDexActivity instance,
      GetChatBotHistoryUseCase suggestions) {
    instance.suggestions = suggestions;
  }

  public static void setBotSettings(PeldeDexActivity instance,
      SendChatBotPhotoUseCase botSettings) {
    instance.botSettings = botSettings;
  }

  public static void setBotSession(PeldeDexActivity instance,
      SendChatBotTextUseCase botSession) {
    instance.botSession = botSession;
  }
}
