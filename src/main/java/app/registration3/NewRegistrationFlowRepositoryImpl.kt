/*
 * Keeps the registration flow model in memory only; each set replaces any earlier model, and clear
 * drops it.
 */
package app.registration3

import app.registration2.NewRegistrationFlowModel

/**
 * New registration flow repository impl
 */
class NewRegistrationFlowRepositoryImpl : NewRegistrationFlowRepository {

    /**
     * Null until the first setModel call, and null again after clear.
     */
    private var model: NewRegistrationFlowModel? = null

    /**
     * Clear
     */
    override fun clear() {
        model = null
    }


    /**
     * Get model
     */
    override fun getModel(): NewRegistrationFlowModel? {
        return model
    }

    /**
     * Set model
     */
    override fun setModel(
        newRegistrationFlowModel: NewRegistrationFlowModel
    ) {
        this.model = newRegistrationFlowModel
    }

}
