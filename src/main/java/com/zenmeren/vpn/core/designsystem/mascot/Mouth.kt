package com.zenmeren.vpn.core.designsystem.mascot

/** Mouth style used by a mood. */
internal enum class Mouth { SMILE, GRIN, FLAT, FROWN }
