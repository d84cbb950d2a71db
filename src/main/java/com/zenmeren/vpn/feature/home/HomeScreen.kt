/*
 * Renders the VPN client's home screen from the HomeViewModel's UI state, along with small
 * composables for its cards, panels and labels. HomeScreen collects the state in a lifecycle-aware
 * way and derives flags from it: whether the plan is blocked, whether to show the offline panel,
 * and which update is available. It passes these, together with the model and the raw state
 * holder, to HomeScreenBody inside the scaffold. Errors flow one way: each new error in the state
 * is shown as a snackbar and then cleared through the model. A mandatory update adds a modal
 * dialog on top, while the helper functions map connection states and errors to text and layouts.
 */
package com.zenmeren.vpn.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDownward
import androidx.compose.material.icons.rounded.ArrowUpward
import androidx.compose.material.icons.rounded.Bolt
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenmeren.vpn.R
import com.zenmeren.vpn.core.common.AppError
import com.zenmeren.vpn.core.designsystem.asText
import com.zenmeren.vpn.core.designsystem.lavender
import com.zenmeren.vpn.core.designsystem.component.GradientButton
import com.zenmeren.vpn.core.designsystem.component.IconChip
import com.zenmeren.vpn.core.designsystem.component.NavDest
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenBottomBar
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenCard
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenScaffold
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenTopBar
import com.zenmeren.vpn.core.designsystem.component.RowChevron
import com.zenmeren.vpn.core.designsystem.component.StatTile
import com.zenmeren.vpn.core.designsystem.mascot.MascotMood
import com.zenmeren.vpn.core.designsystem.mascot.MascotView
import com.zenmeren.vpn.domain.model.AppUpdateInfo
import com.zenmeren.vpn.domain.model.ConnectionState
import com.zenmeren.vpn.domain.model.UpdateStatus
import com.zenmeren.vpn.util.openUrl
import com.zenmeren.vpn.util.formatBytes
import com.zenmeren.vpn.util.formatDuration

/**
 * The bottom bar only uses the profile and settings callbacks. onOpenDetails goes unchanged to the
 * body. The model defaults to a Hilt-provided view model, so callers normally pass only the
 * callbacks.
 */
