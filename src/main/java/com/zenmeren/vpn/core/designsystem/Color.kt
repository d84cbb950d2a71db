package com.zenmeren.vpn.core.designsystem

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The palette takes its hues from the mascot's moods. The plain accents are deepened where white
 * text sits on them; the bright variants carry dark text in the dark scheme.
 */
val mint = Color(0xFF0F8A60)
val mintBright = Color(0xFF74E8BC)
val lavender = Color(0xFF6F5CE6)
val lavenderBright = Color(0xFFBBB0FB)
val gold = Color(0xFFFFC24B)
val goldBright = Color(0xFFFFD36E)
val goldDeep = Color(0xFFE89B1C)
val coral = Color(0xFFFF7E88)
val teal = Color(0xFF17787B)

/** Grounds match the window background (`brand_ground` / `brand_ground_dark`). */
val groundLight = Color(0xFFEAF4FF)
val groundDark = Color(0xFF0E1524)
val surfaceLight = Color(0xFFFFFFFF)
val surfaceDark = Color(0xFF1A2336)
val onLight = Color(0xFF1E2633)
val onDark = Color(0xFFEAF0FA)
val mutedLight = Color(0xFF5E6B7E)
val mutedDark = Color(0xFF9DA9BC)

/** Status colours are used in both schemes, so they sit midway between light and dark grounds. */
val dangerRed = Color(0xFFDE4149)
val successGreen = Color(0xFF179A63)

/** The sky behind every screen: a soft blue at the top fading into the ground. */
@Composable
fun skyBrush(): Brush = Brush.verticalGradient(
    if (isSystemInDarkTheme()) listOf(Color(0xFF1C2A4A), groundDark) else listOf(Color(0xFFCFE6FF), groundLight),
)
