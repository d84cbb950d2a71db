/*
 * Steps the user through a fixed list of onboarding pages and then leaves the screen. The current
 * page index is the only state. Next raises it until the last page, where the same button turns
 * into get started. Skip is offered on every page.
 */
package com.zenmeren.vpn.feature.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenmeren.vpn.R
import com.zenmeren.vpn.core.designsystem.component.GradientButton
import com.zenmeren.vpn.core.designsystem.mascot.MascotMood

/**
 * List order is display order, and the last entry decides when the main button finishes instead of
 * advancing.
 */
private val pages = listOf(
    Page(R.string.onboarding_1_title, R.string.onboarding_1_body, MascotMood.IDLE),
    Page(R.string.onboarding_2_title, R.string.onboarding_2_body, MascotMood.CONNECTED),
    Page(R.string.onboarding_3_title, R.string.onboarding_3_body, MascotMood.PREMIUM),
)

/** Pages through the three pages; skip and get started both store completion before [onFinished]. */
@Composable
fun OnboardingScreen(
    model: OnboardingViewModel = hiltViewModel(),
    onFinished: () -> Unit,
) {
    // rememberSaveable keeps the page across rotation and saved-state restore; it starts at the
    // first page.
    var index by rememberSaveable { mutableIntStateOf(0) }
    // Calls complete() first and then onFinished(); both exits share this lambda.
    val finish = { model.complete(); onFinished() }

    Column(
        Modifier.fillMaxSize().systemBarsPadding().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Skip sits at the top end and finishes at once from any page.
        TextButton(onClick = finish, modifier = Modifier.align(Alignment.End), content = ComposableSingletonsOnboardingScreen.skipLabel)
        // weight(1f) gives the page all the height left between skip and the button, with the
        // content centered in it.
        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
            ComposableSingletonsOnboardingScreen.pageContent(pages[index])
        }
        // On the last index (2 with three pages) a tap finishes; otherwise the index goes up by
        // one, so it never passes lastIndex.
        GradientButton(
            text = stringResource(if (index == pages.lastIndex) R.string.onboarding_get_started else R.string.common_next),
            onClick = { if (index == pages.lastIndex) finish() else index++ },
        )
    }
}
