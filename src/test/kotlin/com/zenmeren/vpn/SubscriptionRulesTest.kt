/*
 * Pins the order in which SubscriptionRules.evaluate checks its inputs against a fixed now of
 * 1_000: expiry first, then the data limit, then the route count. It then checks that gate() on
 * SubscriptionStatus applies the same rules before it looks at the active flag.
 */
package com.zenmeren.vpn

import com.zenmeren.vpn.domain.model.SubscriptionGate.ALLOWED
import com.zenmeren.vpn.domain.model.SubscriptionGate.DATA_EXHAUSTED
import com.zenmeren.vpn.domain.model.SubscriptionGate.EXPIRED
import com.zenmeren.vpn.domain.model.SubscriptionGate.NO_ROUTES
import com.zenmeren.vpn.domain.model.SubscriptionRules
import com.zenmeren.vpn.domain.model.SubscriptionStatus
import com.zenmeren.vpn.domain.model.gate
import org.junit.Assert.assertEquals
import org.junit.Test

class SubscriptionRulesTest {
    @Test fun expiryDataRoutesInThatOrder() {
        val now = 1_000L
        fun eval(limit: Long?, used: Long, expires: Long?, routes: Int = 1) =
            SubscriptionRules.evaluate(limit, used, expires, routes, now)
        assertEquals(EXPIRED, eval(null, 0, now)) // inclusive
        assertEquals(ALLOWED, eval(null, 0, now + 1))
        assertEquals(ALLOWED, eval(null, Long.MAX_VALUE, null)) // unlimited
        assertEquals(ALLOWED, eval(0, 5, null)) // a zero limit is unlimited too
        assertEquals(ALLOWED, eval(10, 9, null))
        // Usage equal to the limit already counts as exhausted: 10 of 10 is blocked, 9 of 10 is
        // not.
        assertEquals(DATA_EXHAUSTED, eval(10, 10, null))
        assertEquals(NO_ROUTES, eval(null, 0, null, routes = 0))
        // All three rules are broken here, and expiry is reported.
        assertEquals(EXPIRED, eval(10, 10, now - 1, routes = 0))
        // With no expiry, exhaustion outranks the missing routes.
        assertEquals(DATA_EXHAUSTED, eval(10, 10, null, routes = 0))
        // gate(): a broken rule wins over inactivity, inactivity alone blocks
        assertEquals(EXPIRED, SubscriptionStatus(false, "p", expiresAt = now).gate(now))
        assertEquals(DATA_EXHAUSTED, SubscriptionStatus(false, "p", dataLimitBytes = 1, usedBytes = 1).gate(now))
        // An inactive status that breaks no rule is reported as NO_ROUTES.
        assertEquals(NO_ROUTES, SubscriptionStatus(false, "p").gate(now))
        // An active status with nothing broken is allowed.
        assertEquals(ALLOWED, SubscriptionStatus(true, "p", now + 1, 10, 9).gate(now))
    }
}
