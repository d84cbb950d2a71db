/*
 * Shows the user's subscription status, built entirely from the profile view model's UI state. The
 * screen reads the current subscription once per recomposition and derives a single active flag.
 * That flag picks the mascot mood, headline and body text. A card then lists the plan name, an
 * expiry row when a date can be formatted, and a usage bar when a data limit exists. A bottom
 * button opens a management URL taken from string resources.
 */
package com.zenmeren.vpn.feature.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenmeren.vpn.R
import com.zenmeren.vpn.core.designsystem.component.GradientButton
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenCard
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenScaffold
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenTopBar
import com.zenmeren.vpn.core.designsystem.component.RowDivider
import com.zenmeren.vpn.core.designsystem.component.UsageBar
import com.zenmeren.vpn.core.designsystem.mascot.MascotMood
import com.zenmeren.vpn.core.designsystem.mascot.MascotView
import com.zenmeren.vpn.feature.profile.ProfileViewModel
import com.zenmeren.vpn.util.formatBytes
import com.zenmeren.vpn.util.formatDate
import com.zenmeren.vpn.util.openUrl
import com.zenmeren.vpn.util.usedFraction

/** Subscription status + a link to manage the subscription. */
@Composable
fun SubscriptionScreen(onBack: () -> Unit, model: ProfileViewModel = hiltViewModel()) {
    // Collection follows the lifecycle, so updates pause while the screen is not at least started
    // and resume afterwards.
    val state by model.ui.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val sub = state.subscription
    // A null subscription counts as inactive, so a missing subscription shows the free variant
    // everywhere below.
    val active = sub?.active == true

    // The top bar's back action is the caller's onBack, so navigation stays with the caller.
    ZenmeRenScaffold(
        topBar = { ZenmeRenTopBar(title = stringResource(R.string.subscription_title), onBack = onBack) },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // This gap adds to the Column's 14.dp spacing, giving the mascot extra room below the
            // top bar.
            Spacer(Modifier.height(12.dp))
            // PREMIUM is shown only for an active subscription. Every other case, including no
            // subscription, uses CLOUD.
            MascotView(mood = if (active) MascotMood.PREMIUM else MascotMood.CLOUD, modifier = Modifier.size(150.dp))
            // The headline and the body below share the same active switch, so they always
            // describe the same state.
            Text(
                stringResource(if (active) R.string.subscription_premium_title else R.string.subscription_free_title),
                style = MaterialTheme.typography.headlineMedium, textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onBackground,
            )
            Text(
                stringResource(if (active) R.string.subscription_premium_body else R.string.subscription_free_body),
                style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )

            // The card's rows appear conditionally, so its height depends on which subscription
            // fields are present.
            ZenmeRenCard {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                    Text(stringResource(R.string.sub_title), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    // The dash stands in when there is no subscription or no plan name.
                    Text(sub?.planName ?: "—", style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onSurface)
                }
                // The expiry row and its divider are added only when formatDate returns non-null.
                // With no subscription, formatDate receives null.
                formatDate(sub?.expiresAt)?.let {
                    RowDivider()
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        Text(stringResource(R.string.subscription_expires_on), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        Text(it, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onSurface)
                    }
                }
                // A missing subscription is treated as zero bytes used when computing the
                // fraction.
                val used = sub?.usedBytes ?: 0L
                val frac = usedFraction(used, sub?.dataLimitBytes)
                // Both checks must pass. The null check on dataLimitBytes also smart-casts sub to
                // non-null, which lets the text below read its fields directly. If usedFraction
                // returns null, no bar or text is shown.
                if (sub?.dataLimitBytes != null && frac != null) {
                    Spacer(Modifier.height(4.dp))
                    UsageBar(fraction = frac)
                    Text(
                        stringResource(R.string.sub_data, formatBytes(sub.usedBytes), formatBytes(sub.dataLimitBytes)),
                        style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }

            // Inside the Column, this weighted Box takes up all leftover height, pushing the
            // button to the bottom of the screen.
            Box(Modifier.weight(1f))
            // Opens the external subscription management page.
            GradientButton(
                text = stringResource(R.string.subscription_manage),
                onClick = remember(context) { { context.getString(R.string.subscription_manage_url).let { context.openUrl(it) } } },
            )
            // Bottom margin keeps the button off the screen edge.
            Spacer(Modifier.height(16.dp))
        }
    }
}
