/*
 * Renders the Profile tab from the state that ProfileViewModel publishes, and rebuilds the screen
 * whenever that state changes. The state fields username, subscription and error each drive a
 * separate section. A missing subscription hides the data-usage card and shows the status as not
 * active. Navigation is passed up through the four callbacks. Retry and log-out are handed to the
 * view model, with onLoggedOut passed along to it for logout.
 */
package com.zenmeren.vpn.feature.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.CloudOff
import androidx.compose.material.icons.rounded.DataUsage
import androidx.compose.material.icons.rounded.Logout
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenmeren.vpn.R
import com.zenmeren.vpn.core.designsystem.asText
import com.zenmeren.vpn.core.designsystem.coral
import com.zenmeren.vpn.core.designsystem.dangerRed
import com.zenmeren.vpn.core.designsystem.successGreen
import com.zenmeren.vpn.core.designsystem.component.ErrorState
import com.zenmeren.vpn.core.designsystem.component.NavDest
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenBottomBar
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenCard
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenScaffold
import com.zenmeren.vpn.core.designsystem.component.ZenmeRenTopBar
import com.zenmeren.vpn.core.designsystem.component.PremiumPill
import com.zenmeren.vpn.core.designsystem.component.RowDivider
import com.zenmeren.vpn.core.designsystem.component.SettingRow
import com.zenmeren.vpn.core.designsystem.component.UsageBar
import com.zenmeren.vpn.core.designsystem.mascot.MascotMood
import com.zenmeren.vpn.core.designsystem.mascot.MascotView
import com.zenmeren.vpn.domain.model.SubscriptionStatus
import com.zenmeren.vpn.util.formatBytes
import com.zenmeren.vpn.util.formatDate
import com.zenmeren.vpn.util.usedFraction

