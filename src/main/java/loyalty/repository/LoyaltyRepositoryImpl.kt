/*
 * Turns loyalty responses from LoyaltyDataSource into the app's loyalty models and sends
 * bonus-usage changes to the server. Each public read calls the data source once and converts a
 * successful Result with Result.map, so a failed Result passes through untouched. An exception
 * thrown inside a mapper, such as Color.parseColor rejecting a string, escapes the call instead of
 * becoming a failure. The private mappers form trees: mapLoyaltyInfo fans out to the details,
 * task, reward, prime and faq mappers, while getLoyaltyInformation uses the banner, Syrovel, level
 * and status mappers. The only state is a shared flow that setBonusesUsage emits into after the
 * server confirms a change.
 */
package loyalty.repository

import android.graphics.Color
import app.loyalty2.Loyalty
import app.loyalty2.LoyaltyInfo
import app.loyalty2.LoyaltyUpdateInfo
import app.loyalty3.BonusUsageRequest
import app.loyalty3.LoyaltyInfoResponse
import app.loyalty3.LoyaltyResponse
import app.loyalty3.LoyaltyUpdateInfoResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import loyalty.datasource.LoyaltyDataSource

/**
 * Holds no cached data, so every public call goes to dataSource again and two calls in a row make
 * two requests.
 */
