package app.api4

/**
 * Репозиторий для управления настройками отладки приложения.
 *
 * Предоставляет интерфейс для:
 * - проверки включённости определённых фичей;
 * - управления debug-флагами;
 * - получения debug-хедеров;
 * - переопределения URL для разных окружений.
 */
interface DebugSettingsRepository {

    /**
     * Возвращает, включена ли указанная фича.
     *
     * @param key идентификатор фичи [DebugFeature]
     * @return true, если фича включена
     */
    fun isFeatureEnabled(key: DebugFeature): Boolean

    /**
     * Возвращает список дополнительных debug-хедеров.
     */
    fun getExtraHeaders(): List<Pair<String, String>>

    /**
     * Возвращает базовый URL, используемый в debug-сборке.
     */
    fun getDebugBaseUrl(): String

    /**
     * Возвращает debug-URL для чат-бота.
     */
    fun getDebugChatbotUrl(): String

    /**
     * Возвращает текущее состояние всех debug-фич.
     */
    fun getFeatureToggles(): List<DebugFeatureToggleState>

    /**
     * Сохраняет новое состояние debug-фич.
     *
     * @param featuresList список обновлённых фич
     */
    suspend fun saveFeatures(featuresList: List<DebugFeatureToggleState>)

    /**
     * Переопределяет базовые URL API и чат-бота.
     *
     * @param endpoint новый URL API
     * @param chatEndpoint новый URL чат-бота
     */
    suspend fun saveEndpoints(
        endpoint: String,
        chatEndpoint: String
    )
}
