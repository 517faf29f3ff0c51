/*
 * Combines two routes by returning the first one, which may be null.
 */
package app.payment

class SelectLastStateFunction() {
    suspend operator fun invoke(first: BaseRoute?, second: BaseRoute?): BaseRoute? = first
}
