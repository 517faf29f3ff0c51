/*
 * Holds one registration flow model that callers can set, read back, or clear.
 */
package app.registration3

import app.registration2.NewRegistrationFlowModel

/**
 * New registration flow repository
 */
interface NewRegistrationFlowRepository {
    fun setModel(newRegistrationFlowModel: NewRegistrationFlowModel)
    fun getModel(): NewRegistrationFlowModel?
    fun clear()
}
