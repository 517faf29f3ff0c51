/*
 * Keeps the loyalty screen's state in one state flow that starts as Loading, and turns user
 * actions into state changes and repository calls. Construction starts a load through loadContent,
 * which hands this view model to LoyaltyInfoLoader in a coroutine. Every handler except reload
 * edits the shown Content through updateState, so they need Content to be present. The prime
 * sheets follow a fixed order: the prime button opens the before-connect sheet, markConnected
 * swaps it for the after-connect sheet, and dismissing that sheet asks the repository for a prime
 * update. The mapping functions copy the loyalty domain models into UI models, filling in defaults
 * where fields are missing.
 */
package dalrodex.today.feature.loyalty

import loyalty.analytics.LoyaltyProgramTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.benefits.BenefitsApi
import app.image2.DensityImageSuffix
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.loyalty2.Loyalty
import app.loyalty2.LoyaltyInfo
import app.loyalty2.LoyaltyUpdateInfo
import app.syrovel.ui.DetailsUiModel
import app.syrovel.ui.FaqUiModel
import app.syrovel.ui.LoyaltyInfoUiModel
import app.syrovel.ui.LoyaltyUpdateInfoUiModel
import app.syrovel.ui.PrimeUiModel
import app.syrovel.ui.RewardUiModel
import app.syrovel.ui.TaskUiModel
import app.syrovel.ui.TextPart
import app.syrovel.ui.TextPartStyle
import loyalty.repository.LoyaltyRepository
import garrotor.BenefitsSource
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The repositories are internal rather than private, so other code in the module can reach them.
 * The density and analytics helpers stay private.
 */
