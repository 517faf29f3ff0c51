/*
 * Composes the SSO loading flow as an in-place navigator, where a remembered destination picks
 * which branch the Box renders. It starts on the loading screen and watches LoadingSsoViewModel's
 * state. Once a state has held for `timeout` milliseconds, it maps that state to a custom tab, an
 * external browser, a web view, a re-login web view or an error destination. The later branches
 * read the link from SessionViewModel's snapshot and hand off to UriPermissionGrant,
 * OpenBrowserSuspend or WebViewWithHeader, each of which receives onComplete as its exit path.
 */
package org.koin.generated.DefaultKy

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.delay

@Composable
 fun LoadingSsoGraph(timeout: Long = 300, onComplete: () -> Unit = {}) {
    val initialDestination = ScreenDestination.LoadingSsoDestination
    // Assigning this state recomposes the Box into another branch.
    val currentDestination = remember { mutableStateOf<ScreenDestination>(initialDestination) }
    val backgroundColor = Color
    val currentBackgroundColor = backgroundColor
    Box(
            modifier = Modifier.background(ThemeValues.backgroundColor(currentBackgroundColor)),
            contentAlignment = Alignment.Center) {
            when (val currentDestination1 = currentDestination.value) {
                        ScreenDestination.LoadingSsoDestination -> {
                            val viewModel: LoadingSsoViewModel = viewModel()
                            val state = viewModel.state.collectAsState()
                            // Logs on every recomposition of this branch, not only when the state
                            // changes.
                            Logger.log("LOADING_SSO_GRAPH", "setState")
                            LoadingSsoScreen(state)
                            // Keyed on the state value, so each new state cancels the pending
                            // delay and restarts it. With timeout 300, a change at 100 ms restarts
                            // the timer, and navigation happens 300 ms after the last change.
                            LaunchedEffect(state.value) {
                                    // A timeout of zero or less turns navigation off entirely, and
                                    // a Failure state keeps the loading screen shown.
                                    if(timeout > 0 && state.value !is LoadingSsoState.Failure) {
                                        delay(timeout)
                                        val currentState = state.value
                                        when (currentState) {
                                            is LoadingSsoState.BrowserOpenCustomTab -> {
                                                currentDestination.value = ScreenDestination.CustomTabType
                                            }
                                            is LoadingSsoState.BrowserOpen -> {
                                                currentDestination.value = ScreenDestination.BrowserType
                                            }
                                            is LoadingSsoState.Error -> {
                                                currentDestination.value = ScreenDestination.ErrorObject
                                            }
                                            // Failure does nothing here and stays on the loading
                                            // screen.
                                            LoadingSsoState.Failure -> {
                                            }
                                            is LoadingSsoState.Login -> {
                                                // Login is recorded as an Error with code -1 before
                                                // it moves to the error destination.
                                                viewModel.setState(LoadingSsoState.Error("Login error", -1))
                                                currentDestination.value = ScreenDestination.ErrorObject
                                            }
                                            is LoadingSsoState.Relogin -> {
                                                currentDestination.value = ScreenDestination.ReLoginType
                                            }
                                            is LoadingSsoState.View -> {
                                                currentDestination.value = ScreenDestination.WebviewDestination
                                            }
                                        }
                                    }
                                }
                        }
                        ScreenDestination.CustomTabType -> {
                            // viewModel() with the same class and owner returns one shared
                            // SessionViewModel, so every branch reads the same snapshot.
                            val viewModel2: SessionViewModel = viewModel()
                            val customTabState = viewModel2.stateSnapshot.collectAsState()
                            // Remembered at the branch's first composition, so later snapshot
                            // updates change neither the uri nor the color.
                            val currentTabState = remember { customTabState.value }
                            val ctx = LocalContext.current
                            val uri = Uri.parse(currentTabState.link)
                            // Uses the state's color when it is non-null, and otherwise the
                            // default header color as an ARGB int.
                            val color = currentTabState.color?.let { c ->  c } ?: Color.BrowserCTHeaderDefault.toArgb()
                            // Keyed on the uri, so the grant runs once per link rather than on
                            // every recomposition.
                            LaunchedEffect(uri) {
                                    UriPermissionGrant(ctx, uri, color, onComplete)
                                }
                        }
                        ScreenDestination.WebviewDestination -> {
                            val viewModel3: SessionViewModel = viewModel()
                            val webState = viewModel3.stateSnapshot.collectAsState()
                            // The link is taken from the first snapshot only.
                            val url = remember { webState.value }.link
                            WebViewWithHeader(
                                            link = url,
                                            onBack = { onComplete() }
                                        )
                        }
                        ScreenDestination.BrowserType -> {
                            val viewModel4: SessionViewModel = viewModel()
                            val browserState = viewModel4.stateSnapshot.collectAsState()
                            val stateValue = remember { browserState.value }
                            val ctx2 = LocalContext.current
                            val uri2 = Uri.parse(stateValue.link)
                            LaunchedEffect(uri2) {
                                    OpenBrowserSuspend(ctx2, uri2, onComplete)
                                }
                        }
                        ScreenDestination.ReLoginType -> {
                            // Resolved from ResolveInstanceSupplier on first access by the URL
                            // handler or the back action, not when the branch composes.
                            val instanceField by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ResolveInstanceSupplier.instance }
                            val viewModel5: SessionViewModel = viewModel()
                            val flowOfState = viewModel5.stateSnapshot
                            val stateValue2 = flowOfState.collectAsState()
                            val transformed = remember { stateValue2.value }
                            val link = transformed.link
                            // Each URL loading is passed to LoginUriHandler together with the view
                            // model, the instance and the destination state.
                            WebViewWithHeader(
                                            link = link,
                                            isCleanMode = true,
                                            shouldOverrideUrlLoading = { handlerUri -> LoginUriHandler(viewModel5, instanceField, currentDestination) },
                                            onBack = { ReLoginRejectAction(onComplete, instanceField) }
                                        )
                        }
                        // The error destination and any other destination render an empty Box.
                        ScreenDestination.ErrorObject -> {
                        }
                        else -> {
                        }
                    }
        }
}
