/*
 * Holds the content of a loyalty screen as immutable Kotlin data classes: a title, details, task
 * cards, reward cards, a Prime section and a FAQ list. Every property is nullable and no class has
 * logic, so any part may be absent and each consumer must handle null itself. Styled text is
 * modelled once as TextPart and reused in captions, question subtitles and benefit titles. As data
 * classes, all types get value-based equals, hashCode and copy.
 */
package app.loyalty2

/**
 * Полная структура информации о лояльности
 */
data class LoyaltyInfo(
    val title: String?,
    val details: Details?,
    val tasks: List<Task>?,
    val currentTask: Int?,
    val rewards: List<Reward>?,
    val currentReward: Int?,
    val prime: Prime?,
    val faq: Faq?
) {
    /**
     * Структура с данными для раздела Prime
     */
    data class Prime(
        val button: Button?,
        val beforeConnectInfo: ConnectInfo?,
        val afterConnectInfo: ConnectInfo?
    ) {
        /**
         * Данные для кнопки раздела
         */
        data class Button(
            val title: String?,
            val icon: String?,
            val caption: List<TextPart>?
        )

        /**
         * Данные о подключении
         */
        data class ConnectInfo(
            val image: String?,
            val title: String?,
            val subtitle: String?,
            val button: ConnectButton?
        ) {
            /**
             * Данные для кнопки подключения
             */
            data class ConnectButton(
                val title: String?,
                val action: ButtonAction?,
                val link: String?,
                val style: ButtonStyle?
            ) {
                /**
                 * The enum carries no target, and the button's link is a separate nullable
                 * property, so nothing in these types ties LINK to a non-null link.
                 */
                enum class ButtonAction {
                    CLOSE,
                    LINK
                }

                /**
                 * Visual variant of the connect button, kept apart from its action so each can be
                 * set independently.
                 */
                enum class ButtonStyle {
                    PRIMARY,
                    SECONDARY
                }
            }
        }
    }

    /**
     * Структура с данными для раздела с деталями лояльности
     */
    data class Details(
        val title: String?,
        val description: String?,
        val caption: List<TextPart>?,
        val subtitle: String?,
        val periods: List<Period>?,
        val total: Total?,
        val tasks: List<Task>?,
        val buttonTitle: String?
    ) {
        /**
         * One period row in the details section; active is a nullable flag, and value and
         * dimension are separate strings rather than a number.
         */
        data class Period(
            val active: Boolean?,
            val title: String?,
            val caption: String?,
            val value: String?,
            val dimension: String?
        )

        /**
         * Summary row of the details section, with the same split into value and dimension strings
         * as Period.
         */
        data class Total(
            val title: String?,
            val subtitle: String?,
            val value: String?,
            val dimension: String?
        )

        /**
         * Inside Details, the unqualified Task in the tasks property resolves to this nested
         * class, not to LoyaltyInfo.Task, because the nearer scope wins; the two types are
         * unrelated.
         */
        data class Task(
            val title: String?,
            val description: String?,
            val iconUrl: String?
        )
    }

    /**
     * Структура с данными для списка вопросов
     */
    data class Faq(
        val title: String?,
        val questions: List<Question>?
    ) {
        /**
         * Данные для вопроса
         */
        data class Question(
            val title: String?,
            val subtitle: List<TextPart>?
        )
    }

    /**
     * Структура с данными для карточки задачи
     */
    data class Task(
        val progress: Float?,
        val title: String?,
        val description: Description?,
        val counter: Counter?,
        val period: String?
    ) {
        /**
         * Данные для описания задачи
         */
        data class Description(
            val text: String?,
            val icon: String?
        )

        /**
         * Данные для счетчика задачи
         */
        data class Counter(
            val current: Int?,
            val total: Int?
        )
    }

    /**
     * Структура с данными для карточки награды
     */
    data class Reward(
        val backgroundGradient: Gradient?,
        val goal: Goal?,
        val title: String?,
        val description: String?,
        val iconUrl: String?,
        val position: String?,
        val cashback: Cashback?,
        val benefits: List<Benefit>?
    ) {
        /**
         * Both colors are Int values, unlike the string URLs used for images elsewhere in these
         * types.
         */
        data class Gradient(
            val startColor: Int?,
            val endColor: Int?
        )

        data class Goal(
            val text: String?,
            val iconUrl: String?
        )

        /**
         * percent is a String, so any formatting of the number comes with the data.
         */
        data class Cashback(
            val percent: String?,
            val description: String?,
            val imageUrl: String?
        )

        /**
         * The title is a list of TextPart, so one benefit line can mix regular, bold and link
         * runs.
         */
        data class Benefit(
            val title: List<TextPart>?,
            val iconUrl: String?
        )
    }

    /**
     * Структура с данными для части текста
     */
    data class TextPart(
        val style: TextStyle?,
        val text: String?,
        val link: String?
    ) {
        /**
         * Style of one run of text; the link of a TextPart is a separate nullable field beside the
         * LINK value.
         */
        enum class TextStyle {
            REGULAR,
            BOLD,
            LINK
        }
    }
}