internal class LoyaltyRepositoryImpl(
    private val dataSource: LoyaltyDataSource
) : LoyaltyRepository {

    /**
     * Created with no replay and no extra buffer, so emit suspends until every current collector
     * has taken the event. An event sent while nobody collects is dropped, not kept for a later
     * subscriber.
     */
    private val bonusUsageRequests = MutableSharedFlow<Unit>()
    /**
     * Read-only view handed to callers so that only this class can emit. Each element only signals
     * that bonus usage changed and carries no value.
     */
    override val bonusUsageEvents: SharedFlow<Unit> = bonusUsageRequests.asSharedFlow()

    override suspend fun getLoyaltyInfo(): Result<LoyaltyInfo> {
        // The mapper runs only on success; a failure keeps its original exception.
        return dataSource.getLoyaltyInfo().map(::mapLoyaltyInfo)
    }

    override suspend fun getLoyaltyUpdateInfo(): Result<LoyaltyUpdateInfo?> {
        // Three outcomes reach the caller: a failure, a success holding null when the data source
        // returns no update info, and a success holding the mapped notice. The null case skips
        // mapUpdateInfo entirely.
        return dataSource.getLoyaltyUpdateInfo().map { it?.let(::mapUpdateInfo) }
    }

    override suspend fun triggerPrimeUpdate(): Result<Unit> {
        // Passed through without mapping, since the data source already returns Result<Unit>.
        return dataSource.triggerPrimeUpdate()
    }

    /**
     * Maps the level screen payload. Lists such as levels and subtitle are mapped without null
     * checks, so the response is expected to always carry them. A missing
     * syrovelVsBonusesDescription becomes an empty string.
     */
    override suspend fun getLoyaltyInformation(): Result<Loyalty> {
        // Enum fields go through exhaustive when mappers, so a new constant in a response enum
        // stops compilation until a branch is added here. Banner colours are parsed eagerly, so
        // one malformed colour string makes this call throw instead of returning a failed Result.
        return dataSource.getLoyaltyInformation().map { info ->
            Loyalty(
                balance = info.balance,
                bonusesState = mapStatusType(info.bonusesState),
                writeOffEnabled = info.writeOffEnabled,
                description = info.description,
                syrovelVsBonusesDescription = info.syrovelVsBonusesDescription.orEmpty(),
                faqUrl = info.faqUrl,
                levels = info.levels.map { level ->
                    Loyalty.Level(
                        active = level.active,
                        imageUrl = level.imageUrl,
                        title = level.title,
                        description = level.description,
                        privileges = mapBenefits(level.privileges),
                        progress = level.progress?.let(::mapBenefitAction)
                    )
                },
                banner = info.banner?.let(::mapProgress),
                syrovelLoyalty = info.syrovelLoyalty?.let(::mapBanner),
                backgroundImageUrl = info.backgroundImageUrl
            )
        }
    }

    /**
     * Throws IllegalStateException from check when the server call fails or replies with success =
     * false, so callers must catch it. Example: with useBonuses = true, updateBonusUsageFlow =
     * false and a success reply, it returns normally without emitting; the same reply with
     * updateBonusUsageFlow = true also emits one event.
     */
    override suspend fun setBonusesUsage(useBonuses: Boolean, updateBonusUsageFlow: Boolean) {
        // A failed request counts the same as a rejected one.
        val isSuccess = dataSource.setBonusesUsage(BonusUsageRequest(useBonuses))
            .map { it.success }
            .getOrElse { false }

        // Placed before the emit so collectors are told only about changes the server confirmed.
        check(isSuccess) { "Unable to set bonuses usage on server" }

        if (!updateBonusUsageFlow) return
        // May suspend here until active collectors of bonusUsageEvents receive the signal, so the
        // caller's coroutine can wait on slow collectors.
        bonusUsageRequests.emit(Unit)
    }

    /**
     * Each nested section is mapped only when present, so a null section stays null instead of
     * becoming an empty list or a default object. currentTask and currentReward are copied as they
     * are.
     */
    private fun mapLoyaltyInfo(response: LoyaltyInfoResponse): LoyaltyInfo {
        return LoyaltyInfo(
            title = response.title,
            details = response.details?.let(::mapHeader),
            tasks = response.tasks?.map(::mapPromo),
            currentTask = response.currentTask,
            rewards = response.rewards?.map(::mapSection),
            currentReward = response.currentReward,
            prime = response.prime?.let(::mapFooter),
            faq = response.faq?.let(::mapStatus)
        )
    }

    /**
     * caption uses the same mapText as reward benefits, prime button captions and faq subtitles,
     * so a change to mapText affects all four.
     */
    private fun mapHeader(details: LoyaltyInfoResponse.Details): LoyaltyInfo.Details {
        return LoyaltyInfo.Details(
            title = details.title,
            description = details.description,
            caption = details.caption?.map(::mapText),
            subtitle = details.subtitle,
            periods = details.periods?.map(::mapHeaderImage),
            total = details.total?.let(::mapHeaderFooter),
            tasks = details.tasks?.map(::mapHeaderLink),
            buttonTitle = details.buttonTitle
        )
    }

    /**
     * Copies one period field for field; active, value and dimension are not checked or converted.
     */
    private fun mapHeaderImage(period: LoyaltyInfoResponse.Details.Period): LoyaltyInfo.Details.Period {
        return LoyaltyInfo.Details.Period(
            active = period.active,
            title = period.title,
            caption = period.caption,
            value = period.value,
            dimension = period.dimension
        )
    }

    private fun mapHeaderLink(task: LoyaltyInfoResponse.Details.Task): LoyaltyInfo.Details.Task {
        return LoyaltyInfo.Details.Task(
            title = task.title,
            description = task.description,
            iconUrl = task.iconUrl
        )
    }

    /**
     * value and dimension stay separate fields and are not joined into one string.
     */
    private fun mapHeaderFooter(total: LoyaltyInfoResponse.Details.Total): LoyaltyInfo.Details.Total {
        return LoyaltyInfo.Details.Total(
            title = total.title,
            subtitle = total.subtitle,
            value = total.value,
            dimension = total.dimension
        )
    }

    /**
     * progress and period are copied as given; description and counter are mapped only when
     * present.
     */
    private fun mapPromo(task: LoyaltyInfoResponse.Task): LoyaltyInfo.Task {
        return LoyaltyInfo.Task(
            progress = task.progress,
            title = task.title,
            description = task.description?.let(::mapPromoImage),
            counter = task.counter?.let(::mapPromoAction),
            period = task.period
        )
    }

    private fun mapPromoImage(description: LoyaltyInfoResponse.Task.Description): LoyaltyInfo.Task.Description {
        return LoyaltyInfo.Task.Description(
            text = description.text,
            icon = description.icon
        )
    }

    /**
     * Copies current and total without checking that current stays within total or that total is
     * above zero.
     */
    private fun mapPromoAction(counter: LoyaltyInfoResponse.Task.Counter): LoyaltyInfo.Task.Counter {
        return LoyaltyInfo.Task.Counter(
            current = counter.current,
            total = counter.total
        )
    }

    /**
     * Null sub-objects stay null. benefits keeps the server's order, and position is copied, not
     * used to sort.
     */
    private fun mapSection(reward: LoyaltyInfoResponse.Reward): LoyaltyInfo.Reward {
        return LoyaltyInfo.Reward(
            backgroundGradient = reward.backgroundGradient?.let(::mapSectionColors),
            goal = reward.goal?.let(::mapSectionIcon),
            title = reward.title,
            description = reward.description,
            iconUrl = reward.iconUrl,
            position = reward.position,
            cashback = reward.cashback?.let(::mapSectionLabel),
            benefits = reward.benefits?.map(::mapSectionRow)
        )
    }

    /**
     * Each colour string goes through Color.parseColor, which accepts forms such as #RRGGBB or
     * #AARRGGBB and throws IllegalArgumentException on anything it cannot read. Example: "#FF0000"
     * becomes the int 0xFFFF0000, with alpha filled in as opaque. A null colour stays null.
     */
    private fun mapSectionColors(gradient: LoyaltyInfoResponse.Reward.Gradient): LoyaltyInfo.Reward.Gradient {
        return LoyaltyInfo.Reward.Gradient(
            startColor = gradient.startColor?.let(Color::parseColor),
            endColor = gradient.endColor?.let(Color::parseColor)
        )
    }

    private fun mapSectionIcon(goal: LoyaltyInfoResponse.Reward.Goal): LoyaltyInfo.Reward.Goal {
        return LoyaltyInfo.Reward.Goal(
            text = goal.text,
            iconUrl = goal.iconUrl
        )
    }

    private fun mapSectionLabel(cashback: LoyaltyInfoResponse.Reward.Cashback): LoyaltyInfo.Reward.Cashback {
        return LoyaltyInfo.Reward.Cashback(
            percent = cashback.percent,
            description = cashback.description,
            imageUrl = cashback.imageUrl
        )
    }

    /**
     * title is a list of styled parts built by mapText; a null title stays null rather than
     * becoming an empty list.
     */
    private fun mapSectionRow(benefit: LoyaltyInfoResponse.Reward.Benefit): LoyaltyInfo.Reward.Benefit {
        return LoyaltyInfo.Reward.Benefit(
            title = benefit.title?.map(::mapText),
            iconUrl = benefit.iconUrl
        )
    }

    /**
     * The before- and after-connect info share one mapper.
     * Either one may be null on its own.
     */
    private fun mapFooter(prime: LoyaltyInfoResponse.Prime): LoyaltyInfo.Prime {
        // button is mapped independently of the two connect infos, so any of the three can be
        // present without the others.
        return LoyaltyInfo.Prime(
            button = prime.button?.let(::mapFooterButton),
            beforeConnectInfo = prime.beforeConnectInfo?.let(::mapFooterAction),
            afterConnectInfo = prime.afterConnectInfo?.let(::mapFooterAction)
        )
    }

    /**
     * caption parts pass through the shared mapText, like the details caption.
     */
    private fun mapFooterButton(button: LoyaltyInfoResponse.Prime.Button): LoyaltyInfo.Prime.Button {
        return LoyaltyInfo.Prime.Button(
            title = button.title,
            icon = button.icon,
            caption = button.caption?.map(::mapText)
        )
    }

    /**
     * Used for both connect states; the nested button is optional and mapped only when present.
     */
    private fun mapFooterAction(connectInfo: LoyaltyInfoResponse.Prime.ConnectInfo): LoyaltyInfo.Prime.ConnectInfo {
        return LoyaltyInfo.Prime.ConnectInfo(
            image = connectInfo.image,
            title = connectInfo.title,
            subtitle = connectInfo.subtitle,
            button = connectInfo.button?.let(::mapFooterActionStyle)
        )
    }

    /**
     * link is copied even when action is CLOSE.
     */
    private fun mapFooterActionStyle(button: LoyaltyInfoResponse.Prime.ConnectInfo.ConnectButton): LoyaltyInfo.Prime.ConnectInfo.ConnectButton {
        // action and style are each mapped only when present, so a button can carry neither.
        return LoyaltyInfo.Prime.ConnectInfo.ConnectButton(
            title = button.title,
            action = button.action?.let(::mapFooterActionType),
            link = button.link,
            style = button.style?.let(::mapFooterActionStyleKind)
        )
    }

    private fun mapFooterActionStyleKind(style: LoyaltyInfoResponse.Prime.ConnectInfo.ConnectButton.ConnectButtonStyle): LoyaltyInfo.Prime.ConnectInfo.ConnectButton.ButtonStyle {
        // Exhaustive over the response style enum, so a new server style needs a branch here
        // before this compiles.
        return when (style) {
            LoyaltyInfoResponse.Prime.ConnectInfo.ConnectButton.ConnectButtonStyle.PRIMARY -> {
                LoyaltyInfo.Prime.ConnectInfo.ConnectButton.ButtonStyle.PRIMARY
            }

            LoyaltyInfoResponse.Prime.ConnectInfo.ConnectButton.ConnectButtonStyle.SECONDARY -> {
                LoyaltyInfo.Prime.ConnectInfo.ConnectButton.ButtonStyle.SECONDARY
            }
        }
    }

    private fun mapFooterActionType(action: LoyaltyInfoResponse.Prime.ConnectInfo.ConnectButton.ConnectButtonAction): LoyaltyInfo.Prime.ConnectInfo.ConnectButton.ButtonAction {
        // CLOSE and LINK map one to one; nothing here ties LINK to a non-null link.
        return when (action) {
            LoyaltyInfoResponse.Prime.ConnectInfo.ConnectButton.ConnectButtonAction.CLOSE -> {
                LoyaltyInfo.Prime.ConnectInfo.ConnectButton.ButtonAction.CLOSE
            }

            LoyaltyInfoResponse.Prime.ConnectInfo.ConnectButton.ConnectButtonAction.LINK -> {
                LoyaltyInfo.Prime.ConnectInfo.ConnectButton.ButtonAction.LINK
            }
        }
    }

    /**
     * Shared by every LoyaltyInfo text list. A null style stays null, while text and link are
     * copied unchanged.
     */
    private fun mapText(text: LoyaltyInfoResponse.TextPart): LoyaltyInfo.TextPart {
        return LoyaltyInfo.TextPart(
            style = text.style?.let(::mapTextStyle),
            text = text.text,
            link = text.link
        )
    }

    private fun mapTextStyle(style: LoyaltyInfoResponse.TextPart.TextStyle): LoyaltyInfo.TextPart.TextStyle {
        // Three styles here against two in mapBannerText, so the two text-style enums cannot be
        // swapped for one another.
        return when (style) {
            LoyaltyInfoResponse.TextPart.TextStyle.REGULAR -> {
                LoyaltyInfo.TextPart.TextStyle.REGULAR
            }

            LoyaltyInfoResponse.TextPart.TextStyle.BOLD -> {
                LoyaltyInfo.TextPart.TextStyle.BOLD
            }

            LoyaltyInfoResponse.TextPart.TextStyle.LINK -> {
                LoyaltyInfo.TextPart.TextStyle.LINK
            }
        }
    }

    /**
     * questions keep the server's order; a missing list stays null.
     */
    private fun mapStatus(faq: LoyaltyInfoResponse.Faq): LoyaltyInfo.Faq {
        return LoyaltyInfo.Faq(
            title = faq.title,
            questions = faq.questions?.map(::mapStatusItem)
        )
    }

    /**
     * subtitle is a list of styled parts built with the same mapText as the captions.
     */
    private fun mapStatusItem(question: LoyaltyInfoResponse.Faq.Question): LoyaltyInfo.Faq.Question {
        return LoyaltyInfo.Faq.Question(
            title = question.title,
            subtitle = question.subtitle?.map(::mapText)
        )
    }

    /**
     * The update notice's texts, image and button.
     */
    private fun mapUpdateInfo(info: LoyaltyUpdateInfoResponse): LoyaltyUpdateInfo {
        // Reached only for a non-null response from getLoyaltyUpdateInfo. The texts are copied and
        // the button is optional.
        return LoyaltyUpdateInfo(
            imageUrl = info.imageUrl,
            title = info.title,
            subtitle = info.subtitle,
            caption = info.caption,
            button = info.button?.let(::mapUpdateBadge)
        )
    }

    /**
     * action is copied as it is, without any mapping, unlike style.
     */
    private fun mapUpdateBadge(badge: LoyaltyUpdateInfoResponse.UpdateBadge): LoyaltyUpdateInfo.Button {
        return LoyaltyUpdateInfo.Button(
            title = badge.title,
            style = badge.style?.let(::mapBadgeStyle),
            action = badge.action
        )
    }

    /**
     * PRIMARY and SECONDARY map by name; with no else branch, a new response style breaks
     * compilation here.
     */
    private fun mapBadgeStyle(style: LoyaltyUpdateInfoResponse.UpdateBadge.BadgeStyleResponse): LoyaltyUpdateInfo.Button.ButtonStyle {
        return when (style) {
            LoyaltyUpdateInfoResponse.UpdateBadge.BadgeStyleResponse.PRIMARY -> {
                LoyaltyUpdateInfo.Button.ButtonStyle.PRIMARY
            }

            LoyaltyUpdateInfoResponse.UpdateBadge.BadgeStyleResponse.SECONDARY -> {
                LoyaltyUpdateInfo.Button.ButtonStyle.SECONDARY
            }
        }
    }

    /**
     * subtitle and state are required here: subtitle is mapped without a null check and state goes
     * straight into mapBannerState. Only details may be absent.
     */
    private fun mapBanner(syrovel: LoyaltyResponse.SyrovelLoyalty): Loyalty.SyrovelLoyalty {
        return Loyalty.SyrovelLoyalty(
            title = syrovel.title,
            subtitle = syrovel.subtitle.map(::mapBannerText),
            iconUrl = syrovel.iconUrl,
            state = mapBannerState(syrovel.state),
            details = syrovel.details?.let(::mapBannerButton)
        )
    }

    /**
     * actionButton is required and is always mapped.
     */
    private fun mapBannerButton(details: LoyaltyResponse.SyrovelLoyalty.Details): Loyalty.SyrovelLoyalty.Details {
        return Loyalty.SyrovelLoyalty.Details(
            imageUrl = details.imageUrl,
            title = details.title,
            subtitle = details.subtitle,
            actionButton = mapBannerButtonAction(details.actionButton)
        )
    }

    /**
     * action is non-null; the let only forwards it to the mapper.
     */
    private fun mapBannerButtonAction(button: LoyaltyResponse.SyrovelLoyalty.Details.Button2): Loyalty.SyrovelLoyalty.Details.Button {
        return Loyalty.SyrovelLoyalty.Details.Button(
            title = button.title,
            action = button.action.let(::mapBannerActionType)
        )
    }

    /**
     * Two actions, CLOSE and DISABLE_PROMOCODE, map one to one.
     */
    private fun mapBannerActionType(action: LoyaltyResponse.SyrovelLoyalty.Details.Button2.Action): Loyalty.SyrovelLoyalty.Details.Button.ButtonAction {
        return when (action) {
            LoyaltyResponse.SyrovelLoyalty.Details.Button2.Action.CLOSE -> {
                Loyalty.SyrovelLoyalty.Details.Button.ButtonAction.CLOSE
            }

            LoyaltyResponse.SyrovelLoyalty.Details.Button2.Action.DISABLE_PROMOCODE -> {
                Loyalty.SyrovelLoyalty.Details.Button.ButtonAction.DISABLE_PROMOCODE
            }
        }
    }

    private fun mapBannerState(state: LoyaltyResponse.SyrovelLoyalty.State): Loyalty.SyrovelLoyalty.SyrovelState {
        // Five states map by name, each response constant to the model constant of the same name.
        return when (state) {
            LoyaltyResponse.SyrovelLoyalty.State.CLOSE -> Loyalty.SyrovelLoyalty.SyrovelState.CLOSE
            LoyaltyResponse.SyrovelLoyalty.State.DISABLED -> Loyalty.SyrovelLoyalty.SyrovelState.DISABLED
            LoyaltyResponse.SyrovelLoyalty.State.ON -> Loyalty.SyrovelLoyalty.SyrovelState.ON
            LoyaltyResponse.SyrovelLoyalty.State.OFF -> Loyalty.SyrovelLoyalty.SyrovelState.OFF
            LoyaltyResponse.SyrovelLoyalty.State.LOADING -> Loyalty.SyrovelLoyalty.SyrovelState.LOADING
        }
    }

    /**
     * style is required for Syrovel text parts, unlike LoyaltyInfo.TextPart where it is optional.
     */
    private fun mapBannerText(text: LoyaltyResponse.SyrovelLoyalty.TextPart): Loyalty.SyrovelLoyalty.TextPart {
        // url is copied for every part, including REGULAR ones.
        return Loyalty.SyrovelLoyalty.TextPart(
            style = when (text.style) {
                LoyaltyResponse.SyrovelLoyalty.TextPart.TextStyle2.REGULAR -> {
                    Loyalty.SyrovelLoyalty.TextPart.TextStyle.REGULAR
                }

                LoyaltyResponse.SyrovelLoyalty.TextPart.TextStyle2.LINK -> {
                    Loyalty.SyrovelLoyalty.TextPart.TextStyle.LINK
                }
            },
            text = text.text,
            url = text.url
        )
    }

    /**
     * All five colour fields go straight into Color.parseColor, so a malformed colour string
     * throws out of getLoyaltyInformation instead of dropping only the banner.
     */
    private fun mapProgress(banner: LoyaltyResponse.Banner): Loyalty.Banner {
        return Loyalty.Banner(
            id = banner.id,
            titleText = banner.titleText,
            titleColor = Color.parseColor(banner.titleColor),
            subtitle = banner.subtitle,
            subtitleColor = Color.parseColor(banner.subtitleColor),
            link = banner.link,
            actionText = banner.actionText,
            actionTextColor = Color.parseColor(banner.actionTextColor),
            actionBackgroundColor = Color.parseColor(banner.actionBackgroundColor),
            backgroundColor = Color.parseColor(banner.backgroundColor),
            imageUrl = banner.imageUrl
        )
    }

    private fun mapStatusType(status: LoyaltyResponse.BonusesState): Loyalty.BonusesState {
        // Four bonus states map by name. The when has no else branch, so it must list every
        // response constant.
        return when (status) {
            LoyaltyResponse.BonusesState.HIDDEN -> {
                Loyalty.BonusesState.HIDDEN
            }

            LoyaltyResponse.BonusesState.DISABLED -> {
                Loyalty.BonusesState.DISABLED
            }

            LoyaltyResponse.BonusesState.AVAILABLE -> {
                Loyalty.BonusesState.AVAILABLE
            }

            LoyaltyResponse.BonusesState.UNAVAILABLE -> {
                Loyalty.BonusesState.UNAVAILABLE
            }
        }
    }

    /**
     * Keeps the nested shape and order. Example: [[a, b], [c]] becomes two groups holding two
     * privileges and one privilege. An empty inner list stays empty.
     */
    private fun mapBenefits(privileges: List<List<LoyaltyResponse.Level.Privilege>>): List<List<Loyalty.Level.Privilege>> {
        return privileges.map { level ->
            level.map { privilege ->
                Loyalty.Level.Privilege(
                    title = privilege.title,
                    subtitle = privilege.subtitle
                )
            }
        }
    }

    private fun mapBenefitAction(progress: LoyaltyResponse.Level.Progress): Loyalty.Level.Progress {
        // Arguments are positional, current first and then total, so this relies on the Progress
        // constructor taking them in that order.
        return Loyalty.Level.Progress(progress.current, progress.total)
    }
}
