package ru.alneria.sdk.directory

/**
 * Информация об организации.
 * @property branchCount Количество филиалов организации.
 * @property id Идентификатор организации.
 * @property name Название организации.
 */
data class OrgInfo(
    val branchCount: Int,
    val id: OrgId,
    val name: String?
) {
    /**
     * Empty companion gives internal code a place for extension functions.
     */
    internal companion object
}
