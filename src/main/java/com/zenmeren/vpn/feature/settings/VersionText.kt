/*
 * Renders viewModel.appConfig.versionName as plain text in the theme's onSurfaceVariant color and
 * bodyMedium style; the view model is held only to read that value.
 */
package com.zenmeren.vpn.feature.settings

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Small version name footer line. */
private class VersionText(private val viewModel: SettingsViewModel) {
    @Composable
    operator fun invoke() {
        Text(
            text = viewModel.appConfig.versionName,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