@Composable
fun HomeScreen(
    onOpenProfile: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenDetails: () -> Unit,
    model: HomeViewModel = hiltViewModel(),
) {
    // The State holder is kept alongside the delegated value because HomeScreenBody receives ui
    // and reads it itself. Collection stops while the lifecycle is below its active state and
    // resumes afterwards.
    val ui = model.uiState.collectAsStateWithLifecycle()
    val state by ui
    // Remembered so the same host lives across recompositions. A new host on each pass would drop
    // any snackbar still queued on the old one.
    val snackbarHost = remember { SnackbarHostState() }
    val context = LocalContext.current
    // The optional-update banner stays hidden once dismissed, while this screen lives.
    val updateDismissed = remember { mutableStateOf(false) }
    // Computed during composition, outside the effect, so the effect shows the text for the error
    // that started it.
    val errorMessage = state.error?.asText()

    // Keyed on the error, so a different error restarts the effect and cancels a snackbar still
    // waiting. showSnackbar suspends until the snackbar is dismissed or times out, so dismissError
    // runs only after the message was seen. If the effect is cancelled first, for example because
    // the screen leaves composition, dismissError is skipped and the error stays in the state.
    LaunchedEffect(state.error) {
        if (errorMessage != null) {
            snackbarHost.showSnackbar(errorMessage)
            model.dismissError()
        }
    }

    // Only the Available case carries info. Every other UpdateStatus gives null, which hides both
    // the optional banner and the mandatory dialog.
    val availableUpdate = (state.update as? UpdateStatus.Available)?.info

    // For example, offline with CONNECTING leaves noInternet false, so an attempt in progress
    // keeps the normal connection UI rather than the offline panel.
    val isConnected = state.connectionState == ConnectionState.CONNECTED
    val blocked = state.blocked
    // Show the "no internet" panel only while offline and the tunnel is
    // disconnected or has failed.
    val noInternet = state.offline &&
        (state.connectionState == ConnectionState.DISCONNECTED ||
         state.connectionState == ConnectionState.FAILED)

    // Subscription manage URL — resolved once; used by the blocked panel.
    val manageSubUrl = stringResource(R.string.subscription_manage_url)

    // The scaffold places the top and bottom bars. Its content lambda receives the insets padding,
    // which is forwarded to the lambda that HomeScreenBody returns.
    ZenmeRenScaffold(
        topBar = {
            ZenmeRenTopBar(
                title = stringResource(R.string.app_name),
                showSub = state.subscription?.active == true,
            )
        },
        bottomBar = {
            ZenmeRenBottomBar(
                selected = NavDest.HOME,
                onSelect = { dest ->
                    when (dest) {
                        NavDest.PROFILE -> onOpenProfile()
                        NavDest.SETTINGS -> onOpenSettings()
                        // Already on the home screen, so choosing it again does nothing.
                        NavDest.HOME -> Unit
                    }
                },
            )
        },
    ) { padding ->
        HomeScreenBody(
            snackbarHost, availableUpdate, context, blocked, noInternet, onOpenDetails,
            isConnected, updateDismissed, model, manageSubUrl, ui,
        )(padding)
    }

    // Mandatory update dialog — non-dismissible over everything.
    if (availableUpdate != null && availableUpdate.mandatory) {
        // Drawn after the scaffold so it sits above all content; being modal, it keeps everything
        // behind it out of reach.
        MandatoryUpdateDialog(
            info = availableUpdate,
            onUpdate = { context.openUrl(availableUpdate.downloadUrl) },
        )
    }
}

/**
 * The when has no else branch, so adding a ConnectionState value stops this from compiling until
 * it is mapped. DISCONNECTED shows the tap-to-connect prompt instead of a state name.
 */
@Composable
internal fun statusLabel(state: ConnectionState): String = when (state) {
    ConnectionState.CONNECTED -> stringResource(R.string.home_state_connected)
    ConnectionState.CONNECTING -> stringResource(R.string.home_state_connecting)
    ConnectionState.RECONNECTING -> stringResource(R.string.home_state_reconnecting)
    ConnectionState.DISCONNECTING -> stringResource(R.string.home_state_disconnecting)
    ConnectionState.FAILED -> stringResource(R.string.home_state_failed)
    ConnectionState.DISCONNECTED -> stringResource(R.string.home_tap_to_connect)
}

// ── Smart Connect access card ─────────────────────────────────────────────

@Composable
internal fun SmartConnectCard(
    state: ConnectionState,
    onClick: () -> Unit,
) {
    // CONNECTED is tested before isBusy, so it wins whenever both could match. Any state that is
    // neither connected nor busy gets the idle subtitle.
    val subtitle = when {
        state == ConnectionState.CONNECTED -> stringResource(R.string.smart_connect_active)
        state.isBusy() -> stringResource(R.string.smart_connect_busy)
        else -> stringResource(R.string.smart_connect_idle)
    }

    ZenmeRenCard(
        onClick = onClick,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconChip(
                icon = Icons.Rounded.Bolt,
                tint = MaterialTheme.colorScheme.primary,
            )
            Spacer(Modifier.width(14.dp))
            // weight(1f) gives the text column all the width left after the chip and spacers,
            // which keeps the chevron at the card's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    stringResource(R.string.smart_connect),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Spacer(Modifier.width(8.dp))
            RowChevron()
        }
    }
}

// ── Traffic readout ───────────────────────────────────────────────────────

