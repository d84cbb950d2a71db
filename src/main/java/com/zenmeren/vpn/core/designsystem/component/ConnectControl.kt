package com.zenmeren.vpn.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.zenmeren.vpn.R
import com.zenmeren.vpn.core.designsystem.mascot.MascotView
import com.zenmeren.vpn.domain.model.ConnectionState

/** The big round connect control: the mascot shows the state, a tap toggles the tunnel. */
@Composable
fun ConnectControl(state: ConnectionState, statusLabel: String, statusHint: String?, onToggle: () -> Unit) {
    val description = stringResource(R.string.cd_connect_button)
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        MascotView(
            state,
            Modifier
                .size(220.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.6f))
                .border(4.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.4f), CircleShape)
                .clickable(role = Role.Button, onClick = onToggle)
                .semantics { contentDescription = description },
        )
        Text(statusLabel, style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.onBackground)
        statusHint?.let {
            Text(it, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
