/*
 * Lays out two settings rows in a column, with a RowDivider between them: a switch bound to
 * settings.autoConnect that forwards changes to the view model, and a tappable row that calls
 * openKillSwitchSettings with the Context. Both callbacks are remembered against their inputs, so
 * recomposition reuses them.
 */
package com.zenmeren.vpn.feature.settings

import android.content.Context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Bolt
import androidx.compose.material.icons.rounded.Shield
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material3.Switch
import androidx.compose.ui.res.stringResource

import com.zenmeren.vpn.R
import com.zenmeren.vpn.core.designsystem.component.RowChevron
import com.zenmeren.vpn.core.designsystem.component.RowDivider
import com.zenmeren.vpn.core.designsystem.component.SettingRow
import com.zenmeren.vpn.core.designsystem.lavender
import com.zenmeren.vpn.domain.model.AppSettings

/** First two general rows: auto-connect toggle and kill-switch settings row. */
@Composable
internal fun ColumnScope.GeneralSettingsRows(context: Context, viewModel: SettingsViewModel, settings: AppSettings) {
    // The Switch only mirrors settings.autoConnect, so its visible state changes after
    // setAutoConnect only once the caller passes in a new AppSettings.
    SettingRow(
        icon = Icons.Rounded.Bolt,
        title = stringResource(R.string.settings_autoconnect),
        subtitle = stringResource(R.string.settings_autoconnect_desc),
        trailing = {
            Switch(checked = settings.autoConnect, onCheckedChange = remember(viewModel) { viewModel::setAutoConnect })
        },
    )
    RowDivider()
    // Unlike the first row, this one has a click handler and a lavender icon tint, and its onClick
    // lambda is remembered per Context.
    SettingRow(
        icon = Icons.Rounded.Shield,
        title = stringResource(R.string.settings_killswitch),
        subtitle = stringResource(R.string.settings_killswitch_desc),
        iconTint = lavender,
        onClick = remember(context) { { openKillSwitchSettings(context) } },
        trailing = { RowChevron() },
    )
}
