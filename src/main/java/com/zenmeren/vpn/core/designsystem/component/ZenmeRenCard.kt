package com.zenmeren.vpn.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenmeren.vpn.core.designsystem.gold
import com.zenmeren.vpn.core.designsystem.onLight

/** Adds a click target only when there is something to do, so static cards and rows stay plain. */
internal fun Modifier.clickableIf(onClick: (() -> Unit)?): Modifier =
    if (onClick == null) this else clickable(onClick = onClick)

/** A rounded surface card; the content stacks as a column. */
@Composable
fun ZenmeRenCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(modifier.fillMaxWidth(), shape = MaterialTheme.shapes.large, color = MaterialTheme.colorScheme.surface) {
        Column(Modifier.clickableIf(onClick).padding(contentPadding), content = content)
    }
}

/** An icon on a soft round patch of its own tint. */
@Composable
fun IconChip(icon: ImageVector, tint: Color) {
    Box(Modifier.size(40.dp).background(tint.copy(alpha = 0.16f), CircleShape), contentAlignment = Alignment.Center) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = tint)
    }
}

/** One figure with its caption, e.g. bytes downloaded. */
@Composable
fun StatTile(icon: ImageVector, value: String, caption: String, tint: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconChip(icon, tint)
        Spacer(Modifier.width(10.dp))
        Column {
            Text(value, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onSurface)
            Text(caption, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** Gold badge; dark text keeps it readable in both schemes. */
@Composable
fun PremiumPill(text: String) {
    Text(
        text,
        Modifier.background(gold, CircleShape).padding(horizontal = 14.dp, vertical = 6.dp),
        color = onLight,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** Data used, as a fraction in 0..1. */
@Composable
fun UsageBar(fraction: Float, modifier: Modifier = Modifier) {
    LinearProgressIndicator(progress = { fraction }, modifier = modifier.fillMaxWidth().height(8.dp))
}

/** A card that explains a failure and offers a retry when [onAction] is given. */
@Composable
fun ErrorState(
    icon: ImageVector,
    title: String,
    message: String,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    ZenmeRenCard {
        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            IconChip(icon, MaterialTheme.colorScheme.error)
            Text(title, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onSurface)
            Text(
                message,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
            if (actionLabel != null && onAction != null) SecondaryButton(actionLabel, onAction)
        }
    }
}

/** The optional-update notice with its update and later actions. */
@Composable
fun UpdateBanner(
    icon: ImageVector,
    title: String,
    body: String,
    actionLabel: String,
    onAction: () -> Unit,
    dismissLabel: String,
    onDismiss: () -> Unit,
) {
    ZenmeRenCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconChip(icon, MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(14.dp))
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onSurface)
                Text(body, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        Row(Modifier.align(Alignment.End)) {
            TextButton(onClick = onDismiss) { Text(dismissLabel) }
            TextButton(onClick = onAction) { Text(actionLabel) }
        }
    }
}
