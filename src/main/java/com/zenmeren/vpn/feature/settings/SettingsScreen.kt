/*
 * Hosts the Settings tab. It collects the ViewModel's settings, update status and two progress
 * flags as lifecycle-aware state, connects the bottom bar to the other tabs and passes everything
 * to SettingsScreenContent. Two effects keyed on Unit collect the recreate and message streams for
 * as long as the screen stays composed. Below are small pieces the rows share: the language chip,
 * a row spinner and the jump to the system VPN settings.
 */
package com.zenmeren.vpn.feature.settings

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenmeren.vpn.R
import com.zenmeren.vpn.core.designsystem.component.NavDest
import com.zenmeren.vpn.core.designsystem.component.SettingRow
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenBottomBar
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenScaffold
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenTopBar
import com.zenmeren.vpn.domain.model.Language
import com.zenmeren.vpn.domain.model.UpdateStatus
import com.zenmeren.vpn.feature.auth.LoginLanguagePicker

/** The Settings tab; its one-shot messages show in a snackbar, a language change recreates the activity. */
@Composable
fun SettingsScreen(
    onNavigateHome: () -> Unit,
    onNavigateProfile: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    // Each flow is collected with lifecycle awareness, so collection pauses while the screen is
    // stopped.
    val settings by viewModel.settings.collectAsStateWithLifecycle()
    val updateStatus by viewModel.updateStatus.collectAsStateWithLifecycle()
    val sendingDiagnostics by viewModel.sendingDiagnostics.collectAsStateWithLifecycle()
    val checkingUpdate by viewModel.checkingUpdate.collectAsStateWithLifecycle()
    // remember keeps one snackbar host across recompositions; the message collector and the
    // content both use it.
    val snackbar = remember { SnackbarHostState() }
    val context = LocalContext.current
    // Keyed on Unit, so each collector starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) { viewModel.recreate.collect(ActivityRecreator(context)) }
    LaunchedEffect(Unit) { viewModel.messages.collect(SettingsMessageCollector(snackbar, context)) }

    // Only an UpdateStatus.Available hands its info down; every other status passes null.
    ZenmeRenScaffold(
        topBar = { ZenmeRenTopBar(title = stringResource(R.string.settings_title)) },
        bottomBar = {
            ZenmeRenBottomBar(
                selected = NavDest.SETTINGS,
                onSelect = { dest ->
                    when (dest) {
                        NavDest.HOME -> onNavigateHome()
                        NavDest.PROFILE -> onNavigateProfile()
                        // Settings is already the selected tab, so tapping it does nothing.
                        NavDest.SETTINGS -> Unit
                    }
                },
            )
        },
    ) { padding ->
        SettingsScreenContent(
            padding = padding,
            snackbar = snackbar,
            context = context,
            viewModel = viewModel,
            settings = settings,
            updateInfo = (updateStatus as? UpdateStatus.Available)?.info,
            sendingDiagnostics = sendingDiagnostics,
            checkingUpdate = checkingUpdate,
        )
    }
}

/** Language row; its trailing chip is the same picker the login header shows. */
@Composable
internal fun LanguageSetting(current: Language, onSelect: (Language) -> Unit) {
    // The picker fills the row's trailing slot and passes the chosen language straight to
    // onSelect.
    SettingRow(Icons.Rounded.Language, stringResource(R.string.settings_language)) {
        LoginLanguagePicker(current, onSelect)
    }
}

/** Progress mark for a row whose action is running. */
@Composable
internal fun SmallSpinner() {
    // Sized at 18dp with a 2dp stroke so it can sit inside a row.
    CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
}

/** Always-on VPN and its lockdown mode, the system's kill switch, live in the VPN settings. */
internal fun openKillSwitchSettings(context: Context) {
    // Starts the platform's VPN settings screen from the given context, where the user switches
    // these options.
    context.startActivity(Intent(Settings.ACTION_VPN_SETTINGS))
}
