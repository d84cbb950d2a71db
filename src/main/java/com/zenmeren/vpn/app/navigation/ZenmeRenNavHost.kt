/*
 * Defines the app's navigation graph in Compose: a NavHost that starts at "splash" maps each
 * string route to a feature screen and turns that screen's callbacks into controller navigation
 * calls. The entry screens (splash, onboarding, login) each remove themselves from the back stack
 * as they move forward. Home, profile and settings switch as tabs through navigateTab, and
 * details, subscription and diagnostics push onto the stack and pop on back.
 */
package com.zenmeren.vpn.app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.zenmeren.vpn.core.designsystem.ZenmeRenBackground
import com.zenmeren.vpn.feature.auth.LoginScreen
import com.zenmeren.vpn.feature.details.ConnectionDetailsScreen
import com.zenmeren.vpn.feature.diagnostics.DiagnosticsScreen
import com.zenmeren.vpn.feature.home.HomeScreen
import com.zenmeren.vpn.feature.onboarding.OnboardingScreen
import com.zenmeren.vpn.feature.profile.ProfileScreen
import com.zenmeren.vpn.feature.settings.SettingsScreen
import com.zenmeren.vpn.feature.splash.SplashScreen
import com.zenmeren.vpn.feature.splash.StartDestination
import com.zenmeren.vpn.feature.subscription.SubscriptionScreen

@Composable
fun ZenmeRenNavHost(controller: NavHostController = rememberNavController()) {
    // Background wraps the NavHost once so every screen shares it and only the
    // NavHost content changes on navigation.
    ZenmeRenBackground {
        // Every launch starts at "splash", which picks the next screen.
        NavHost(controller, "splash") {
            composable("splash") {
                // The when covers every StartDestination value, so adding a new value will not
                // compile until it is mapped to a route here.
                SplashScreen { destination ->
                    val route = when (destination) {
                        StartDestination.ONBOARDING -> "onboarding"
                        StartDestination.LOGIN -> "login"
                        StartDestination.HOME -> "home"
                    }

                    controller.navigate(route) {
                        // Popping splash inclusively removes it from the back stack, so Back from
                        // the chosen start screen does not show splash again.
                        popUpTo("splash") { inclusive = true }
                    }
                }
            }
            composable("onboarding") {
                OnboardingScreen {
                    controller.navigate("login") { popUpTo("onboarding") { inclusive = true } }
                }
            }
            composable("login") {
                LoginScreen(onLoggedIn = {
                    controller.navigate("home") {
                        popUpTo("login") { inclusive = true }
                    }
                })
            }
            composable("home") {
                HomeScreen(
                    onOpenProfile = { controller.navigateTab("profile") },
                    onOpenSettings = { controller.navigateTab("settings") },
                    onOpenDetails = { controller.navigate("connection_details") },
                )
            }
            composable("profile") {
                // On logout, popping up to the graph's own id inclusively empties the whole stack,
                // so Back from login cannot reach any signed-in screen.
                ProfileScreen(
                    onOpenHome = { controller.navigateTab("home") },
                    onOpenSettings = { controller.navigateTab("settings") },
                    onOpenSubscription = { controller.navigate("subscription") },
                    onLoggedOut = {
                        controller.navigate("login") { popUpTo(controller.graph.id) { inclusive = true } }
                    },
                )
            }
            composable("settings") {
                SettingsScreen(
                    onNavigateHome = { controller.navigateTab("home") },
                    onNavigateProfile = { controller.navigateTab("profile") },
                )
            }
            // Deeper destinations push onto the back stack so the system Back gesture
            // (and an explicit back arrow) returns to the parent screen.
            composable("connection_details") {
                // Diagnostics is pushed above details, so its popBackStack returns here, and Back
                // from details returns to home.
                ConnectionDetailsScreen(
                    onBack = { controller.popBackStack() },
                    onRunDiagnostics = { controller.navigate("diagnostics") },
                )
            }
            composable("subscription") {
                SubscriptionScreen(onBack = { controller.popBackStack() })
            }
            composable("diagnostics") {
                DiagnosticsScreen(onBack = { controller.popBackStack() })
            }
        }
    }
}

// Save each bottom-nav tab's back stack and restore it when switching tabs,
// keeping a single copy of the tab on top.
private fun NavHostController.navigateTab(route: String) =
    navigate(route) {
        // Popping to "home" keeps home as the root beneath any tab. For example, going from home
        // to profile and then to settings saves profile's state and pops it, which leaves home
        // with settings on top.
        popUpTo("home") { saveState = true }
        // Prevents a second copy when the tab is already on top.
        launchSingleTop = true
        // Brings back a tab's state saved earlier by saveState, rather than building it fresh.
        restoreState = true
    }
