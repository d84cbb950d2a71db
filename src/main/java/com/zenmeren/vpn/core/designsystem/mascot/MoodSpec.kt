package com.zenmeren.vpn.core.designsystem.mascot

import androidx.compose.ui.graphics.Color

/** Per-mood styling of the blob: colour, expression, and accessories. */
internal class MoodSpec(
    val base: Color,
    val light: Color,
    val eyes: Eyes,
    val mouth: Mouth,
    val orbit: Boolean,
    val sparkle: Boolean,
    val crown: Boolean,
    val blush: Boolean,
)
