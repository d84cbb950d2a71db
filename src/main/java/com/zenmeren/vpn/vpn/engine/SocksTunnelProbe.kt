package com.zenmeren.vpn.vpn.engine

import android.util.Log
import com.zenmeren.vpn.vpn.engine.xray.XrayConfigBuilder
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reachability probe: does fresh traffic flow through the local SOCKS5 inbound
 * to an external host?
 *
 * Method: a SOCKS5 CONNECT to an external IP literal on port 80, followed by a single
 * plain-HTTP `GET /generate_204` with `Host: cp.cloudflare.com`. An HTTP status line
 * in reply means data went through the tunnel in both directions.
 */
@Singleton
class SocksTunnelProbe @Inject constructor() : TunnelProbe {

    override suspend fun isTrafficFlowing(): Boolean = withContext(Dispatchers.IO) {
        val ok = TARGETS.any { exchangesDataWith(it) }
        Log.i(TAG, "reachability probe: ${if (ok) "TRAFFIC FLOWING" else "NO TRAFFIC"}")
        ok
    }

    private fun exchangesDataWith(host: String): Boolean = try {
        Socket().use { s ->
            s.tcpNoDelay = true
            s.soTimeout = READ_TIMEOUT_MS
            // local SOCKS5 inbound
            s.connect(InetSocketAddress(LOOPBACK, XrayConfigBuilder.DEFAULT_SOCKS_PORT), CONNECT_TIMEOUT_MS)
            val ins = s.getInputStream()
            val os = s.getOutputStream()
            // SOCKS5 CONNECT to an IP literal on the plain-HTTP port, so no DNS is needed.
            val connected = socks5Connect(ins, os, host, HTTP_PORT)
            // If the CONNECT succeeded we have a tunnelled TCP stream. Probe it
            // with an HTTP/1.1 GET and read the status line.
            connected && readsHttpReply(ins, os)
        }
    } catch (e: Exception) {
        Log.i(TAG, "probe $host failed: ${e.javaClass.simpleName}: ${e.message}")
        false
    }

    /** Plain-HTTP GET; true if the peer replies with an HTTP status line. */
    private fun readsHttpReply(ins: InputStream, os: OutputStream): Boolean {
        os.write(
            "GET $PROBE_PATH HTTP/1.1\r\nHost: $PROBE_HOST\r\nConnection: close\r\n\r\n"
                .toByteArray(Charsets.UTF_8)
        )
        os.flush()
        val buf = ByteArray(64)
        val n = ins.read(buf)
        if (n <= 0) return false
        return String(buf, 0, n, Charsets.UTF_8).startsWith("HTTP/1.")
    }

    private fun socks5Connect(ins: InputStream, os: OutputStream, host: String, port: Int): Boolean {
        // greeting; the 2-byte reply is VER and the selected method
        os.write(byteArrayOf(0x05, 0x01, 0x00))
        os.flush()
        val sel = readExactly(ins, 2) ?: return false
        if (sel[0].toInt() != 0x05 || sel[1].toInt() != 0x00) return false

        val addrBytes = host.split('.').map { it.toInt().toByte() }
        if (addrBytes.size != 4) return false
        val req = byteArrayOf(0x05, 0x01, 0x00, 0x01) +
            addrBytes.toByteArray() +
            byteArrayOf((port shr 8).toByte(), (port and 0xFF).toByte())
        os.write(req)
        os.flush()

        // reply header: VER REP RSV ATYP
        val head = readExactly(ins, 4) ?: return false
        if (head[0].toInt() != 0x05 || head[1].toInt() != 0x00) return false
        val atyp = head[3].toInt()
        val remaining = when (atyp) {
            0x01 -> 4                                  // IPv4
            0x04 -> 16                                 // IPv6
            0x03 -> {                                  // domain: 1-byte length prefix
                val len = ins.read()
                if (len < 0) return false
                len
            }
            else -> return false
        } + 2                                          // + 2-byte port
        return readExactly(ins, remaining) != null
    }

    private fun readExactly(ins: InputStream, n: Int): ByteArray? {
        val buf = ByteArray(n)
        var off = 0
        while (off < n) {
            val r = ins.read(buf, off, n - off)
            if (r < 0) return null
            off += r
        }
        return buf
    }

    private companion object {
        const val TAG = "ZenmeRenProbe"
        const val LOOPBACK = ""
        const val CONNECT_TIMEOUT_MS = 3000
        const val READ_TIMEOUT_MS = 5000
        const val PROBE_HOST = "cp.cloudflare.com"
        const val PROBE_PATH = "/generate_204"
        const val HTTP_PORT = 80

        /** External IP literals reached through the tunnel, so no local DNS is needed. */
        val TARGETS = listOf("1.1.1.1", "1.0.0.1")
    }
}
