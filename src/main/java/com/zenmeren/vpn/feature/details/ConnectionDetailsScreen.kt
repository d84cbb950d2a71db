/*
 * Shows the details of the current tunnel connection, built from the view model's ui flow. The
 * flow is collected in a lifecycle-aware way, so each new state recomposes the screen. The
 * connected flag, route and protocol strings derived at the top feed a status banner, an info card
 * and a share action. Back navigation and diagnostics are passed up to the caller through the two
 * callback parameters.
 */
package com.zenmeren.vpn.feature.details

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenmeren.vpn.R
import com.zenmeren.vpn.core.designsystem.component.GradientButton
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenCard
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenScaffold
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenTopBar
import com.zenmeren.vpn.core.designsystem.component.SecondaryButton
import com.zenmeren.vpn.core.designsystem.successGreen
import com.zenmeren.vpn.domain.model.ConnectionState
import com.zenmeren.vpn.util.formatBytes

@Composable
fun ConnectionDetailsScreen(
    onBack: () -> Unit,
    onRunDiagnostics: () -> Unit,
    model: ConnectionDetailsViewModel = hiltViewModel(),
) {
    val state by model.ui.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Only CONNECTED counts as connected. Every other state dims the banner to half alpha.
    val connected = state.state == ConnectionState.CONNECTED
    // A null route is shown as the automatic-route label, so the card and the shared text always
    // have a route string.
    val route = state.route ?: stringResource(R.string.home_route_auto)
    val protocol = stringResource(R.string.details_protocol_value)

    ZenmeRenScaffold(
        topBar = {
            ZenmeRenTopBar(
                title = stringResource(R.string.details_title),
                onBack = onBack,
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Spacer(Modifier.height(4.dp))

            // Status banner is dimmed while the tunnel is not connected.
            Surface(
                shape = MaterialTheme.shapes.large,
                color = successGreen.copy(alpha = if (connected) 1f else 0.5f),
            ) {
                ConnectionStatusCard(connected = connected)
            }

            ZenmeRenCard {
                refreshableInfoRows(
                    protocol = protocol,
                    route = route,
                    state = state,
                )
            }

            // The weighted empty Box takes up the leftover column height, which pushes the two
            // buttons to the bottom of the screen.
            Box(Modifier.weight(1f))
            SecondaryButton(
                text = stringResource(R.string.diagnostics_title),
                onClick = onRunDiagnostics,
            )
            Spacer(Modifier.height(10.dp))

            val shareLabel = stringResource(R.string.details_share)
            // The keys include the whole state, so the lambda is rebuilt whenever the state
            // changes, for example when the byte counters move. Because of this, a tap shares the
            // current counts rather than the counts captured at first composition.
            val onShare = remember(protocol, context, route, state) {
                {
                    val text = buildString {
                        // This produces three lines such as "ZenmeRen · <protocol>", "<route
                        // label>: <route>" and "<downloaded label>: <bytes> · <uploaded label>:
                        // <bytes>", with byte sizes formatted by formatBytes.
                        append("ZenmeRen · ").append(protocol).append('\n')
                        append(context.getString(R.string.details_route)).append(": ").append(route).append('\n')
                        append(context.getString(R.string.details_downloaded)).append(": ")
                            .append(formatBytes(state.bytesIn))
                        append(" · ").append(context.getString(R.string.details_uploaded)).append(": ")
                            .append(formatBytes(state.bytesOut))
                    }
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, text)
                    }
                    // Failures from startActivity, such as no activity being able to handle the
                    // chooser, are swallowed so the tap does not crash. The chooser has no title.
                    runCatching { context.startActivity(Intent.createChooser(intent, null)) }
                    // Returning Unit explicitly makes the lambda a () -> Unit, matching onClick,
                    // instead of returning the Result from runCatching.
                    Unit
                }
            }
            GradientButton(
                text = shareLabel,
                onClick = onShare,
                icon = Icons.Rounded.Share,
            )

            Spacer(Modifier.height(16.dp))
        }
    }
}
