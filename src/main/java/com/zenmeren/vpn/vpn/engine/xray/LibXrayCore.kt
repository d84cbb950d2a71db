package com.zenmeren.vpn.vpn.engine.xray

import android.content.Context
import android.net.TrafficStats
import android.os.Process
import android.util.Base64
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import go.Seq
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import libXray.DialerController
import libXray.LibXray

/**
 * XrayCore backed by the embedded libXray library (`libXray.LibXray` controller API).
 *
 * The core is handed our `tunFd` and a socket-`protect` callback; it builds and runs the
 * full Xray config itself.
 */
@Singleton
class LibXrayCore @Inject constructor(
    @ApplicationContext private val context: Context,
) : XrayCore {

    private var dialer: DialerController? = null
    @Volatile private var running = false

    // Process-UID-wide TrafficStats baseline captured at start.
    @Volatile private var rxBaseline: Long = 0L
    @Volatile private var txBaseline: Long = 0L

    // Lenient parser for libXray responses and config skeletons.
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    override val isRunning: Boolean
        get() = running

    override suspend fun start(
        plan: XrayConfigPlan,
        tunFd: Int,
        mtu: Int,
        protect: (Int) -> Boolean,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching<Unit> {
            Log.i(TAG, "start: version=${LibXray.xrayVersion()} tunFd=$tunFd mtu=$mtu outbounds=${plan.outbounds.size}")
            LibXray.touch()
            // Hand the Go runtime the application context.
            Seq.setContext(context.applicationContext)

            val datDir = ensureGeoAssets()
            Log.i(TAG, "start: datDir=$datDir")

            // Register the socket-protect callback, then hand the core its tun fd.
            val dialerController = DialerController { fd -> protect(fd.toInt()) }
            dialer = dialerController
            LibXray.registerDialerController(dialerController)
            // The same controller serves dialing and listening, so both go through protect.
            LibXray.registerListenerController(dialerController)
            LibXray.setTunFd(tunFd)

            val fullConfig = buildFullConfig(plan)
            Log.i(TAG, "start: skeleton=${plan.skeletonJson}")
            Log.i(TAG, "start: fullConfig ${fullConfig.length} bytes, running…")
            val run = LibXray.newXrayRunFromJSONRequest(datDir, fullConfig)
            requireSuccess(LibXray.runXrayFromJSON(run), "runXrayFromJSON")

            // The run call succeeding is not enough; the core must also report the running state.
            running = LibXray.getXrayState()
            Log.i(TAG, "start: getXrayState=$running")
            if (!running) error("xray did not enter the running state after start")

            // Capture the process-UID-wide baseline only after the core is up.
            val uid = Process.myUid()
            // Totals are measured against this baseline, so traffic from before the core came up
            // is not counted.
            rxBaseline = TrafficStats.getUidRxBytes(uid).coerceAtLeast(0)
            txBaseline = TrafficStats.getUidTxBytes(uid).coerceAtLeast(0)

            Log.i(TAG, "start: OK")
        }.onFailure { e ->
            Log.e(TAG, "start FAILED", e)
            // Any failure after partial setup still calls stopXray and clears the dialer and the
            // running flag, so a retry starts from a clean state.
            stopQuietly()
        }
    }

    override suspend fun stop() = withContext(Dispatchers.IO) { stopQuietly() }

    override fun queryStats(): XrayStats {
        // Before start, or after stop, stats are always zero.
        if (!running) return XrayStats()
        // getUidTxBytes/getUidRxBytes return a negative value when unsupported.
        // Check the raw values BEFORE any coerceAtLeast (so the negative value is detected).
        val uid = Process.myUid()
        val rxNow = TrafficStats.getUidRxBytes(uid)
        val txNow = TrafficStats.getUidTxBytes(uid)
        // A negative raw reading means unsupported; it yields empty stats rather than a wrong
        // delta.
        if (rxNow < 0 || txNow < 0) return XrayStats()
        return XrayStats(
            uplinkBytes = (txNow - txBaseline).coerceAtLeast(0),
            downlinkBytes = (rxNow - rxBaseline).coerceAtLeast(0),
        )
    }

    private fun stopQuietly() {
        // Errors from stopXray are swallowed so the local state is always reset.
        runCatching { LibXray.stopXray() }
        dialer = null
        running = false
    }

    /**
     * Build the full Xray config: the client skeleton completed with converted outbounds.
     *
     * Share links are converted by LibXray.convertShareLinksToXrayJson. All injected outbounds carry
     * the unique tag "proxy-${i}" and are placed ahead of the skeleton's own outbounds.
     */
    internal fun buildFullConfig(plan: XrayConfigPlan): String {
        val skeleton = json.parseToJsonElement(plan.skeletonJson).jsonObject

        val converted = if (plan.outbounds.isEmpty()) emptyList()
        else {
            // All share links go to the converter as one newline-separated batch.
            val links = plan.outbounds.joinToString("\n") { it.shareLink }
            // convertShareLinksToXrayJson takes and returns base64.
            val data = decodeData(LibXray.convertShareLinksToXrayJson(b64(links)), "convertShareLinksToXrayJson")
            (data.jsonObject["outbounds"]?.jsonArray ?: JsonArray(emptyList()))
                .mapIndexed { i, ob ->
                    // Strip explicit nulls recursively before overriding tag and removing sendThrough.
                    val cleaned = stripJsonNulls(ob).jsonObject.toMutableMap()
                    // The index follows the converter's output order, so tags are unique only
                    // among injected outbounds.
                    cleaned["tag"] = JsonPrimitive("proxy-$i")
                    cleaned.remove("sendThrough")
                    JsonObject(cleaned)
                }
        }

        // Converted outbounds come first, so the first proxy precedes the skeleton's own
        // outbounds.
        val mergedOutbounds = JsonArray(converted + (skeleton["outbounds"]?.jsonArray ?: JsonArray(emptyList())))
        val out = skeleton.toMutableMap()
        out["outbounds"] = mergedOutbounds
        return JsonObject(out).toString()
    }

    /**
     * Recursively remove all [JsonNull] values from a [JsonElement] tree.
     * Object nodes: drops entries whose value is [JsonNull], then recurses into remaining values.
     * Array nodes: recurses into every element.
     * Leaf nodes ([JsonPrimitive]): returned unchanged.
     */
    private fun stripJsonNulls(element: JsonElement): JsonElement = when (element) {
        is JsonObject -> JsonObject(element.filterValues { it !is JsonNull }.mapValues { stripJsonNulls(it.value) })
        is JsonArray -> JsonArray(element.map { stripJsonNulls(it) })
        else -> element
    }

    /**
     * Mirror the bundled .dat assets from the APK into filesDir/xray and return that directory.
     * Re-extracted only when missing or empty.
     */
    private fun ensureGeoAssets(): String {
        val dir = File(context.filesDir, "xray").apply { mkdirs() }
        for (name in GEO_ASSETS) {
            val dst = File(dir, name)
            // A zero-length file is treated as a failed earlier copy and is extracted again.
            if (dst.exists() && dst.length() != 0L) continue
            // Copied to a temporary file first and renamed, so an interrupted copy never leaves a
            // partial file under the final name.
            val tmp = File(dir, "$name.tmp")
            context.assets.open(name).use { input -> tmp.outputStream().use { output -> input.copyTo(output) } }
            tmp.renameTo(dst)
        }
        return dir.absolutePath
    }

    // --- JSON / base64 helpers for libXray responses ({ success, data, error }) ---

    private fun b64(s: String): String = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)

    private fun decodeResponse(resp: String): JsonObject {
        // Responses come back base64-encoded and are decoded before JSON parsing.
        val raw = String(Base64.decode(resp, Base64.DEFAULT))
        return json.parseToJsonElement(raw).jsonObject
    }

    private fun requireSuccess(resp: String, op: String) {
        val obj = decodeResponse(resp)
        // A missing or non-boolean success field counts as failure.
        val success = obj["success"]?.jsonPrimitive?.booleanOrNull ?: false
        if (!success) {
            val err = obj["error"]?.jsonPrimitive?.contentOrNull ?: "unknown error"
            error("$op failed: $err")
        }
    }

    private fun decodeData(resp: String, op: String): JsonElement {
        val obj = decodeResponse(resp)
        val success = obj["success"]?.jsonPrimitive?.booleanOrNull ?: false
        if (!success) error("$op failed: ${obj["error"]?.jsonPrimitive?.contentOrNull ?: "unknown error"}")
        // A success response without a data field is still an error.
        return obj["data"] ?: error("$op returned no data")
    }

    private companion object {
        const val TAG = "ZenmeRenXray"
        val GEO_ASSETS = listOf("geoip.dat", "geosite.dat")
    }
}
