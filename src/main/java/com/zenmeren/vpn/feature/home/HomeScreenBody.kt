/*
 * Draws the home screen from values fixed at construction plus two Compose states read while
 * composing: ui for connection and session data, and updateDismissed, which the caller owns and
 * this body only sets to true. The caller passes scaffold padding to invoke, which applies it
 * before laying out anything. User actions leave through callbacks: toggling and connectivity
 * retry go to the view model, the details card calls onOpenDetails, and the update and renew
 * actions open URLs through the context. The offline flag outranks the plan error, and either one
 * hides the connection widgets below the center area.
 */
package com.zenmeren.vpn.feature.home

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.SystemUpdate
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenmeren.vpn.R
import com.zenmeren.vpn.core.common.AppError
import com.zenmeren.vpn.core.designsystem.component.ConnectControl
import com.zenmeren.vpn.core.designsystem.component.UpdateBanner
import com.zenmeren.vpn.domain.model.AppUpdateInfo
import com.zenmeren.vpn.util.openUrl

// Renders the home screen content. Top: the optional (non-mandatory) update
// banner, hidden once dismissed. Center: NoInternetPanel (offline) or
// PlanBlockedPanel (plan error) instead of the power control; otherwise the
// power control, followed by the smart-connect card and traffic row. The
// SnackbarHost is aligned to the bottom of the screen.
internal class HomeScreenBody(
        private val snackbar: SnackbarHostState,
        private val available: AppUpdateInfo?,
        private val context: Context,
        private val blocked: AppError?,
        private val showOffline: Boolean,
        private val onOpenDetails: () -> Unit,
        private val connected: Boolean,
        private val updateDismissed: MutableState<Boolean>,
        private val viewModel: HomeViewModel,
        private val renewUrl: String,
        private val ui: State<HomeUiState>,
) {

    /**
     * Reading ui.value and updateDismissed.value here subscribes this composition to them, so a
     * new connection state or a dismissal recomposes the body, while the constructor values stay
     * the same for the life of this instance.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The outer Box lets the snackbar host overlay the column instead of taking a slot in it.
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            Column(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
            ) {
                // A null update skips the banner, and mandatory updates never show here.
                // Dismissing writes to the caller's state, so the banner stays hidden for as long
                // as the caller keeps that state.
                available?.let { info ->
                    if (!info.mandatory && !updateDismissed.value) {
                        Spacer(Modifier.height(8.dp))
                        UpdateBanner(
                                icon = Icons.Rounded.SystemUpdate,
                                title = stringResource(R.string.update_available_title),
                                body = stringResource(
                                        R.string.update_available_body,
                                        info.latestVersionName,
                                ),
                                actionLabel = stringResource(R.string.update_action),
                                onAction = { context.openUrl(info.downloadUrl) },
                                dismissLabel = stringResource(R.string.update_later),
                                onDismiss = { updateDismissed.value = true },
                        )
                    }
                }

                // Offline and plan-blocked states replace the power control.
                Box(
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                ) {
                    // Branches are tried in order. When showOffline is true and blocked is
                    // non-null at the same time, only NoInternetPanel shows, so the renew action
                    // can't be reached until showOffline turns false.
                    when {
                        showOffline -> NoInternetPanel(onRetry = viewModel::onRetryConnectivity)
                        blocked != null -> PlanBlockedPanel(
                                error = blocked,
                                onRenew = { context.openUrl(renewUrl) },
                        )
                        else -> ConnectControl(
                                state = ui.value.connectionState,
                                statusLabel = statusLabel(ui.value.connectionState),
                                statusHint = hintFor(
                                        ui.value.connectionState, ui.value.session?.durationSeconds,
                                ),
                                onToggle = viewModel::onToggleConnect,
                        )
                    }
                }

                // Matches the else branch above, so the card and traffic row appear only alongside
                // ConnectControl.
                if (blocked == null && !showOffline) {
                    SmartConnectCard(
                            state = ui.value.connectionState,
                            onClick = onOpenDetails,
                    )
                    // Traffic needs both a session and the connected flag. A session that exists
                    // while not connected shows no row, and the spacer comes only with the row.
                    ui.value.session?.let { session ->
                        if (connected) {
                            Spacer(Modifier.height(12.dp))
                            TrafficRow(
                                    bytesIn = session.bytesIn,
                                    bytesOut = session.bytesOut,
                            )
                        }
                    }
                }
                // This fixed gap follows the weighted Box, so the center area takes whatever
                // height the banner, card and row leave.
                Spacer(Modifier.height(16.dp))
            }
            // Placed after the Column inside the Box, so snackbars draw on top of the content,
            // pinned to the bottom center.
            SnackbarHost(
                    hostState = snackbar,
                    modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}
