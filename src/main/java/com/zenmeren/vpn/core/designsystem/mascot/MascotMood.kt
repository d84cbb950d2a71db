package com.zenmeren.vpn.core.designsystem.mascot

/**
 * The mascot's emotional state.
 */
enum class MascotMood { IDLE, CONNECTING, CONNECTED, FAILED, SAD, PREMIUM, CLOUD }
