package com.zenmeren.vpn.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenmeren.vpn.R
import com.zenmeren.vpn.core.designsystem.gold
import com.zenmeren.vpn.core.designsystem.onLight

/** A transparent scaffold, so the sky of [com.zenmeren.vpn.core.designsystem.ZenmeRenBackground] shows through. */
@Composable
fun ZenmeRenScaffold(
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        topBar = topBar,
        bottomBar = bottomBar,
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onBackground,
        content = content,
    )
}

/** Title row with a back arrow when [onBack] is set and a premium badge when [showSub] is. */
@Composable
fun ZenmeRenTopBar(title: String, onBack: (() -> Unit)? = null, showSub: Boolean = false) {
    Row(
        Modifier.fillMaxWidth().statusBarsPadding().height(56.dp).padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        onBack?.let { IconButton(onClick = it) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null) } }
        Text(
            title,
            Modifier.weight(1f).padding(horizontal = 12.dp),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onBackground,
        )
        if (showSub) {
            Icon(
                Icons.Rounded.WorkspacePremium,
                contentDescription = stringResource(R.string.sub_active),
                modifier = Modifier.padding(end = 12.dp).background(gold, CircleShape).padding(6.dp),
                tint = onLight,
            )
        }
    }
}

/** The three main tabs. */
@Composable
fun ZenmeRenBottomBar(selected: NavDest, onSelect: (NavDest) -> Unit) {
    NavigationBar(containerColor = MaterialTheme.colorScheme.surface) {
        NavDest.entries.forEach { dest ->
            val (icon, label) = when (dest) {
                NavDest.HOME -> Icons.Rounded.Home to R.string.nav_home
                NavDest.PROFILE -> Icons.Rounded.Person to R.string.nav_profile
                NavDest.SETTINGS -> Icons.Rounded.Settings to R.string.nav_settings
            }
            NavigationBarItem(
                selected = dest == selected,
                onClick = { onSelect(dest) },
                icon = { Icon(icon, contentDescription = null) },
                label = { Text(stringResource(label)) },
            )
        }
    }
}
