package com.zenmeren.vpn.core.designsystem.mascot

/** Eye style used by a mood. */
internal enum class Eyes { OPEN, CLOSED, WORRIED }
