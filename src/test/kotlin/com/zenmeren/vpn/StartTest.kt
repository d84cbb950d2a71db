package com.zenmeren.vpn

import org.junit.Test

class StartTest : AppHarness() {
    @Test fun firstRunShowsOnboarding() {
        launch()
        await(R.string.onboarding_1_title)
    }
}
