/*
 * Walks the three onboarding pages to the login screen, then relaunches and expects login straight
 * away, so finishing onboarding must be stored.
 */
package com.zenmeren.vpn

import org.junit.Test

class OnboardingTest : AppHarness() {
    @Test fun threePagesThenLoginAndNeverAgain() {
        launch()
        await(R.string.onboarding_1_title)
        click(R.string.common_next)
        await(R.string.onboarding_2_title)
        click(R.string.common_next)
        await(R.string.onboarding_3_title)
        click(R.string.onboarding_get_started)
        await(R.string.login_button)
        relaunch()
        await(R.string.login_button)
    }
}
