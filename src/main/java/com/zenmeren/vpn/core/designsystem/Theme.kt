/*
 * Builds the Material 3 theme from two fixed color schemes, one shape set and a typography made
 * per call. ZenmeRenTheme reads the layout direction and the dark-mode flag, picks a scheme,
 * builds the typography through zenmeRenTypography and passes all three to MaterialTheme, which
 * exposes them to its content. ZenmeRenBackground does not apply the theme; it only paints a
 * full-size box behind its content. Content that reads MaterialTheme gets these values only when
 * ZenmeRenTheme encloses it.
 */
package com.zenmeren.vpn.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Roles not listed here keep the defaults of lightColorScheme. surfaceVariant reuses the
 * background color, and outline reuses the muted text color.
 */
private val LightColors: ColorScheme = lightColorScheme(
    primary = mint,
    onPrimary = surfaceLight,
    primaryContainer = mintBright,
    onPrimaryContainer = onLight,
    secondary = lavender,
    onSecondary = surfaceLight,
    tertiary = gold,
    onTertiary = onLight,
    background = groundLight,
    onBackground = onLight,
    surface = surfaceLight,
    onSurface = onLight,
    surfaceVariant = groundLight,
    onSurfaceVariant = mutedLight,
    error = dangerRed,
    onError = surfaceLight,
    outline = mutedLight,
)

/**
 * The bright variants take the primary, secondary and tertiary roles. onPrimary, onSecondary,
 * onTertiary and onError all use the dark ground color, and error shares dangerRed with the light
 * scheme.
 */
private val DarkColors: ColorScheme = darkColorScheme(
    primary = mintBright,
    onPrimary = groundDark,
    primaryContainer = teal,
    onPrimaryContainer = onDark,
    secondary = lavenderBright,
    onSecondary = groundDark,
    tertiary = goldBright,
    onTertiary = groundDark,
    background = groundDark,
    onBackground = onDark,
    surface = surfaceDark,
    onSurface = onDark,
    surfaceVariant = surfaceDark,
    onSurfaceVariant = mutedDark,
    error = dangerRed,
    onError = groundDark,
    outline = mutedDark,
)

/** Soft, generous rounding. */
private val ZenmeRenShapes = Shapes(
    extraSmall = RoundedCornerShape(12.dp),
    small = RoundedCornerShape(16.dp),
    medium = RoundedCornerShape(22.dp),
    large = RoundedCornerShape(28.dp),
    extraLarge = RoundedCornerShape(34.dp),
)

/**
 * ZenmeRen design-system root.
 *
 * Applies the creative palette and selects the display family by layout
 * direction: **RTL → Vazirmatn for everything**, LTR → Fredoka for display.
 * Use [ZenmeRenBackground] as the screen root so the sky gradient fills
 * every screen.
 */
@Composable
fun ZenmeRenTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // This is a CompositionLocal read, so a change of layout direction recomposes the theme and
    // swaps the display family.
    val rtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val colorScheme = if (darkTheme) DarkColors else LightColors
    // Under RTL, titleLarge becomes Vazirmatn SemiBold 20sp, and under LTR it is Fredoka SemiBold
    // 20sp. Body styles are Vazirmatn either way.
    val typography = zenmeRenTypography(if (rtl) bodyVazirmatn else displayFredoka)

    MaterialTheme(
        colorScheme = colorScheme,
        shapes = ZenmeRenShapes,
        typography = typography,
        content = content,
    )
}

/** Fills the screen with the sky gradient; place it as the scaffold root. */
@Composable
fun ZenmeRenBackground(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The caller's modifier comes first, so any padding it adds is applied before fillMaxSize and
    // the background. The background then covers only the area inside that padding.
    Box(modifier = modifier.fillMaxSize().background(skyBrush())) {
        content()
    }
}
