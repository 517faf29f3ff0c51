/*
 * Loads user data through the view model, returning its Result as is; the scope argument is
 * unused.
 */
package mainmenu.viewmodel

import app.loyalty.UserData
import kotlinx.coroutines.CoroutineScope

internal class UserDataLoader(
    private val viewModel: MainMenuViewModel,
) : suspend (CoroutineScope) -> Result<UserData> {
    override suspend fun invoke(scope: CoroutineScope): Result<UserData> = viewModel.getUserData()
}
