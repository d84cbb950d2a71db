/*
 * Renders the mascot through ProceduralBlob, either from an explicit mood or by turning a
 * ConnectionState into a mood with toMood.
 */
package com.zenmeren.vpn.core.designsystem.mascot

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmeren.vpn.domain.model.ConnectionState

/**
 * The mascot, showing the given [mood].
 *
 * Drawn entirely in code (see [ProceduralBlob]).
 */
@Composable
fun MascotView(mood: MascotMood, modifier: Modifier = Modifier) {
    ProceduralBlob(mood = mood, modifier = modifier)
}

/**
 * Mascot driven by a [ConnectionState].
 */
@Composable
fun MascotView(state: ConnectionState, modifier: Modifier = Modifier) {
    ProceduralBlob(mood = state.toMood(), modifier = modifier)
}

/**
 * The when has no else branch, so adding a ConnectionState value fails to compile until it is
 * mapped here; RECONNECTING reuses the CONNECTING look, and DISCONNECTING already shows IDLE.
 */
fun ConnectionState.toMood(): MascotMood = when (this) {
    ConnectionState.CONNECTED -> MascotMood.CONNECTED
    ConnectionState.CONNECTING, ConnectionState.RECONNECTING -> MascotMood.CONNECTING
    ConnectionState.FAILED -> MascotMood.FAILED
    ConnectionState.DISCONNECTING, ConnectionState.DISCONNECTED -> MascotMood.IDLE
}
