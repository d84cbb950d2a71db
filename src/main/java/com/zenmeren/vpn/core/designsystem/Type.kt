/*
 * Defines two bundled font families and a factory that builds the Material 3 Typography around a
 * chosen display family. Display, headline, title and label styles take the family passed in. The
 * three body styles are pinned to Vazirmatn, so only the other styles change with layout
 * direction. The theme calls zenmeRenTypography each time it composes, while ZenmeRenTypography is
 * one fixed instance built with Fredoka.
 */
package com.zenmeren.vpn.core.designsystem

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.zenmeren.vpn.R

/**
 * Bundled fonts (`res/font/`):
 *  - **Fredoka** — LTR display/headlines.
 *  - **Vazirmatn** — body text in every direction, and display text under RTL.
 */
private val Fredoka = FontFamily(
    Font(R.font.fredoka_regular, FontWeight.Normal),
    Font(R.font.fredoka_medium, FontWeight.Medium),
    Font(R.font.fredoka_semibold, FontWeight.SemiBold),
    Font(R.font.fredoka_bold, FontWeight.Bold),
)

/**
 * Two files back four weights: Normal and Medium both map to vazir_regular, and SemiBold and Bold
 * map to vazir_bold. A Medium request therefore renders the same as Normal.
 */
private val Vazirmatn = FontFamily(
    Font(R.font.vazir_regular, FontWeight.Normal),
    Font(R.font.vazir_regular, FontWeight.Medium),
    Font(R.font.vazir_bold, FontWeight.SemiBold),
    Font(R.font.vazir_bold, FontWeight.Bold),
)

/**
 * Display and body families. The theme picks between them for display text
 * according to the layout direction.
 */
val displayFredoka: FontFamily = Fredoka
/**
 * These public aliases are the only way other files reach the private families, for example when
 * the theme picks the display family.
 */
val bodyVazirmatn: FontFamily = Vazirmatn

/**
 * Styles not named here, such as displayLarge, titleSmall and labelSmall, keep the default values
 * of Material's Typography, which use the platform default family rather than either bundled font.
 * For example, zenmeRenTypography(bodyVazirmatn) gives headlineMedium as Vazirmatn Bold 26sp on a
 * 34sp line, which is drawn from vazir_bold.
 */
fun zenmeRenTypography(displayFamily: FontFamily): Typography = Typography(
    displaySmall = TextStyle(fontFamily = displayFamily, fontWeight = FontWeight.Bold, fontSize = 34.sp, lineHeight = 42.sp),
    headlineMedium = TextStyle(fontFamily = displayFamily, fontWeight = FontWeight.Bold, fontSize = 26.sp, lineHeight = 34.sp),
    headlineSmall = TextStyle(fontFamily = displayFamily, fontWeight = FontWeight.Bold, fontSize = 22.sp, lineHeight = 28.sp),
    titleLarge = TextStyle(fontFamily = displayFamily, fontWeight = FontWeight.SemiBold, fontSize = 20.sp, lineHeight = 26.sp),
    titleMedium = TextStyle(fontFamily = displayFamily, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, lineHeight = 22.sp),
    bodyLarge = TextStyle(fontFamily = bodyVazirmatn, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 24.sp),
    bodyMedium = TextStyle(fontFamily = bodyVazirmatn, fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 21.sp),
    bodySmall = TextStyle(fontFamily = bodyVazirmatn, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 17.sp),
    labelLarge = TextStyle(fontFamily = displayFamily, fontWeight = FontWeight.SemiBold, fontSize = 15.sp, lineHeight = 20.sp),
    labelMedium = TextStyle(fontFamily = displayFamily, fontWeight = FontWeight.Medium, fontSize = 12.sp, lineHeight = 16.sp),
)

/** Default LTR typography. Use [zenmeRenTypography] for direction-aware rendering. */
val ZenmeRenTypography: Typography = zenmeRenTypography(displayFredoka)
