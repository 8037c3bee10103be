/*
 * Defines the launcher's navigation destinations as singleton objects grouped by flow. Each object
 * passes its route template to Destination, and some templates hold placeholders such as {boardId}
 * or {province}. Objects with placeholders add createRoute, which builds the concrete path used
 * for navigation and must match its template segment for segment. LauncherNavigationController
 * picks among these routes for each navigation event.
 */
package com.quanelor.mobile.presentation.ui.launcher

import com.quanelor.mobile.presentation.common.Destination
import java.net.URLEncoder

sealed class LauncherNavigationDestinations {
    object LauncherRoot : Destination(route = "/root")
    object SplashScreen : Destination(route = "/splashscreen")
    object PostLoginSplashScreen : Destination(route = "/postloginsplashscreen")
    object UpgradeVersion : Destination(route = "/upgradeVersion")
    object NoConnectivity : Destination(route = "/noConnectivity")
    object MainMenu : Destination(route = "/mainmenu")

    object ApplicationTypePicker :
        Destination(route = "/authentication/{boardId}/applicationTypePicker") {
        /**
         * Example: createRoute("42") gives "/authentication/42/applicationTypePicker", filling the
         * {boardId} slot of the template above.
         */
        fun createRoute(boardId: String): String = "/authentication/$boardId/applicationTypePicker"
    }

    object BoardSelection {
        /**
         * Province names are UTF-8 URL-encoded so that spaces and other reserved characters fit in
         * a single path segment; because this is private to BoardSelection, only its nested
         * objects can call it.
         */
        private fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8")

        object Root : Destination(route = "/authentication/boardselection")
        object ProvincePicker : Destination(route = "/authentication/provincePicker")
        object BoardPicker :
            Destination(route = "/authentication/{province}/boardPicker") {
            fun createRoute(province: String): String = "/authentication/${province.urlEncode()}/boardPicker"
        }
    }

    /**
     * Groups the agent native login routes; Root, the form and the instructions all share the
     * /authentication/{boardId}/agent/native prefix.
     */
    object AgentNativeLogin {
        object Root :
            Destination(route = "/authentication/{boardId}/agent/native")

        object NativeLoginForm :
            Destination(route = "/authentication/{boardId}/agent/native/form") {
            fun createRoute(boardId: String): String = "/authentication/$boardId/agent/native/form"
        }

        object LoginInstructions :
            Destination(route = "/authentication/{boardId}/agent/native/instructions") {
            fun createRoute(boardId: String): String = "/authentication/$boardId/agent/native/instructions"
        }
    }

    object AgentOauthLogin :
        Destination(route = "/authentication/{boardId}/agent/oauth") {
        fun createRoute(boardId: String): String = "/authentication/$boardId/agent/oauth"
    }

    object TermsAndConditions :
        Destination(route = "/authentication/{boardId}/termsAndConditions") {
        fun createRoute(boardId: String): String = "/authentication/$boardId/termsAndConditions"
    }

    object ConsumerNativeLogin {
        object ConsumerNativeLoginForm :
            Destination(route = "/authentication/{boardId}/consumer/native/loginform") {
            // A blank board id falls back to the route template
            fun createRoute(boardId: String): String =
                if (boardId.isNotBlank()) "/authentication/$boardId/consumer/native/loginform" else "/authentication/{boardId}/consumer/native/loginform"
        }

        /**
         * Unlike the login form beside it, this route takes no board id.
         */
        object CreateLeadForm :
            Destination(route = "/authentication/consumer/native/createleadform")
    }
}
