/*
 * Checks which screen the app starts on across restarts: onboarding on the first launch, login
 * after onboarding is skipped, and home once a subscription link has been entered. relaunch closes
 * the harness's scenario before launching again, so each restart begins with a new activity.
 */
package com.zenmeren.vpn

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextInput
import org.junit.Test

/** A restart: the activity closes and the launcher starts it again. */
fun AppHarness.relaunch() {
    scenario.close()
    launch()
}

class StartTest : AppHarness() {
    @Test fun firstRunShowsOnboarding() {
        launch()
        await(R.string.onboarding_1_title)
    }

    @Test fun startsAtLoginWithoutSessionAndAtHomeWithOne() {
        launch()
        click(R.string.common_skip)
        await(R.string.login_button)
        // A relaunch before signing in must land on login again, so a skipped onboarding stays
        // skipped even with no session.
        relaunch()
        await(R.string.login_button)
        // Types the link into the first node that accepts text input, which the test takes to be
        // the login field.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("https://backend.example/sub/ZnJlc2gsenIyMDI2")
        click(R.string.login_button)
        await(R.string.home_tap_to_connect)
        relaunch()
        await(R.string.home_tap_to_connect)
    }
}
