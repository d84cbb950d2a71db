/*
 * Tests the subscription decoding layer: SubscriptionParser turning a body of share links into
 * endpoints, Base64Util's tolerant decoding, and SubscriptionUserInfo reading the traffic, expiry
 * and title headers. Each parsed endpoint is reduced to a "protocol address port remark" string,
 * so a single list comparison covers every link form.
 */
package com.zenmeren.vpn

import com.zenmeren.vpn.data.remote.sub.Base64Util
import com.zenmeren.vpn.data.remote.sub.SubscriptionParser
import com.zenmeren.vpn.data.remote.sub.SubscriptionUserInfo
import java.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SubscriptionParserTest {
    private fun b64(s: String) = Base64.getEncoder().encodeToString(s.toByteArray())

    @Test fun linkKindsPlainOrBase64() {
        // Mixes plain links with base64 userinfo and fully base64 bodies; the comment line, the
        // http scheme and the non-numeric port are expected to yield nothing.
        val body = listOf(
            "vless://id@a.example:443?type=ws&security=tls&sni=s.example#Frank%20furt",
            "TROJAN://p@ss@[2001:db8::1]:8443#T",
            "ss://${b64("aes-128-gcm:pw")}@c.example:8388#S",
            "ss://${b64("aes-128-gcm:pw@d.example:8389")}",
            "vmess://${b64("""{"add":"v.example","port":443,"ps":"Tokyo","net":"ws"}""")}",
            "# comment",
            "vless://id@f.example:443/?type=grpc#P",
            "ss://${b64("aes-128-gcm:pw")}@g.example:8388/?plugin=x#Q",
            "http://h.example:80",
            "vless://id@e.example:port",
        ).joinToString("\n")
        // The uppercase TROJAN scheme is accepted, its password holding '@' is split at the last
        // '@', and the IPv6 brackets are stripped; a link without a fragment takes "host:port" as
        // its remark, as the d.example entry shows.
        val expected = listOf(
            "VLESS a.example 443 Frank furt",
            "TROJAN 2001:db8::1 8443 T",
            "SHADOWSOCKS c.example 8388 S",
            "SHADOWSOCKS d.example 8389 d.example:8389",
            "VMESS v.example 443 Tokyo",
            "VLESS f.example 443 P",
            "SHADOWSOCKS g.example 8388 Q",
        )
        fun parse(s: String) = SubscriptionParser.parse(s).map { "${it.protocol} ${it.address} ${it.port} ${it.remark}" }
        assertEquals(expected, parse(body))
        // The same body, encoded as URL-safe base64 without padding, must parse to the same list,
        // so the parser has to recognise a base64 body and decode it first.
        assertEquals(expected, parse(Base64.getUrlEncoder().withoutPadding().encodeToString(body.toByteArray())))
        val vless = SubscriptionParser.parse(body).first()
        assertEquals(listOf("ws", "tls", "s.example"), listOf(vless.network, vless.security, vless.sni))
        // Input that is neither links nor valid base64 gives an empty list, not an error.
        assertEquals(emptyList<String>(), parse("not base64 at all!"))
    }

    @Test fun base64PaddingAlphabetsAndBadInput() {
        // "QQ" lacks its padding and still decodes to "A".
        assertEquals("A", Base64Util.decodeToStringOrNull("QQ"))
        // Spaces, newlines and explicit padding are ignored.
        assertEquals("A", Base64Util.decodeToStringOrNull("Q Q\n=="))
        assertArrayEquals(byteArrayOf(-5, -1), Base64Util.decodeOrNull("+/8="))
        // The URL-safe alphabet ('-' and '_') decodes to the same bytes as '+' and '/', with or
        // without '='.
        assertArrayEquals(byteArrayOf(-5, -1), Base64Util.decodeOrNull("-_8"))
        assertNull(Base64Util.decodeOrNull("QQ!"))
    }

    @Test fun userInfoHeaders() {
        // Expected values as traced: upload 1 plus download 2 gives 3, total=0 gives null (no
        // limit), expire=5 seconds becomes 5_000 ms, the "junk" part without '=' is skipped, the
        // "base64:" title is decoded, and the quoted filename is taken from the disposition
        // header.
        assertEquals(
            SubscriptionUserInfo(3, null, 5_000, "Plan", "bob"),
            SubscriptionUserInfo.parse("upload=1; download=2; total=0; expire=5; junk", "base64:${b64("Plan")}", "attachment; filename=\"bob\""),
        )
        // Keys match regardless of case, a non-numeric expire gives null, and a title without the
        // "base64:" prefix is used as it stands.
        assertEquals(SubscriptionUserInfo(0, 10, null, "Raw", null), SubscriptionUserInfo.parse("TOTAL=10; expire=x", "Raw"))
        // A missing header and a blank title give zeros and nulls rather than failing.
        assertEquals(SubscriptionUserInfo(0, null, null, null, null), SubscriptionUserInfo.parse(null, " "))
    }
}
