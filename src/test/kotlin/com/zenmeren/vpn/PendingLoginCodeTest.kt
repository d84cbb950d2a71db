/*
 * Checks the codes flow of PendingLoginCode: a blank set keeps the earlier code, a later non-blank
 * code replaces it, and clear() resets it to null.
 */
package com.zenmeren.vpn

import com.zenmeren.vpn.feature.auth.PendingLoginCode
import org.junit.Assert.assertEquals
import org.junit.Test

class PendingLoginCodeTest {
    @Test fun keepsTheLatestNonBlankCodeUntilCleared() {
        val pending = PendingLoginCode()
        pending.set("FRESH2026")
        pending.set(" ")
        assertEquals("FRESH2026", pending.codes.value)
        pending.set("DATACAP2026")
        assertEquals("DATACAP2026", pending.codes.value)
        pending.clear()
        assertEquals(null, pending.codes.value)
    }
}
