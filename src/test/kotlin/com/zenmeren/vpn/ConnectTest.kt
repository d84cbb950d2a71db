package com.zenmeren.vpn

import org.junit.Test

class ConnectTest : AppHarness() {
    @Test fun connectsAndDisconnects() {
        loginWithLink("ZnJlc2gsenIyMDI2")
        await(R.string.home_tap_to_connect)
        tapConnect()
        await(R.string.home_state_connected, 30_000)
        tapConnect()
        await(R.string.home_tap_to_connect)
    }
}