class LoyaltyViewModel(
    internal val loyaltyRepository: LoyaltyRepository,
    internal val syrovelRepository: BenefitsApi,
    private val densitySuffixManager: DensityImageSuffix,
    private val analyticsTracker: LoyaltyProgramTracker,
) : ViewModel() {

    /**
     * Writable state. Only this class and code in the same module can replace it; screens observe
     * the read-only stateFlow view of the same flow.
     */
    internal val state = MutableStateFlow<LoyaltyState>(LoyaltyState.Loading)
    val stateFlow = state.asStateFlow()

    init {
        // Only this first load passes loadChanges as true; a reload and a switch toggle pass
        // false.
        loadContent(displayShimmer = true, loadChanges = true)
    }

    fun onAfterConnectBottomSheetDismiss() {
        // The sheet is hidden before the update is requested, so the flag is cleared even if the
        // repository call fails.
        updateState { currentState ->
            currentState.copy(
                afterConnectPrimeInfoVisible = false
            )
        }
        viewModelScope.launch {
            // Runs in viewModelScope, so the request is cancelled if the view model is cleared
            // first.
            loyaltyRepository.triggerPrimeUpdate()
        }
    }

    fun markConnected() {
        updateState { currentState ->
            val loyaltyInfo = currentState.loyaltyInfo
            // When prime is null it stays null and only the sheet flags change.
            val updatePrime = loyaltyInfo.prime?.copy(loading = true)
            // The before-connect sheet closes and the after-connect sheet opens in a single state
            // write, so both are never shown at once.
            currentState.copy(
                loyaltyInfo = loyaltyInfo.copy(prime = updatePrime),
                beforeConnectPrimeInfoVisible = false,
                afterConnectPrimeInfoVisible = true
            )
        }
    }

    fun onBeforeConnectBottomSheetDismiss() {
        updateState { currentState ->
            currentState.copy(
                beforeConnectPrimeInfoVisible = false
            )
        }
    }

    fun onDetailsBottomSheetDismiss() {
        updateState { currentState ->
            currentState.copy(
                detailsBottomSheetVisible = false
            )
        }
    }

    fun onInfoClick() {
        updateState { currentState ->
            currentState.copy(
                detailsBottomSheetVisible = true
            )
        }
    }

    fun onLoyaltyUpdateInfoDismiss() {
        updateState { currentState ->
            currentState.copy(
                loyaltyUpdateInfo = null
            )
        }
    }

    fun onPrimeButtonClick() {
        // The tap is tracked before the before-connect sheet is opened.
        analyticsTracker.trackLevelUp()
        updateState { currentState ->
            currentState.copy(
                beforeConnectPrimeInfoVisible = true
            )
        }
    }

    fun onQuestionClick(question: FaqUiModel.Question) {
        // Questions without a title are not tracked, but they still toggle.
        question.title?.let { analyticsTracker.trackQuestionTap(it) }

        updateState { currentState ->
            val loyaltyFaq = currentState.loyaltyInfo.faq
            // Accordion behaviour: the tapped question flips and every other question collapses.
            // For example, with questions A, B and C where B is open, tapping C gives A closed, B
            // closed and C open, while tapping B again closes all three.
            val newQuestions = loyaltyFaq?.questions?.map { item ->
                if (item == question) {
                    // Equality is by value, so an identical copy elsewhere in the list would
                    // toggle too.
                    question.copy(expanded = !item.expanded)
                } else {
                    item.copy(expanded = false)
                }
            }

            // A missing faq stays null, and a faq with null questions keeps null questions.
            currentState.copy(
                loyaltyInfo = currentState.loyaltyInfo.copy(
                    faq = loyaltyFaq?.copy(questions = newQuestions)
                )
            )
        }
    }

    fun onReloadClick() {
        // Shows the shimmer again but does not ask for change info.
        loadContent(displayShimmer = true, loadChanges = false)
    }

    fun onSwitchCheckedChange(enabled: Boolean) {
        analyticsTracker.trackCalvaRoToggle(enabled)
        // Analytics records the requested value before the toggle moves the switch to LOADING.
        updateState { currentState ->
            val syrovelLoyalty = currentState.syrovelLoyalty
            // Only an existing syrovelLoyalty is moved to LOADING; when it is null the state is
            // left unchanged.
            currentState.copy(syrovelLoyalty = syrovelLoyalty?.copy(state = Loyalty.SyrovelLoyalty.SyrovelState.LOADING))
        }
        viewModelScope.launch {
            try {
                // The source is tagged as LOYALTY for the benefits API.
                syrovelRepository.setEnabled(enabled, BenefitsSource.LOYALTY)
            } catch (_: Exception) {
                // A failed toggle reloads the content so syrovelLoyalty does not stay in LOADING.
                loadContent(displayShimmer = false, loadChanges = false)
                // Returning here skips the second reload, so a failed toggle still reloads exactly
                // once.
                return@launch
            }

            try {
                // After a successful toggle, content is reloaded without the shimmer so the new
                // switch state replaces LOADING.
                loadContent(displayShimmer = false, loadChanges = false)
            } catch (_: Exception) {
                return@launch
            }
        }
    }

    /**
     * Returns the launched Job. Each call starts a new coroutine and does not cancel earlier ones.
     */
    internal fun loadContent(
        displayShimmer: Boolean,
        loadChanges: Boolean
    ) = viewModelScope.launch(
        block = LoyaltyInfoLoader(
            displayShimmer,
            this,
            loadChanges
        )
    )

    // Replaces the current content state; fails if the content is not shown yet.
    private fun updateState(transform: (LoyaltyState.Content) -> LoyaltyState.Content) {
        // The transform always receives the latest Content and its result replaces the whole state
        // value.
        state.value = transform(currentContentState)
    }

    /**
     * Throws ClassCastException while the state is Loading or any other non-Content state.
     */
    private val currentContentState: LoyaltyState.Content
        get() = state.value as LoyaltyState.Content

    /**
     * Converts the domain model into the screen model using local mappers. Missing task and reward
     * indices become 0, a missing task progress becomes 0f, prime always starts with loading
     * false, and every FAQ question starts collapsed.
     */
    internal fun mapScreen(model: LoyaltyInfo): LoyaltyInfoUiModel {
        fun mapMetric(model: LoyaltyInfo.Task) = with(model) {
            TaskUiModel(
                progress = progress ?: 0f,
                title = title,
                description = description?.let { description -> mapValue(description) },
                counter = counter?.let { counter -> mapLabel(counter) },
                period = period
            )
        }

        // For caption lists, parts that mapTextPart rejects are dropped. A list with only invalid
        // parts becomes empty, not null.
        fun mapBanner(model: LoyaltyInfo.Details) = with(model) {
            DetailsUiModel(
                title = title,
                description = description,
                caption = caption?.mapNotNull { mapTextPart(it) },
                subtitle = subtitle,
                periods = periods?.map { period -> mapLine(period) },
                total = total?.let { total -> mapCta(total) },
                tasks = tasks?.map { task -> mapTag(task) },
                buttonTitle = buttonTitle,
            )
        }

        // The lambdas shadow model with each nested value. The gradient can end up null even when
        // the source has one, because mapImage needs both colours.
        fun mapBlock(model: LoyaltyInfo.Reward) = with(model) {
            RewardUiModel(
                backgroundGradient = model.backgroundGradient?.let { model -> mapImage(model) },
                goal = model.goal?.let { model -> mapLink(model) },
                title = title,
                description = description,
                iconUrl = iconUrl,
                position = position,
                cashback = model.cashback?.let { model -> mapHeader(model) },
                benefits = model.benefits?.map { model -> mapItem(model) }
            )
        }

        // loading is reset to false here; markConnected is what sets it to true.
        fun mapLayout(model: LoyaltyInfo.Prime) = with(model) {
            PrimeUiModel(
                button = button?.let { button -> mapSection(button) },
                loading = false,
                beforeConnectInfo = beforeConnectInfo?.let { info -> mapFooter(info) },
                afterConnectInfo = afterConnectInfo?.let { info -> mapFooter(info) }
            )
        }

        // Question subtitles drop invalid text parts, just as captions do.
        fun mapQuestions(model: LoyaltyInfo.Faq) = with(model) {
            FaqUiModel(
                title = title,
                questions = this.questions?.map { question ->
                    FaqUiModel.Question(
                        title = question.title,
                        subtitle = question.subtitle?.mapNotNull { part -> mapTextPart(part) },
                        expanded = false
                    )
                }
            )
        }

        return LoyaltyInfoUiModel(
            title = model.title,
            details = model.details?.let { details -> mapBanner(details) },
            tasks = model.tasks?.map { task -> mapMetric(task) },
            currentTaskIndex = model.currentTask ?: 0,
            rewards = model.rewards?.map { reward -> mapBlock(reward) },
            currentRewardIndex = model.currentReward ?: 0,
            prime = model.prime?.let { prime -> mapLayout(prime) },
            faq = model.faq?.let { faq -> mapQuestions(faq) },
        )
    }

    /**
     * Maps the update info dialog. Only the button style needs translating.
     */
    internal fun mapUpdateInfo(model: LoyaltyUpdateInfo): LoyaltyUpdateInfoUiModel {

        // An exhaustive when over the enum, so a new source constant stops compilation until it is
        // mapped.
        fun LoyaltyUpdateInfo.Button.ButtonStyle.mapAction(): LoyaltyUpdateInfoUiModel.Button.ButtonStyle {
            return when (this) {
                LoyaltyUpdateInfo.Button.ButtonStyle.PRIMARY -> LoyaltyUpdateInfoUiModel.Button.ButtonStyle.PRIMARY
                LoyaltyUpdateInfo.Button.ButtonStyle.SECONDARY -> LoyaltyUpdateInfoUiModel.Button.ButtonStyle.SECONDARY
            }
        }

        fun LoyaltyUpdateInfo.Button.mapButton(): LoyaltyUpdateInfoUiModel.Button {
            return LoyaltyUpdateInfoUiModel.Button(
                title = title,
                style = style?.mapAction() ?: LoyaltyUpdateInfoUiModel.Button.ButtonStyle.SECONDARY,
                action = action,
            )
        }

        return with(model) {
            LoyaltyUpdateInfoUiModel(
                imageUrl = imageUrl,
                title = title,
                subtitle = subtitle,
                caption = caption,
                button = button?.mapButton()
            )
        }
    }

    /**
     * Copies title and icon as they are and filters the caption parts through mapTextPart.
     */
    private fun mapSection(button: LoyaltyInfo.Prime.Button): PrimeUiModel.Button {
        return PrimeUiModel.Button(
            title = button.title,
            icon = button.icon,
            caption = button.caption?.mapNotNull { mapTextPart(it) }
        )
    }

    /**
     * Shared by the before-connect and after-connect sheets. The source field image becomes
     * imageUrl.
     */
    private fun mapFooter(info: LoyaltyInfo.Prime.ConnectInfo): PrimeUiModel.ConnectInfo {
        fun LoyaltyInfo.Prime.ConnectInfo.ConnectButton.ButtonAction.mapAction(): PrimeUiModel.ConnectInfo.ConnectButton.ConnectButtonAction {
            return when (this) {
                LoyaltyInfo.Prime.ConnectInfo.ConnectButton.ButtonAction.CLOSE -> PrimeUiModel.ConnectInfo.ConnectButton.ConnectButtonAction.CLOSE
                LoyaltyInfo.Prime.ConnectInfo.ConnectButton.ButtonAction.LINK -> PrimeUiModel.ConnectInfo.ConnectButton.ConnectButtonAction.LINK
            }
        }

        fun LoyaltyInfo.Prime.ConnectInfo.ConnectButton.ButtonStyle.mapStyle(): PrimeUiModel.ConnectInfo.ConnectButton.ConnectButtonStyle {
            return when (this) {
                LoyaltyInfo.Prime.ConnectInfo.ConnectButton.ButtonStyle.PRIMARY -> PrimeUiModel.ConnectInfo.ConnectButton.ConnectButtonStyle.PRIMARY
                LoyaltyInfo.Prime.ConnectInfo.ConnectButton.ButtonStyle.SECONDARY -> PrimeUiModel.ConnectInfo.ConnectButton.ConnectButtonStyle.SECONDARY
            }
        }

        fun LoyaltyInfo.Prime.ConnectInfo.ConnectButton.mapButton(): PrimeUiModel.ConnectInfo.ConnectButton {
            return PrimeUiModel.ConnectInfo.ConnectButton(
                title = title,
                action = action?.mapAction() ?: PrimeUiModel.ConnectInfo.ConnectButton.ConnectButtonAction.CLOSE,
                link = link,
                style = style?.mapStyle() ?: PrimeUiModel.ConnectInfo.ConnectButton.ConnectButtonStyle.SECONDARY
            )
        }

        return with(info) {
            PrimeUiModel.ConnectInfo(
                imageUrl = image,
                title = title,
                subtitle = subtitle,
                button = button?.mapButton()
            )
        }
    }

    private fun mapCta(total: LoyaltyInfo.Details.Total): DetailsUiModel.Total {
        return with(total) {
            DetailsUiModel.Total(
                title = title,
                subtitle = subtitle,
                value = value,
                dimension = dimension
            )
        }
    }

    private fun mapTag(task: LoyaltyInfo.Details.Task): DetailsUiModel.Task {
        return with(task) {
            DetailsUiModel.Task(
                title = title,
                description = description,
                iconUrl = iconUrl
            )
        }
    }

    /**
     * A period without an active flag counts as active.
     */
    private fun mapLine(period: LoyaltyInfo.Details.Period): DetailsUiModel.Period {
        return with(period) {
            DetailsUiModel.Period(
                active = active ?: true,
                title = title,
                caption = caption,
                value = value,
                dimension = dimension
            )
        }
    }

    private fun mapValue(counter: LoyaltyInfo.Task.Description): TaskUiModel.Description {
        return with(counter) {
            TaskUiModel.Description(
                text = text,
                icon = icon
            )
        }
    }

    private fun mapLabel(label: LoyaltyInfo.Task.Counter): TaskUiModel.Counter {
        return with(label) {
            TaskUiModel.Counter(
                current = current,
                total = total
            )
        }
    }

    private fun mapItem(reward: LoyaltyInfo.Reward.Benefit): RewardUiModel.Benefit {
        return with(reward) {
            RewardUiModel.Benefit(
                title = title?.mapNotNull { mapTextPart(it) },
                iconUrl = iconUrl
            )
        }
    }

    private fun mapLink(goal: LoyaltyInfo.Reward.Goal): RewardUiModel.Goal {
        return with(goal) {
            RewardUiModel.Goal(text = text, iconUrl = iconUrl)
        }
    }

    /**
     * Returns null unless both colours are set. For example, a start colour with a null end colour
     * gives no gradient.
     */
    private fun mapImage(background: LoyaltyInfo.Reward.Gradient): RewardUiModel.Gradient? {
        return with(background) {
            if (startColor != null && endColor != null) {
                RewardUiModel.Gradient(startColor = startColor, endColor = endColor)
            } else {
                null
            }
        }
    }

    private fun mapHeader(reward: LoyaltyInfo.Reward.Cashback): RewardUiModel.Cashback {
        return with(reward) {
            RewardUiModel.Cashback(
                percent = percent,
                description = description,
                imageUrl = imageUrl
            )
        }
    }

    // Parts without a style or text are dropped by the callers.
    private fun mapTextPart(part: LoyaltyInfo.TextPart): TextPart? {
        // Checking both fields first lets style and text be passed on as non-null values. The link
        // is copied even when it is null.
        return if (part.style != null && part.text != null) {
            TextPart(
                style = part.style.mapTextStyle(),
                text = part.text,
                link = part.link
            )
        } else {
            null
        }
    }

    /**
     * Exhaustive over the three source styles, so adding a style requires a new branch here.
     */
    private fun LoyaltyInfo.TextPart.TextStyle.mapTextStyle(): TextPartStyle {
        return when (this) {
            LoyaltyInfo.TextPart.TextStyle.REGULAR -> TextPartStyle.REGULAR
            LoyaltyInfo.TextPart.TextStyle.BOLD -> TextPartStyle.BOLD
            LoyaltyInfo.TextPart.TextStyle.LINK -> TextPartStyle.LINK
        }
    }

    /**
     * Appends the density suffix current at call time to the string, for example an image base
     * name.
     */
    internal fun String.appendDensitySuffix() = "$this${densitySuffixManager.suffix}"

    // Groups thousands with a space separator.
    internal fun Int.format(): String {
        // The other symbols, such as the minus sign, still come from the default locale. Only the
        // grouping separator is replaced.
        val customSymbols = DecimalFormatSymbols.getInstance(Locale.getDefault()).apply {
            groupingSeparator = ' '
        }
        // The pattern groups in threes, so 1234567 becomes "1 234 567" and -1500 becomes "-1 500".
        // A new formatter is built on each call.
        val formatter = DecimalFormat("#,###", customSymbols)
        return formatter.format(this)
    }
}