/** The Profile tab: greeting, subscription summary, manage-subscription entry, log out. */
@Composable
fun ProfileScreen(
    onOpenHome: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenSubscription: () -> Unit,
    onLoggedOut: () -> Unit,
    viewModel: ProfileViewModel = hiltViewModel(),
) {
    // The state is collected with lifecycle awareness, so a new value triggers recomposition only
    // while the screen is at least started.
    val ui by viewModel.ui.collectAsStateWithLifecycle()
    // This is true only when a subscription exists and its active flag is exactly true, so a null
    // subscription counts as not premium.
    val premium = ui.subscription?.active == true

    // The scaffold supplies a padding value, pad, for the top and bottom bars, and the content
    // column applies it below.
    ZenmeRenScaffold(
        topBar = {
            ZenmeRenTopBar(
                title = stringResource(R.string.profile_title),
                showSub = premium,
            )
        },
        bottomBar = {
            ZenmeRenBottomBar(
                selected = NavDest.PROFILE,
                onSelect = { dest ->
                    when (dest) {
                        // Only the destinations that lead elsewhere call back; the screen itself
                        // does not switch tabs.
                        NavDest.HOME -> onOpenHome()
                        NavDest.SETTINGS -> onOpenSettings()
                        // Choosing Profile again does nothing, because this screen already is the
                        // Profile destination.
                        NavDest.PROFILE -> Unit
                    }
                },
            )
        },
    ) { pad ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(pad)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // This adds to the column's 14.dp spacing, so the mascot starts 18.dp below the top
            // bar.
            Spacer(Modifier.height(4.dp))
            MascotView(mood = MascotMood.CLOUD, modifier = Modifier.size(120.dp))

            Text(
                stringResource(R.string.profile_hello),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.headlineSmall,
            )
            // A dash stands in when the username is null, which keeps the greeting block the same
            // height.
            Text(
                text = ui.username ?: "—",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
            // The pill appears only for an active subscription, matching the top bar's showSub
            // flag.
            if (premium) PremiumPill(stringResource(R.string.profile_premium_user))

            // Summary + manage entry.
            ZenmeRenCard(onClick = onOpenSubscription) {
                // The plan name sits on the left and the status label on the right, with
                // SpaceBetween pushing them to opposite edges.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When the subscription has not loaded or has no plan name, the generic
                    // subscription title is shown.
                    Text(
                        ui.subscription?.planName ?: stringResource(R.string.sub_title),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The status uses the premium flag, so a missing subscription shows the
                    // expired text in red rather than leaving the label out.
                    Text(
                        text = stringResource(if (premium) R.string.sub_active else R.string.sub_expired),
                        color = if (premium) successGreen else dangerRed,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                // The expiry line appears only when formatDate returns a non-null string for the
                // expiry value.
                formatDate(ui.subscription?.expiresAt)?.let {
                    Text(
                        stringResource(R.string.sub_expires, it),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }

            // Data usage.
            ui.subscription?.let { DataUsageCard(it) }

            // The error panel appears below the summary cards rather than replacing them, so
            // content from the last loaded state stays visible. Retry calls the view model's
            // refresh.
            ui.error?.let {
                ErrorState(
                    icon = Icons.Rounded.CloudOff,
                    title = stringResource(R.string.profile_error_title),
                    message = it.asText(),
                    actionLabel = stringResource(R.string.common_retry),
                    onAction = viewModel::refresh,
                )
            }

            // The vertical padding is smaller here than in the other cards, because each
            // SettingRow supplies its own vertical spacing.
            ZenmeRenCard(contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp)) {
                // This row opens the same subscription destination as tapping the summary card
                // above.
                SettingRow(
                    icon = Icons.Rounded.WorkspacePremium,
                    title = stringResource(R.string.subscription_manage),
                    iconTint = MaterialTheme.colorScheme.tertiary,
                    onClick = onOpenSubscription,
                    trailing = { Icon(Icons.Rounded.ChevronRight, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant) },
                )
                // The divider separates the two rows inside the shared card.
                RowDivider()
                // The log-out row passes onLoggedOut to the view model instead of calling it
                // directly, so the view model decides when navigation away happens.
                SettingRow(
                    icon = Icons.Rounded.Logout,
                    title = stringResource(R.string.profile_logout),
                    iconTint = coral,
                    onClick = { viewModel.onLogout(onLoggedOut) },
                )
            }
            // This bottom spacer keeps the last card clear of the bottom bar when the column is
            // scrolled to its end.
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * A null data limit means an unlimited plan, which shows only the amount used. Otherwise the card
 * shows the remaining amount, a progress bar, and "used of limit" text.
 */
@Composable
private fun DataUsageCard(sub: SubscriptionStatus) {
    ZenmeRenCard {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.profile_data_usage),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
            // The icon has no content description because the title text beside it already labels
            // the card.
            Icon(Icons.Rounded.DataUsage, contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
        }
        Spacer(Modifier.height(8.dp))
        // The null check on the limit picks the branch. The else branch formats the limit as a
        // number of bytes.
        if (sub.dataLimitBytes == null) {
            Text(
                stringResource(R.string.profile_data_unlimited),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                stringResource(R.string.profile_data_used, formatBytes(sub.usedBytes)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        } else {
            // Bottom alignment places the small label at the foot of the large figure. The label's
            // 3.dp bottom padding lifts it to roughly line up with the figure's baseline.
            Row(verticalAlignment = Alignment.Bottom) {
                // A null remainingBytes is displayed as zero bytes.
                Text(
                    formatBytes(sub.remainingBytes ?: 0L),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // Inside the Row this spacer works as a 6.dp horizontal gap.
                Spacer(Modifier.size(6.dp))
                Text(
                    stringResource(R.string.profile_data_remaining_label),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(bottom = 3.dp),
                )
            }
            Spacer(Modifier.height(8.dp))
            // The bar shows whatever fraction usedFraction returns for used bytes over the limit,
            // and falls back to an empty bar when that result is null.
            UsageBar(fraction = usedFraction(sub.usedBytes, sub.dataLimitBytes) ?: 0f)
            Spacer(Modifier.height(6.dp))
            // The used amount and the limit are formatted separately and put into one string
            // resource.
            Text(
                stringResource(R.string.sub_data, formatBytes(sub.usedBytes), formatBytes(sub.dataLimitBytes)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
