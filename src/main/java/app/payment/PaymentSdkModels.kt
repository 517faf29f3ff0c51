package app.payment

// Types of the payment SDK that its first-commit models name and no file holds. The payment server is not
// rebuilt (the SPaySdkApp stand-in never opens the SDK), so each has only what its holders need: a name.

/** The merchant's name in [MerchantData]: its text, as MerchantInfoCollector makes it. */
typealias MerchantName = Text

/** A link that [MatchValueCollector] cuts out of an offer text: the matched text itself. */
typealias Link = String

/** The kind of sign-in of an [ExchangeTokenModel]. */
class AuthType

/** Where a [PayBonusesError] came from. */
class Timeline

/** The cards an [OrderScreenSelectCard] offers. */
class PreparedListOfCards

/** The cards a [ShowSelectCardScreenEvent] shows. */
class ListOfCards

/** The pay-in-full outcome of an [ErrorWithBnplEnabled]. */
class PayInFullResult

/** The bonuses chosen for an online payment ([OnPayOnlineAction]). */
class PaymentOptions

/** An event of the helpers screen ([OnHelperBannerClickedEvent]). */
abstract class HelpersScreenEvent

/** An event of the payment flow that a [StateUseCase] handles. */
interface PaymentEvent

/** Parameters of a [StateUseCase] run ([StateRunnerCoroutine]). */
interface StateUseCaseParams

/** Parameters of a payment sync run ([PaymentSyncAction]). */
interface PaymentSyncParams

/** The ID sign-in's result that starts the SDK's auth ([StartSdkAuth]). */
class AuthToken

/** The payment session that [SessionProvider] wraps for a screen's view model. */
class SessionHolder(val paymentSessionHolder: PaymentSessionHolder)

/**
 * A flag's state that shows or hides a part of a screen ([FeatureFlags.compoundWalletState]); the
 * feature flags' map may hold one under a flag, which `OrderMapper.resetBonusesPayment` switches off.
 */
open class VisibilityState(
    val content: Any? = null,
    @JvmField var enabled: Boolean = false,
    @JvmField var visible: Boolean = false,
)

/** A flag's state for the token ([FeatureFlags.tokenState]). */
class TokenState

/** The answer of an address that [UrlService] fetches. */
class RemoteContent

/** The client that the SDK's network module provides ([ApiClientProvider]). */
class ApiClient

/** An item that [DescendingComparator] orders by its key, largest first. */
class SortableItem(@JvmField val sortKey: Comparable<*>?)

/** What the SDK's graph hands a screen's view model as its parameters (the order screen's state holder ...). */
interface Params

/** What the SDK's graph hands its use cases and presenters to work through. */
interface Interactor

/**
 * What a payment method's row shows, as [BankCard] fills it in (the first commit names this base
 * PaymentState, the name of the session's state): its title and name, its number with the number's
 * text resource (for a group of cards the plurals resource and the count), whether it can be chosen
 * and the bonuses reckoned for it. The logo is handed in too; the row keeps its own.
 */
internal abstract class PaymentMethodRow(
    open val title: TextSpec,
    open val name: String,
    open val numberResId: Int,
    open val pluralsResId: Int?,
    open val number: String,
    open val cardsCount: Int?,
    @Suppress("UNUSED_PARAMETER") cardLogo: String?,
) {
    abstract val enabled: Boolean
    abstract val precalculatedBonuses: Int?
}
