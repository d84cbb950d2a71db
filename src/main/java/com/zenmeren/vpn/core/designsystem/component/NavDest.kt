package com.zenmeren.vpn.core.designsystem.component

/** Navigation destinations. */
enum class NavDest { HOME, PROFILE, SETTINGS }
