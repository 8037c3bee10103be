/*
 * Builds the launcher's navigation graph: a NavHost that starts on the splash screen, with nested
 * graphs for board selection and agent native login and single destinations for the other screens.
 * Every destination gets the same NavController, so screens move between each other by route
 * string. Route arguments such as province and boardId are read from the back stack entry and
 * passed to the screen composables. Reaching the main menu route leaves this graph entirely by
 * starting MainActivity in a fresh task.
 */
package com.quanelor.mobile.presentation.ui.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navigation
import com.quanelor.mobile.presentation.ui.login.agentnative.LoginInstructionsDestination
import com.quanelor.mobile.presentation.ui.login.agentnative.NativeLoginDestination
import com.quanelor.mobile.presentation.ui.login.agentoauth.AgentOauthDestination
import com.quanelor.mobile.presentation.ui.login.applicationtypepicker.ApplicationTypePickerDestination
import com.quanelor.mobile.presentation.ui.login.boardpicker.BoardPickerDestination
import com.quanelor.mobile.presentation.ui.login.consumer.ConsumerLoginDestination
import com.quanelor.mobile.presentation.ui.login.consumer.CreateLeadDestination
import com.quanelor.mobile.presentation.ui.login.provincepicker.ProvincePickerDestination
import com.quanelor.mobile.presentation.ui.termsandconditions.TermsAndConditionsDestination
import com.quanelor.mobile.presentation.ui.upgradeversion.UpgradeVersionDestination
import com.alsavia.ui.MainActivity
import java.net.URLDecoder

/**
 * Needs ExperimentalMaterialApi because the destination composables it hosts are marked with that
 * opt-in.
 */
@Composable
@ExperimentalMaterialApi
fun LauncherNavigationDestination() {
    // The controller is remembered so the same instance survives recomposition, and each screen's
    // navigation goes through it.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = LauncherNavigationDestinations.SplashScreen.route,
        route = LauncherNavigationDestinations.LauncherRoot.route
    ) {
        // The splash screen is the host's start destination, so it is the first screen composed
        // when the launcher opens.
        this.composable(LauncherNavigationDestinations.SplashScreen.route) {
            SplashScreenDestination(navController)
        }
        // Navigating to BoardSelection.Root.route opens this nested graph at ProvincePicker, its
        // start destination.
        this.navigation(
            startDestination = LauncherNavigationDestinations.BoardSelection.ProvincePicker.route,
            route = LauncherNavigationDestinations.BoardSelection.Root.route
        ) {
            this.composable(LauncherNavigationDestinations.BoardSelection.ProvincePicker.route) {
                ProvincePickerDestination(navController)
            }
            this.composable(LauncherNavigationDestinations.BoardSelection.BoardPicker.route) { navBackStackEntry ->
                val province: String? = navBackStackEntry.arguments?.getString("province")
                // The !! throws if the route carries no province. The value is URL-decoded as
                // UTF-8 before use, so a route segment such as "New+Brunswick" reaches the picker
                // as "New Brunswick".
                val decodedProvince = province!!.let { URLDecoder.decode(it, "UTF-8") }
                BoardPickerDestination(province = decodedProvince, navController)
            }
        }

        // Navigating to AgentNativeLogin.Root.route opens the native login form first. Both
        // screens in this graph read boardId with !!, so the route must always carry it.
        this.navigation(
            startDestination = LauncherNavigationDestinations.AgentNativeLogin.NativeLoginForm.route,
            route = LauncherNavigationDestinations.AgentNativeLogin.Root.route
        ) {
            this.composable(LauncherNavigationDestinations.AgentNativeLogin.NativeLoginForm.route) { navBackStack ->
                val boardId = navBackStack.arguments?.getString("boardId")!!
                NativeLoginDestination(boardId, navController)
            }
            this.composable(LauncherNavigationDestinations.AgentNativeLogin.LoginInstructions.route) { navBackStack ->
                val boardId = navBackStack.arguments?.getString("boardId")!!
                LoginInstructionsDestination(boardId, navController)
            }
        }

        this.composable(LauncherNavigationDestinations.AgentOauthLogin.route) { navBackStack ->
            val boardId = navBackStack.arguments?.getString("boardId")!!
            AgentOauthDestination(boardId, navController)
        }
        this.composable(LauncherNavigationDestinations.ApplicationTypePicker.route) { navBackStack ->
            val boardId = navBackStack.arguments?.getString("boardId")!!
            ApplicationTypePickerDestination(boardId, navController)
        }
        // If boardId is missing, or is the template a blank board id is routed with, an empty
        // string is passed. The other boardId destinations throw instead.
        this.composable(LauncherNavigationDestinations.ConsumerNativeLogin.ConsumerNativeLoginForm.route) { navBackStack ->
            val boardId = navBackStack.arguments?.getString("boardId")?.takeUnless { it == "{boardId}" } ?: ""
            ConsumerLoginDestination(boardId, navController)
        }
        // Takes no route arguments, only the shared controller.
        this.composable(LauncherNavigationDestinations.ConsumerNativeLogin.CreateLeadForm.route) {
            CreateLeadDestination(navController)
        }
        this.composable(LauncherNavigationDestinations.TermsAndConditions.route) {
            val boardId = it.arguments?.getString("boardId")!!
            TermsAndConditionsDestination(boardId, navController)
        }
        this.composable(LauncherNavigationDestinations.UpgradeVersion.route) {
            UpgradeVersionDestination(navController)
        }
        this.composable(LauncherNavigationDestinations.PostLoginSplashScreen.route) {
            PostLoginSplashScreenDestination(navController)
        }
        this.composable(LauncherNavigationDestinations.NoConnectivity.route) {
            NoConnectivityDestination(navController)
        }

        // This route has no screen of its own. Composing it only starts the hand-off to
        // MainActivity.
        this.composable(LauncherNavigationDestinations.MainMenu.route) {
            // The controller's context is passed on and later cast to Activity, so the host must
            // be composed inside an Activity.
            StartMainActivity(navController.context)
        }
    }
}

@Composable
private fun StartMainActivity(context: Context) {
    // A constant key makes the block run once when this destination enters composition and not
    // again on recomposition.
    LaunchedEffect("NavToMainActivity") {
        val nextIntent = Intent(context, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the task's existing activities before
        // MainActivity starts, so Back cannot return to the launcher screens.
        nextIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // After the start request, the current activity is finished. If the context is not an
        // Activity, the cast throws ClassCastException.
        context.startActivity(nextIntent)
        (context as Activity).finish()
    }
}