@Composable
internal fun TrafficRow(bytesIn: Long, bytesOut: Long) {
    // SpaceBetween pushes the downloaded tile to the left edge and the uploaded tile to the right.
    // Both byte counts are turned into readable sizes by formatBytes.
    ZenmeRenCard {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            StatTile(
                icon = Icons.Rounded.ArrowDownward,
                value = formatBytes(bytesIn),
                caption = stringResource(R.string.stat_downloaded),
                tint = MaterialTheme.colorScheme.primary,
            )
            StatTile(
                icon = Icons.Rounded.ArrowUpward,
                value = formatBytes(bytesOut),
                caption = stringResource(R.string.stat_uploaded),
                tint = lavender,
            )
        }
    }
}

/**
 * Non-dismissible dialog for a mandatory update.
 * Back press and outside taps do nothing; the only action opens
 * the download for the new version.
 */
@Composable
private fun MandatoryUpdateDialog(
    info: AppUpdateInfo,
    onUpdate: () -> Unit,
) {
    // The empty onDismissRequest and the two disabled properties mean the dialog can't be closed
    // from inside. It stays as long as the caller still sees a mandatory Available update. The
    // update button only opens the download URL and does not hide the dialog.
    AlertDialog(
        onDismissRequest = {},          // non-dismissible
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
        title = {
            Text(
                text = stringResource(R.string.update_mandatory_title),
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
        },
        text = {
            Text(
                text = stringResource(
                    R.string.update_mandatory_body,
                    info.latestVersionName,
                ),
            )
        },
        confirmButton = {
            TextButton(onClick = onUpdate) {
                // The body text above fills the format string with info.latestVersionName, so the
                // user sees which version is required.
                Text(
                    text = stringResource(R.string.update_action),
                )
            }
        },
    )
}

/**
 * Shown when the device is offline and the tunnel is disconnected or failed.
 */
@Composable
internal fun NoInternetPanel(
    onRetry: () -> Unit,
) {
    // The layout is a sad mascot, title, body and retry button. What retrying does is decided
    // entirely by the caller's onRetry.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MascotView(
            mood = MascotMood.SAD,
            modifier = Modifier.size(168.dp),
        )
        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.no_internet_title),
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.no_internet_body),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        GradientButton(
            text = stringResource(R.string.no_internet_retry),
            onClick = onRetry,
        )
    }
}

@Composable
internal fun PlanBlockedPanel(error: AppError, onRenew: () -> Unit) {
    // Only AppError.DataLimitReached gets the data-limit title. Every other error gets the expired
    // title, whatever its kind. The body below always uses the error's own text.
    val title = if (error == AppError.DataLimitReached) {
        stringResource(R.string.home_blocked_data_title)
    } else {
        stringResource(R.string.home_blocked_expired_title)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MascotView(
            mood = MascotMood.SAD,
            modifier = Modifier.size(168.dp),
        )
        Spacer(Modifier.height(20.dp))
        Text(
            text = title,
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = error.asText(),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        GradientButton(
            text = stringResource(R.string.home_blocked_renew),
            onClick = onRenew,
        )
    }
}

/**
 * A null result means no hint. Given the six states handled in statusLabel, the else branch covers
 * only DISCONNECTING. Any state added later would also fall into it silently.
 */
@Composable
internal fun hintFor(state: ConnectionState, durationSeconds: Long?): String? = when (state) {
    // A null duration counts as zero. For example, a connection with no elapsed time yet is
    // formatted as formatDuration(0).
    ConnectionState.CONNECTED -> formatDuration(durationSeconds ?: 0L)
    ConnectionState.DISCONNECTED -> stringResource(R.string.home_subtitle_auto)
    ConnectionState.CONNECTING, ConnectionState.RECONNECTING ->
        stringResource(R.string.home_securing)
    // A failed connection prompts the user to tap again, the same text that statusLabel shows for
    // DISCONNECTED.
    ConnectionState.FAILED -> stringResource(R.string.home_tap_to_connect)
    else -> null
}
