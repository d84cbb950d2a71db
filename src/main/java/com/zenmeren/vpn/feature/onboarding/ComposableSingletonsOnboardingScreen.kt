/*
 * Holds two composable lambdas for the onboarding screen, built once as object fields: a muted
 * Skip label, and a page layout that stacks a mascot, a centered title and a centered body taken
 * from a Page.
 */
package com.zenmeren.vpn.feature.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zenmeren.vpn.R
import com.zenmeren.vpn.core.designsystem.mascot.MascotView

object ComposableSingletonsOnboardingScreen {
    /**
     * The RowScope receiver lets this lambda be passed wherever Row-scoped content is expected.
     */
    internal val skipLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.common_skip),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    /**
     * Renders one Page, resolving both of its string resources during composition.
     */
    internal val pageContent: @Composable (Page) -> Unit = { page ->
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The mascot has a fixed size of 220 dp. Spacers of 28 dp and 12 dp separate it from
            // the title and the title from the body.
            MascotView(page.mascot, Modifier.size(220.dp))
            Spacer(Modifier.height(28.dp))
            Text(
                stringResource(page.titleRes),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.headlineMedium,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(12.dp))
            Text(
                stringResource(page.bodyRes),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
            )
        }
    }
}
