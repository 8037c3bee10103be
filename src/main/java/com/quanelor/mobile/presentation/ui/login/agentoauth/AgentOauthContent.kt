/*
 * Lays out a full-screen column with a back-enabled top bar titled with the board name, above
 * AgentOauthWebView. The OAuth URL, the intent string and both result callbacks go to
 * AgentOauthWebView unchanged. Only onBack is used at this level.
 */
package com.quanelor.mobile.presentation.ui.login.agentoauth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.quanelor.mobile.presentation.ui.component.appbar.TopAppBarWithBack

@Composable
fun AgentOauthContent(
    boardName: String,
    oAuthUrl: String,
    oAuthIntent: String,
    onAuthorized: (String) -> Unit,
    onAuthorizationFailed: () -> Unit,
    onBack: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TopAppBarWithBack(title = boardName, onBack = onBack)

        AgentOauthWebView(
            oAuthUrl,
            oAuthIntent,
            onAuthorized,
            onAuthorizationFailed
        )
    }
}

@Preview
@Composable
fun AgentOauthPreview() {
    // The preview uses literal strings and empty lambdas, so rendering it never navigates or
    // authorizes.
    AgentOauthContent(
        "Centris",
        "oauth_url",
        "oauth_intent",
        {},
        {},
        {}
    )
}
