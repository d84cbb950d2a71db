/*
 * Building blocks of the connection details card: the banner content, the card's rows and the
 * single label/value row they are all drawn with. The rows take their numbers from one
 * ConnectionDetailsUiState and pass them through the shared formatters. Each new state recomposes
 * them, so duration, traffic and last-connect update together.
 */
package com.zenmeren.vpn.feature.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Shield
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenmeren.vpn.R
import com.zenmeren.vpn.util.formatBytes
import com.zenmeren.vpn.util.formatDate
import com.zenmeren.vpn.util.formatDuration

/** Content of the green status banner; the caller dims the banner itself when not connected. */
@Composable
internal fun ConnectionStatusCard(connected: Boolean) {
    // The row sets no background of its own, so the banner colour and any dimming come from the
    // surrounding container.
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon is decorative and has no content description; the text beside it carries the
        // meaning.
        Icon(Icons.Rounded.Shield, contentDescription = null, tint = Color.White)
        Spacer(Modifier.width(12.dp))
        // When not connected it reuses the home screen's disconnected label rather than a string
        // of its own.
        Text(
            stringResource(if (connected) R.string.details_active else R.string.home_state_disconnected),
            color = Color.White,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/** The details card's rows; they read [state], so they follow the live session. */
@Composable
internal fun refreshableInfoRows(protocol: String, route: String, state: ConnectionDetailsUiState) {
    InfoRow(stringResource(R.string.details_protocol), protocol)
    InfoRow(stringResource(R.string.details_route), route)
    // formatDuration splits seconds into hours, minutes and seconds; for example 3725 gives
    // 01:02:05.
    InfoRow(stringResource(R.string.details_duration), formatDuration(state.durationSeconds))
    // Download and upload share one row, joined by a middle dot. bytesIn is the down figure and
    // bytesOut the up figure.
    InfoRow(
        stringResource(R.string.details_traffic),
        "${stringResource(R.string.details_down, formatBytes(state.bytesIn))} · " +
            stringResource(R.string.details_up, formatBytes(state.bytesOut)),
    )
    // formatDate returns null for a null connectedAt, and the row then falls back to the never
    // label.
    InfoRow(
        stringResource(R.string.details_last_connect),
        formatDate(state.connectedAt) ?: stringResource(R.string.details_never),
    )
}

/** One label/value line; diagnostics draws its checklist with it too. */
@Composable
internal fun InfoRow(label: String, value: String) {
    // SpaceBetween puts the label at the start and the value at the end of the full-width row.
    Row(
        Modifier.fillMaxWidth().padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        Text(value, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
    }
}
