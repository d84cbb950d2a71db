/*
 * Renders the settings screen as a scrolling list of cards built from state the caller passes in:
 * the settings, an optional update result and two busy flags for diagnostics sending and update
 * checking. User actions go straight to SettingsViewModel methods or open URLs through the
 * context, and nothing is written back locally, so rows change only when the caller recomposes
 * with new values. The only state held here is the scroll position and remembered click callbacks,
 * and a snackbar host shares the outer box with the column.
 */
package com.zenmeren.vpn.feature.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.BugReport
import androidx.compose.material.icons.rounded.Gavel
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Send
import androidx.compose.material.icons.rounded.SystemUpdate
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenmeren.vpn.R
import com.zenmeren.vpn.core.designsystem.coral
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenCard
import com.zenmeren.vpn.core.designsystem.component.RowDivider
import com.zenmeren.vpn.core.designsystem.component.SectionHeader
import com.zenmeren.vpn.core.designsystem.component.SettingRow
import com.zenmeren.vpn.domain.model.AppSettings
import com.zenmeren.vpn.domain.model.AppUpdateInfo
import com.zenmeren.vpn.util.openUrl

// the scrolling content column with all the setting rows
@Composable
internal fun SettingsScreenContent(
    padding: PaddingValues,
    snackbar: SnackbarHostState,
    context: Context,
    viewModel: SettingsViewModel,
    settings: AppSettings,
    updateInfo: AppUpdateInfo?,
    sendingDiagnostics: Boolean,
    checkingUpdate: Boolean,
) {
    // The outer box fills the padded area so the snackbar host can align to its bottom centre
    // independently of the scrolling column.
    Box(
        Modifier
            .fillMaxSize()
            .padding(padding),
        contentAlignment = Alignment.TopStart,
    ) {
        // Scrolling is applied before the horizontal padding, so the 20dp inset sits inside the
        // scrollable area, and spacedBy adds 8dp between every pair of children, spacers included.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The first child gets no arrangement gap, so this 4dp is the only space above the
            // first header, followed by an 8dp gap before it.
            Spacer(Modifier.height(4.dp))
            SectionHeader(stringResource(R.string.settings_title))
            ZenmeRenCard(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp)) {
                GeneralSettingsRows(context, viewModel, settings)
            }
            // With the 8dp gaps on both sides, the space between the first card and the About
            // header comes to 8 + 6 + 8 = 22dp.
            Spacer(Modifier.height(6.dp))
            SectionHeader(stringResource(R.string.settings_about))
            ZenmeRenCard(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp)) {
                // Remembering the bound reference keyed on viewModel hands LanguageSetting the
                // same callback instance until the view model itself changes.
                LanguageSetting(settings.language, remember(viewModel) { viewModel::setLanguage })
                RowDivider()
                SettingRow(
                    icon = Icons.Rounded.BugReport,
                    title = stringResource(R.string.settings_diagnostics),
                    subtitle = stringResource(R.string.settings_diagnostics_desc),
                ) {
                    // The switch does not hold its own state: it reflects
                    // settings.sendDiagnostics, and a toggle only takes visual effect after the
                    // view model publishes new settings.
                    Switch(
                        checked = settings.sendDiagnostics,
                        onCheckedChange = viewModel::setDiagnostics,
                        colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colorScheme.primary),
                    )
                }
                RowDivider()
                // This row has no subtitle, and its trailing slot shows a spinner only while
                // sendingDiagnostics is true, otherwise it stays empty.
                SettingRow(
                    Icons.Rounded.Send,
                    stringResource(R.string.settings_diagnostics_send),
                    onClick = remember(viewModel) { viewModel::sendDiagnostics },
                ) {
                    if (sendingDiagnostics) {
                        SmallSpinner()
                    }
                }
                RowDivider()
                // When updateInfo is non-null, the subtitle announces its latestVersionName;
                // otherwise it shows the installed versionName from appConfig. The click lambda is
                // keyed on updateInfo, so it is rebuilt whenever the subtitle's case changes.
                SettingRow(
                    Icons.Rounded.SystemUpdate,
                    stringResource(R.string.settings_check_updates),
                    subtitle = updateInfo?.let { stringResource(R.string.settings_update_available, it.latestVersionName) }
                        ?: stringResource(R.string.settings_version_current, viewModel.appConfig.versionName),
                    onClick = remember(updateInfo, context, viewModel) {
                        {
                            // The click acts on the value captured when the lambda was built.
                            if (updateInfo != null) {
                                // An update is already known, so the click opens its download link
                                // instead of checking again.
                                context.openUrl(updateInfo.downloadUrl)
                            } else {
                                // No update is known yet, so the click asks the view model to
                                // check; the result arrives later through updateInfo and
                                // checkingUpdate.
                                viewModel.checkForUpdates()
                            }
                        }
                    },
                ) {
                    if (checkingUpdate) {
                        SmallSpinner()
                    }
                }
                RowDivider()
                // The legal URL comes from a string resource and is looked up through the context
                // only when the row is clicked. The trailing arrow icon has a null content
                // description.
                SettingRow(
                    Icons.Rounded.Gavel,
                    stringResource(R.string.settings_legal),
                    subtitle = stringResource(R.string.settings_legal_desc),
                    iconTint = coral,
                    onClick = remember(context) {
                        { context.openUrl(context.getString(R.string.legal_url)) }
                    },
                    trailing = { Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, null) },
                )
                RowDivider()
                // This row has no click action and shows appConfig.displayVersion, a different
                // field from the versionName used in the update row's subtitle.
                SettingRow(
                    Icons.Rounded.Info,
                    stringResource(R.string.settings_version),
                ) {
                    Text(
                        viewModel.appConfig.displayVersion,
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // The 16dp spacer plus the 8dp arrangement gap leaves 24dp below the last card at the
            // end of the scroll.
            Spacer(Modifier.height(16.dp))
        }
        // The snackbar host is declared after the column, so it is drawn on top of the cards
        // where they overlap at the bottom.
        SnackbarHost(snackbar, modifier = Modifier.align(Alignment.BottomCenter))
    }
}
