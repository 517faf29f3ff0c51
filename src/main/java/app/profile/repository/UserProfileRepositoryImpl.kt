package app.profile.repository

import app.loyalty.BonusBalance
import app.loyalty.DeleteUserMessage
import app.loyalty.UserData
import money.Money
import network.profile.UserProfileService
import network.profile.model.BonusBalanceResponse
import network.profile.model.DeleteUserMessageResponse
import network.profile.model.UserProfileResponse

/**
 * Реализация репозитория пользовательского профиля.
 *
 * Это слой доступа к данным, который:
 *
 * 1. Использует сервис [UserProfileService] для выполнения сетевых запросов
 * 2. Преобразует DTO (Data Transfer Objects) в модели приложения.
 *
 *
 * Основные задачи:
 * - получение профиля пользователя
 * - получение баланса бонусов
 * - удаление аккаунта
 * - восстановление аккаунта
 * - выход из аккаунта
 *
 * Преобразование моделей осуществляется в соответствующих приватных функциях:
 * [toBonusType], [toTransactionDetails], [toTransactionStatus], [toBonusItem], [toBonusBalance],
 * [toDeleteResult], [toProfile]
 *
 * @param service [UserProfileService] — сервис для работы с API профиля
 */
class UserProfileRepositoryImpl(
    private val service: UserProfileService
) : UserProfileRepository {

    /**
     * Преобразует DTO [BonusBalanceResponse.LoyaltyProgram] в локальный enum [BonusBalance.LoyaltyProgram]
     */
    private fun BonusBalanceResponse.LoyaltyProgram.toBonusType(): BonusBalance.LoyaltyProgram = when (this) {
        BonusBalanceResponse.LoyaltyProgram.DRIVE_BONUSES -> BonusBalance.LoyaltyProgram.DRIVE_BONUSES
        BonusBalanceResponse.LoyaltyProgram.SYROVEL -> BonusBalance.LoyaltyProgram.SYROVEL
        BonusBalanceResponse.LoyaltyProgram.NONE -> BonusBalance.LoyaltyProgram.NONE
    }


    /**
     * Преобразует DTO [BonusBalanceResponse.SyrovelLoyalty.Details] в модель [BonusBalance.SyrovelLoyalty.Details].
     */
    private fun BonusBalanceResponse.SyrovelLoyalty.Details.toTransactionDetails(): BonusBalance.SyrovelLoyalty.Details {
        return BonusBalance.SyrovelLoyalty.Details(
            imageUrl = this.imageUrl,
            title = this.title,
            subtitle = this.subtitle,
            buttonTitle = this.button?.title
        )
    }

    /**
     * Преобразует состояние участия в программе лояльности в соответствующий enum [BonusBalance.SyrovelLoyalty.SyrovelState].
     */
    private fun BonusBalanceResponse.SyrovelLoyalty.State.toTransactionStatus(): BonusBalance.SyrovelLoyalty.SyrovelState =
        when (this) {
            BonusBalanceResponse.SyrovelLoyalty.State.READY -> BonusBalance.SyrovelLoyalty.SyrovelState.READY
            BonusBalanceResponse.SyrovelLoyalty.State.PARTICIPANT -> BonusBalance.SyrovelLoyalty.SyrovelState.PARTICIPANT
            BonusBalanceResponse.SyrovelLoyalty.State.REFUSED -> BonusBalance.SyrovelLoyalty.SyrovelState.REFUSED
            BonusBalanceResponse.SyrovelLoyalty.State.FAILED -> BonusBalance.SyrovelLoyalty.SyrovelState.FAILED
        }


    /**
     * Преобразует DTO [BonusBalanceResponse.SyrovelLoyalty] в модель [BonusBalance.SyrovelLoyalty].
     */
    private fun BonusBalanceResponse.SyrovelLoyalty.toBonusItem(): BonusBalance.SyrovelLoyalty {
        return BonusBalance.SyrovelLoyalty(
            title = this.title,
            subtitle = this.subtitle,
            iconUrl = this.iconUrl,
            deeplink = this.deeplink,
            state = this.state.toTransactionStatus(),
            details = this.details?.toTransactionDetails()
        )
    }

    /** Преобразует общий ответ сервера [BonusBalanceResponse] в модель приложения [BonusBalance]. */
    private fun BonusBalanceResponse.toBonusBalance(): BonusBalance {
        return BonusBalance(
            balance = this.balance?.toString(),
            syrovelLoyalty = this.syrovelLoyalty?.toBonusItem(),
            loyaltyProgram = this.loyaltyProgram?.toBonusType()
        )
    }

    /** Преобразует ответ удаления профиля с сервера [DeleteUserMessageResponse] */
    private fun DeleteUserMessageResponse.toDeleteResult() = DeleteUserMessage(text = this.text)


    /** Преобразует профиль пользователя с сервера [UserProfileResponse] */
    private fun UserProfileResponse.toProfile(): UserData {
        return UserData(
            profile = UserData.Profile(
                userId = this.userId,
                firstName = this.firstName,
                lastName = this.lastName,
                avatar = this.avatar,
                email = this.email,
                phone = this.phone.toString()
            ),
            balance = UserData.Balance(
                asset = Money(this.asset ?: 0),
                debt = Money(this.debt ?: 0),
                currencySymbol = this.currencySymbol,
                currencyCode = this.currencyCode,
                currencyDivider = this.currencyDivider
            ),
            referralCode = this.referralCode,
            averageScore = this.averageScore,
            sendPush = this.sendPush ?: false,
            badge = this.badge,
            isRiskProfileEnabled = this.isRiskProfileEnabled,
        )
    }

    override suspend fun getBonusBalance(): Result<BonusBalance> {
        return service.getBonusBalance()
            .map { it.toBonusBalance() }
    }

    override suspend fun getProfile(): Result<UserData> {
        return service.getProfile()
            .map { it.toProfile() }
    }

    override suspend fun logoutAccount(): Result<Unit> {
        return service.logoutAccount()
    }

    override suspend fun deleteAccount(): Result<DeleteUserMessage> {
        return service.deleteAccount()
            .map { it.toDeleteResult() }
    }

    override suspend fun restoreAccount(): Result<Unit> {
        return service.restoreAccount()
    }

    override suspend fun getBalance(): Result<BonusBalance> {
        return service.getBalance().map { it.toBonusBalance() }
    }

}
