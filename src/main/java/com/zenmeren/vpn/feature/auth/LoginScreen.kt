/*
 * Renders the login screen from a view model's flows: the ui state drives loading, input text,
 * error and success, while a language flow and a recreate stream support switching language. User
 * actions go straight to view-model methods by reference, and the screen performs only the effects
 * that need an Android Context: starting an activity for a Telegram URL and recreating the host
 * activity. The Telegram URL works as a one-shot request: the screen launches it, then calls
 * onTelegramLaunchHandled. The picker composable keeps its own menu-open flag and reports choices
 * upward through a callback.
 */
package com.zenmeren.vpn.feature.auth

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material.icons.rounded.Send
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenmeren.vpn.R
import com.zenmeren.vpn.core.designsystem.ZenmeRenBackground
import com.zenmeren.vpn.core.designsystem.asText
import com.zenmeren.vpn.core.designsystem.component.GradientButton
import com.zenmeren.vpn.core.designsystem.component.SecondaryButton
import com.zenmeren.vpn.core.designsystem.mascot.MascotMood
import com.zenmeren.vpn.core.designsystem.mascot.MascotView
import com.zenmeren.vpn.domain.model.Language
import com.zenmeren.vpn.util.findActivity

/**
 * Login gateway — presents two ways to log in:
 *  • via Telegram, by opening the deep-link URL the view model provides;
 *  • by pasting a subscription URL and pressing the login button.
 *
 * Header has a language picker so users can switch language before logging in.
 * When the [LoginViewModel.ui] StateFlow flips `success=true`,
 * `onLoggedIn()` is called.
 */
@Composable
fun LoginScreen(
    onLoggedIn: () -> Unit,
    model: LoginViewModel = hiltViewModel(),
) {
    // Lifecycle-aware collection pauses while the screen is below STARTED, so state emitted in the
    // background is picked up on return, and each new value triggers recomposition.
    val ui by model.ui.collectAsStateWithLifecycle()
    val language by model.language.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Keyed on the flag, so onLoggedIn fires when success changes to true, not on every
    // recomposition; if the composition is rebuilt while success is still true, the effect runs
    // again and calls it again.
    LaunchedEffect(ui.success) { if (ui.success) onLoggedIn() }

    // Recreate the activity whenever the view model emits on `recreate`.
    LaunchedEffect(Unit) {
        // collect never returns, so this single Unit-keyed effect keeps one collector for as long
        // as the screen is composed; if no Activity is found the emission is dropped.
        model.recreate.collect { context.findActivity()?.recreate() }
    }

    // ── Telegram deep-link launch ────────────────────────────────────────
    // The VM produces the deep-link URL; startActivity is performed here
    // so the Android context is in scope. Launch failures are ignored.
    LaunchedEffect(ui.launchTelegramUrl) {
        // A null URL means nothing is pending; the effect also restarts when the value returns to
        // null and exits here.
        val url = ui.launchTelegramUrl ?: return@LaunchedEffect
        // runCatching swallows failures such as no app handling the URL, so the handled call below
        // always runs. Because the effect is keyed on the string, an identical URL left in state
        // would not launch a second time.
        runCatching {
            // Uri.parse does not validate, so a malformed string only fails when startActivity
            // runs.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        }
        model.onTelegramLaunchHandled()
    }

    // systemBarsPadding and imePadding are applied before verticalScroll, so the scroll viewport
    // shrinks above the keyboard and the text field can scroll into view; the final padding sits
    // inside the scrolled content.
    ZenmeRenBackground {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Top row: language picker on the right
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // The chip shows the language from the view model's flow, so a selection appears
                // only after setLanguage causes a new value to be emitted.
                LoginLanguagePicker(current = language, onSelect = model::setLanguage)
            }

            // The mascot shares the isLoading flag that disables every input below.
            MascotView(
                mood = if (ui.isLoading) MascotMood.CONNECTING else MascotMood.CLOUD,
                modifier = Modifier.size(150.dp),
            )

            Spacer(Modifier.height(12.dp))
            Text(
                stringResource(R.string.login_welcome_back),
                style = MaterialTheme.typography.headlineMedium,
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(6.dp))
            Text(
                stringResource(R.string.login_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(32.dp))

            // ── Option A: log in via Telegram ───────────────────────────
            GradientButton(
                text = stringResource(R.string.login_with_telegram),
                onClick = model::onTelegramLogin,
                enabled = !ui.isLoading,
                icon = Icons.Rounded.Send,
            )

            Spacer(Modifier.height(24.dp))

            // ── Option B: paste a subscription link ─────────────────────
            Text(
                stringResource(R.string.login_paste_sub),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(8.dp))

            // The field is fully hoisted: keystrokes go to onSubInput, and the text changes only
            // when the view model emits a new subInput.
            OutlinedTextField(
                value = ui.subInput,
                onValueChange = model::onSubInput,
                modifier = Modifier.fillMaxWidth(),
                enabled = !ui.isLoading,
                placeholder = { Text("https://") },
                // URI keyboard layout for the subscription link.
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                singleLine = true,
                shape = RoundedCornerShape(16.dp),
            )

            Spacer(Modifier.height(12.dp))
            // isNotBlank keeps the button disabled for whitespace-only input; for example, "   "
            // leaves it off, while " x" enables it.
            SecondaryButton(
                text = stringResource(R.string.login_button),
                onClick = model::onSubscriptionLogin,
                enabled = !ui.isLoading && ui.subInput.isNotBlank(),
            )

            // The spacer sits inside the let, so no gap is reserved when there is no error.
            ui.error?.let {
                Spacer(Modifier.height(14.dp))
                Text(
                    it.asText(),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

// ── Language picker chip in the login screen header ──────────────────────
@Composable
internal fun LoginLanguagePicker(
    current: Language,
    onSelect: (Language) -> Unit,
) {
    // The flag uses plain remember, not rememberSaveable, so an activity recreation closes an open
    // menu.
    var expanded by remember { mutableStateOf(false) }
    // Because this when is an expression, it must cover every Language value, and adding a value
    // needs a branch here.
    val currentLabel = when (current) {
        Language.SYSTEM -> stringResource(R.string.settings_language_system)
        Language.EN -> stringResource(R.string.settings_language_en)
        Language.FA -> stringResource(R.string.settings_language_fa)
    }
    // The Box anchors the DropdownMenu to the button's position.
    Box(contentAlignment = Alignment.TopStart) {
        TextButton(onClick = { expanded = true }) {
            Icon(
                Icons.Rounded.Language, contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            Spacer(Modifier.size(6.dp))
            Text(currentLabel, style = MaterialTheme.typography.labelLarge)
        }
        // Tapping outside the menu or pressing back closes it without calling onSelect.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each item reports its choice and then closes the menu; choosing the language already
            // shown still calls onSelect.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.settings_language_system)) },
                onClick = { onSelect(Language.SYSTEM); expanded = false },
            )
            DropdownMenuItem(
                text = { Text(stringResource(R.string.settings_language_en)) },
                onClick = { onSelect(Language.EN); expanded = false },
            )
            DropdownMenuItem(
                text = { Text(stringResource(R.string.settings_language_fa)) },
                onClick = { onSelect(Language.FA); expanded = false },
            )
        }
    }
}
