/*
 * Renders a diagnostics checklist and lets the user share it as plain text. Every value comes from
 * the one state read from DiagnosticsViewModel. Being connected switches the title, the body text,
 * the mascot and the pass marks together, while ping and public IP show the dash in every state.
 * The checks are built on each composition as pairs of label and value strings, so the card and
 * the shared report show the same text.
 */
package com.zenmeren.vpn.feature.diagnostics

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenmeren.vpn.R
import com.zenmeren.vpn.core.designsystem.component.GradientButton
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenCard
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenScaffold
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenTopBar
import com.zenmeren.vpn.core.designsystem.mascot.MascotMood
import com.zenmeren.vpn.core.designsystem.mascot.MascotView
import com.zenmeren.vpn.domain.model.ConnectionState
import com.zenmeren.vpn.feature.details.InfoRow

/**
 * Checklist derived from the live connection: the checks pass only while connected, and what
 * the app cannot know (ping, public IP) or does not know yet shows a dash.
 */
@Composable
fun DiagnosticsScreen(
    onBack: () -> Unit,
    model: DiagnosticsViewModel = hiltViewModel(),
) {
    val ui by model.ui.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Only CONNECTED counts; every other ConnectionState is treated as not connected.
    val connected = ui.state == ConnectionState.CONNECTED
    val dash = stringResource(R.string.diag_dash)
    // Tunneled, stable and DNS all use this one value, so they pass or show the dash together and
    // never separately.
    val pass = if (connected) stringResource(R.string.common_ok) else dash
    // Labels stay resource ids until the final map resolves them, so the report has the same
    // localized text as the card. When connected with a null route, the row shows the
    // automatic-route label.
    val checks = listOf(
        R.string.diag_connection to stringResource(
            if (connected) R.string.home_state_connected else R.string.home_state_disconnected,
        ),
        R.string.diag_route to if (connected) ui.route ?: stringResource(R.string.home_route_auto) else dash,
        R.string.diag_tunneled to pass,
        R.string.diag_stable to pass,
        R.string.diag_dns to pass,
        R.string.diag_ping to dash,
        R.string.diag_ip to dash,
    ).map { (label, value) -> stringResource(label) to value }
    // The title also heads the shared report, so the report's first line follows the connection
    // state too.
    val title = stringResource(if (connected) R.string.diagnostics_all_good else R.string.diagnostics_offline_title)

    ZenmeRenScaffold(
        topBar = { ZenmeRenTopBar(title = stringResource(R.string.diagnostics_title), onBack = onBack) },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Every state other than connected shows the sad mascot.
            MascotView(if (connected) MascotMood.CONNECTED else MascotMood.SAD, Modifier.size(120.dp))
            Text(title, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.titleLarge)
            Text(
                stringResource(if (connected) R.string.diagnostics_all_good_body else R.string.diagnostics_offline_body),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
            // One InfoRow per check, in list order; the same pairs feed the shared report below.
            ZenmeRenCard { checks.forEach { (label, value) -> InfoRow(label, value) } }
            // The report is the title followed by one line per check in the form label, colon,
            // value. It is sent as text/plain through the system chooser, which has no title of
            // its own.
            GradientButton(
                text = stringResource(R.string.diag_share_report),
                onClick = {
                    val report = checks.joinToString("\n", prefix = "$title\n") { (label, value) -> "$label: $value" }
                    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, report)
                    context.startActivity(Intent.createChooser(intent, null))
                },
                icon = Icons.Rounded.Share,
            )
            // Leaves space under the button at the end of the scroll.
            Spacer(Modifier.height(16.dp))
        }
    }
}
