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

internal class LoyaltyRepositoryImpl(
    private val dataSource: LoyaltyDataSource
) : LoyaltyRepository {

    /**
     * No replay and no buffer, so emit suspends until every current subscriber has taken the
     * value. An event sent while nobody collects is dropped and is not seen by later subscribers.
     */
    private val bonusUsageRequests = MutableSharedFlow<Unit>()
    /**
     * Read-only view of bonusUsageRequests. Outside code can observe the events but cannot emit
     * them.
     */
    override val bonusUsageEvents: SharedFlow<Unit> = bonusUsageRequests.asSharedFlow()

    override suspend fun getLoyaltyInfo(): Result<LoyaltyInfo> {
        // A failure from the data source passes through unchanged. Only the success value is
        // converted.
        return dataSource.getLoyaltyInfo().map(::mapLoyaltyInfo)
    }

    override suspend fun getLoyaltyUpdateInfo(): Result<LoyaltyUpdateInfo?> {
        // A successful call may carry no update info. That null is kept as a successful null
        // instead of being turned into a failure.
        return dataSource.getLoyaltyUpdateInfo().map { it?.let(::mapUpdateInfo) }
    }

    override suspend fun triggerPrimeUpdate(): Result<Unit> {
        return dataSource.triggerPrimeUpdate()
    }

    /**
     * Maps the level screen payload. Lists such as levels and subtitle are mapped without null
     * checks, so the response is expected to always carry them. A missing
     * syrovelVsBonusesDescription becomes an empty string.
     */
    override suspend fun getLoyaltyInformation(): Result<Loyalty> {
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

    override suspend fun setBonusesUsage(useBonuses: Boolean, updateBonusUsageFlow: Boolean) {
        // A failed request counts the same as a rejected one.
        val isSuccess = dataSource.setBonusesUsage(BonusUsageRequest(useBonuses))
            .map { it.success }
            .getOrElse { false }

        // Throws IllegalStateException when the call failed or the server answered success =
        // false. In that case nothing is emitted on bonusUsageEvents, so collectors are only
        // notified after a confirmed change.
        check(isSuccess) { "Unable to set bonuses usage on server" }

        // The server state is updated either way. This flag only decides whether collectors of
        // bonusUsageEvents hear about it, so callers that refresh on their own can pass false and
        // avoid a duplicate reaction.
        if (!updateBonusUsageFlow) return
        bonusUsageRequests.emit(Unit)
    }

    /**
     * Every nested block and list here is optional and stays null when absent, never empty, so
     * consumers can tell "not sent" from "sent empty". currentTask and currentReward are copied as
     * they are, without checking them against tasks or rewards.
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

    private fun mapHeaderImage(period: LoyaltyInfoResponse.Details.Period): LoyaltyInfo.Details.Period {
        return LoyaltyInfo.Details.Period(
            active = period.active,
            title = period.title,
            caption = period.caption,
            value = period.value,
            dimension = period.dimension
        )
    }

    private fun mapHeaderLink(task: LoyaltyInfoResponse.Details.DetailsTask): LoyaltyInfo.Details.DetailTask {
        return LoyaltyInfo.Details.DetailTask(
            title = task.title,
            description = task.description,
            icon = task.iconUrl
        )
    }

    private fun mapHeaderFooter(total: LoyaltyInfoResponse.Details.Total): LoyaltyInfo.Details.Total {
        return LoyaltyInfo.Details.Total(
            title = total.title,
            subtitle = total.subtitle,
            value = total.value,
            dimension = total.dimension
        )
    }

    private fun mapPromo(task: LoyaltyInfoResponse.Task2): LoyaltyInfo.Task2 {
        return LoyaltyInfo.Task2(
            progress = task.progress,
            title = task.title,
            description = task.description?.let(::mapPromoImage),
            counter = task.counter?.let(::mapPromoAction),
            period = task.period
        )
    }

    private fun mapPromoImage(description: LoyaltyInfoResponse.Task2.Description): LoyaltyInfo.Task2.Description {
        return LoyaltyInfo.Task2.Description(
            text = description.text,
            icon = description.icon
        )
    }

    private fun mapPromoAction(counter: LoyaltyInfoResponse.Task2.Counter): LoyaltyInfo.Task2.Counter {
        return LoyaltyInfo.Task2.Counter(
            current = counter.current,
            total = counter.total
        )
    }

    private fun mapSection(reward: LoyaltyInfoResponse.Reward): LoyaltyInfo.Reward {
        return LoyaltyInfo.Reward(
            colors = reward.backgroundGradient?.let(::mapSectionColors),
            icon = reward.goal?.let(::mapSectionIcon),
            title = reward.title,
            description = reward.description,
            image = reward.iconUrl,
            position = reward.position,
            label = reward.cashback?.let(::mapSectionLabel),
            benefits = reward.benefits?.map(::mapSectionRow)
        )
    }

    /**
     * Each color is parsed only when present, so a null stays null. A non-null but malformed
     * string throws from Color.parseColor and aborts the whole getLoyaltyInfo mapping.
     */
    private fun mapSectionColors(gradient: LoyaltyInfoResponse.Reward.Gradient): LoyaltyInfo.Reward.Gradient {
        return LoyaltyInfo.Reward.Gradient(
            startColor = gradient.startColor?.let(Color::parseColor),
            endColor = gradient.endColor?.let(Color::parseColor)
        )
    }

    private fun mapSectionIcon(goal: LoyaltyInfoResponse.Reward.Goal): LoyaltyInfo.Reward.Goal {
        return LoyaltyInfo.Reward.Goal(
            description = goal.text,
            icon = goal.icon
        )
    }

    /**
     * The target field names differ from the source: percent goes to description and description
     * goes to title. Keep this pairing when either model changes.
     */
    private fun mapSectionLabel(cashback: LoyaltyInfoResponse.Reward.Cashback): LoyaltyInfo.Reward.Cashback {
        return LoyaltyInfo.Reward.Cashback(
            description = cashback.percent,
            title = cashback.description,
            icon = cashback.image
        )
    }

    /**
     * Benefit titles are rich text made of several parts, each part with its own style and link.
     */
    private fun mapSectionRow(benefit: LoyaltyInfoResponse.Reward.Benefit): LoyaltyInfo.Reward.Benefit {
        return LoyaltyInfo.Reward.Benefit(
            content = benefit.title?.map(::mapText),
            icon = benefit.iconUrl
        )
    }

    /**
     * connect and connected come from the before- and after-connect info and share one mapper.
     * Either one may be null on its own.
     */
    private fun mapFooter(prime: LoyaltyInfoResponse.Prime): LoyaltyInfo.Prime {
        return LoyaltyInfo.Prime(
            shop = prime.button?.let(::mapFooterButton),
            connect = prime.beforeConnectInfo?.let(::mapFooterAction),
            connected = prime.afterConnectInfo?.let(::mapFooterAction)
        )
    }

    private fun mapFooterButton(button: LoyaltyInfoResponse.Prime.Button2): LoyaltyInfo.Prime.Button2 {
        return LoyaltyInfo.Prime.Button2(
            title = button.title,
            icon = button.icon,
            caption = button.caption?.map(::mapText)
        )
    }

    private fun mapFooterAction(connectInfo: LoyaltyInfoResponse.Prime.ConnectInfo): LoyaltyInfo.Prime.ConnectInfo {
        return LoyaltyInfo.Prime.ConnectInfo(
            icon = connectInfo.image,
            title = connectInfo.title,
            subtitle = connectInfo.subtitle,
            button = connectInfo.button?.let(::mapFooterActionStyle)
        )
    }

    /**
     * caption is taken from the response title. link is copied even when action is CLOSE.
     */
    private fun mapFooterActionStyle(button: LoyaltyInfoResponse.Prime.ConnectInfo.ConnectButton): LoyaltyInfo.Prime.ConnectInfo.ConnectButton {
        return LoyaltyInfo.Prime.ConnectInfo.ConnectButton(
            caption = button.title,
            action = button.action?.let(::mapFooterActionType),
            link = button.link,
            style = button.style?.let(::mapFooterActionStyleKind)
        )
    }

    /**
     * These when blocks have no else branch. A new enum constant on the response side breaks
     * compilation here until it is mapped, and that is intended.
     */
    private fun mapFooterActionStyleKind(style: LoyaltyInfoResponse.Prime.ConnectInfo.ConnectButton.ConnectButtonStyle): LoyaltyInfo.Prime.ConnectInfo.ConnectButton.ButtonStyle {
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
     * Shared by every rich-text list in LoyaltyInfo. A part with no style keeps a null style
     * instead of falling back to REGULAR.
     */
    private fun mapText(text: LoyaltyInfoResponse.TextPart): LoyaltyInfo.TextPart {
        return LoyaltyInfo.TextPart(
            style = text.style?.let(::mapTextStyle),
            content = text.text,
            link = text.link
        )
    }

    private fun mapTextStyle(style: LoyaltyInfoResponse.TextPart.TextStyle2): LoyaltyInfo.TextPart.TextStyle2 {
        return when (style) {
            LoyaltyInfoResponse.TextPart.TextStyle2.REGULAR -> {
                LoyaltyInfo.TextPart.TextStyle2.REGULAR
            }

            LoyaltyInfoResponse.TextPart.TextStyle2.BOLD -> {
                LoyaltyInfo.TextPart.TextStyle2.BOLD
            }

            LoyaltyInfoResponse.TextPart.TextStyle2.LINK -> {
                LoyaltyInfo.TextPart.TextStyle2.LINK
            }
        }
    }

    private fun mapStatus(faq: LoyaltyInfoResponse.Faq): LoyaltyInfo.Faq {
        return LoyaltyInfo.Faq(
            title = faq.title,
            questions = faq.questions?.map(::mapStatusItem)
        )
    }

    /**
     * The question body comes from subtitle and is rich text, not a plain string.
     */
    private fun mapStatusItem(question: LoyaltyInfoResponse.Faq.Question): LoyaltyInfo.Faq.Question {
        return LoyaltyInfo.Faq.Question(
            title = question.title,
            content = question.subtitle?.map(::mapText)
        )
    }

    /**
     * imageUrl becomes background, subtitle becomes description and caption becomes legal.
     */
    private fun mapUpdateInfo(info: LoyaltyUpdateInfoResponse): LoyaltyUpdateInfo {
        return LoyaltyUpdateInfo(
            background = info.imageUrl,
            title = info.title,
            description = info.subtitle,
            legal = info.caption,
            button = info.button?.let(::mapUpdateBadge)
        )
    }

    /**
     * action is passed through without conversion, unlike the enum-typed actions in the Prime
     * buttons.
     */
    private fun mapUpdateBadge(badge: LoyaltyUpdateInfoResponse.UpdateBadge): LoyaltyUpdateInfo.UpdateButton {
        return LoyaltyUpdateInfo.UpdateButton(
            title = badge.title,
            style = badge.style?.let(::mapBadgeStyle),
            action = badge.action
        )
    }

    private fun mapBadgeStyle(style: LoyaltyUpdateInfoResponse.UpdateBadge.BadgeStyleResponse): LoyaltyUpdateInfo.UpdateButton.ButtonStyle {
        return when (style) {
            LoyaltyUpdateInfoResponse.UpdateBadge.BadgeStyleResponse.PRIMARY -> {
                LoyaltyUpdateInfo.UpdateButton.ButtonStyle.PRIMARY
            }

            LoyaltyUpdateInfoResponse.UpdateBadge.BadgeStyleResponse.SECONDARY -> {
                LoyaltyUpdateInfo.UpdateButton.ButtonStyle.SECONDARY
            }
        }
    }

    /**
     * Here subtitle and state are required. details stays optional and becomes the button block.
     */
    private fun mapBanner(syrovel: LoyaltyResponse.SyrovelLoyalty): Loyalty.SyrovelLoyalty {
        return Loyalty.SyrovelLoyalty(
            title = syrovel.title,
            info = syrovel.subtitle.map(::mapBannerText),
            logo = syrovel.iconUrl,
            status = mapBannerState(syrovel.state),
            button = syrovel.details?.let(::mapBannerButton)
        )
    }

    private fun mapBannerButton(details: LoyaltyResponse.SyrovelLoyalty.Details): Loyalty.SyrovelLoyalty.Details {
        return Loyalty.SyrovelLoyalty.Details(
            logo = details.imageUrl,
            title = details.title,
            message = details.subtitle,
            button = mapBannerButtonAction(details.actionButton)
        )
    }

    /**
     * action is non-null here, so the let only reshapes the call and never skips it.
     */
    private fun mapBannerButtonAction(button: LoyaltyResponse.SyrovelLoyalty.Details.Button2): Loyalty.SyrovelLoyalty.Details.ActionButton {
        return Loyalty.SyrovelLoyalty.Details.ActionButton(
            title = button.title,
            action = button.action.let(::mapBannerActionType)
        )
    }

    private fun mapBannerActionType(action: LoyaltyResponse.SyrovelLoyalty.Details.Button2.Action): Loyalty.SyrovelLoyalty.Details.ActionButton.ButtonAction {
        return when (action) {
            LoyaltyResponse.SyrovelLoyalty.Details.Button2.Action.CLOSE -> {
                Loyalty.SyrovelLoyalty.Details.ActionButton.ButtonAction.CLOSE
            }

            LoyaltyResponse.SyrovelLoyalty.Details.Button2.Action.DISABLE_PROMOCODE -> {
                Loyalty.SyrovelLoyalty.Details.ActionButton.ButtonAction.DISABLE_PROMOCODE
            }
        }
    }

    private fun mapBannerState(state: LoyaltyResponse.SyrovelLoyalty.State): Loyalty.SyrovelLoyalty.SyrovelState {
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
        return Loyalty.SyrovelLoyalty.TextPart(
            style = when (text.style) {
                LoyaltyResponse.SyrovelLoyalty.TextPart.TextStyle2.REGULAR -> {
                    Loyalty.SyrovelLoyalty.TextPart.TextStyle2.REGULAR
                }

                LoyaltyResponse.SyrovelLoyalty.TextPart.TextStyle2.LINK -> {
                    Loyalty.SyrovelLoyalty.TextPart.TextStyle2.LINK
                }
            },
            text = text.text,
            linkUrl = text.url
        )
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse. Because this
     * runs inside Result.map, one bad color in the banner escapes as an exception from
     * getLoyaltyInformation instead of becoming a failed Result. All five colors must parse before
     * a Banner exists.
     */
    private fun mapProgress(banner: LoyaltyResponse.Banner): Loyalty.Banner {
        return Loyalty.Banner(
            id = banner.id,
            title = banner.titleText,
            titleColor = Color.parseColor(banner.titleColor),
            description = banner.subtitle,
            descriptionColor = Color.parseColor(banner.subtitleColor),
            cta1Link = banner.link,
            cta1Text = banner.actionText,
            cta1TextColor = Color.parseColor(banner.actionTextColor),
            cta1BackgroundColor = Color.parseColor(banner.actionBackgroundColor),
            backgroundColor = Color.parseColor(banner.backgroundColor),
            image = banner.imageUrl
        )
    }

    private fun mapStatusType(status: LoyaltyResponse.BonusesState): Loyalty.BonusesState {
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
     * Keeps the two-level nesting, so group sizes and order are unchanged. For example, [[a, b],
     * [c]] maps to two groups holding 2 and 1 privileges.
     */
    private fun mapBenefits(privileges: List<List<LoyaltyResponse.Level.Privilege>>): List<List<Loyalty.Level.Privilege>> {
        return privileges.map { level ->
            level.map { privilege ->
                Loyalty.Level.Privilege(
                    title = privilege.title,
                    description = privilege.subtitle
                )
            }
        }
    }

    /**
     * current and total are passed by position, so their order must match the constructor of
     * Loyalty.Level.Progress.
     */
    private fun mapBenefitAction(progress: LoyaltyResponse.Level.Progress): Loyalty.Level.Progress {
        return Loyalty.Level.Progress(progress.current, progress.total)
    }
}
