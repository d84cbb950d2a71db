/*
 * Shows the mascot and a starting message while SplashViewModel chooses the start screen, then
 * passes that choice to onDestination. The destination is read as lifecycle-aware state and starts
 * out null. The effect runs again each time the value changes, and it does nothing while the value
 * is null.
 */
package com.zenmeren.vpn.feature.splash

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenmeren.vpn.R
import com.zenmeren.vpn.core.designsystem.mascot.MascotMood
import com.zenmeren.vpn.core.designsystem.mascot.MascotView

/** Shows the mascot while [SplashViewModel] decides, then reports the decision once. */
@Composable
fun SplashScreen(
    model: SplashViewModel = hiltViewModel(),
    onDestination: (StartDestination) -> Unit,
) {
    // Stays null until the ViewModel decides; collection pauses while the screen is stopped.
    val destination by model.destination.collectAsStateWithLifecycle()
    // The decision is set only once, so keying on it calls back once.
    LaunchedEffect(destination) { destination?.let(onDestination) }

    // Centers the mascot and the text both vertically and horizontally on the full screen.
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MascotView(MascotMood.IDLE, Modifier.size(160.dp))
        Spacer(Modifier.height(16.dp))
        // A fixed message that says nothing about which destination comes next.
        Text(
            stringResource(R.string.splash_starting),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
