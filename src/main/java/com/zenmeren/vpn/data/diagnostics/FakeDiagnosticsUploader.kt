package com.zenmeren.vpn.data.diagnostics

import com.zenmeren.vpn.domain.model.DiagnosticsReport
import com.zenmeren.vpn.domain.model.DiagnosticsResult
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.random.Random

/**
 * Stand-in that pretends the report was uploaded and hands back a
 * fake reference ID. No bytes leave the device.
 */
@Singleton
class FakeDiagnosticsUploader @Inject constructor() : DiagnosticsUploader {

    override suspend fun upload(report: DiagnosticsReport): DiagnosticsResult {
        // The range starts at 0x100000, so the hex text is always six digits, from "100000" to
        // "FFFFFE" since the upper bound is exclusive. An example result is "NL-1A2B3C".
        val reference = "NL-" + Random.nextInt(0x10_0000, 0xFF_FFFF)
            .toString(16)
            .uppercase(Locale.ROOT)
        // Always succeeds, whatever the report holds.
        return DiagnosticsResult.Success(referenceId = reference)
    }
}
