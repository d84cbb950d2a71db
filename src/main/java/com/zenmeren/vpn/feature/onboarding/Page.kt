/*
 * One onboarding page: title and body string resources plus its mascot mood.
 */
package com.zenmeren.vpn.feature.onboarding

import androidx.annotation.StringRes

import com.zenmeren.vpn.core.designsystem.mascot.MascotMood

internal data class Page(@StringRes val titleRes: Int, @StringRes val bodyRes: Int, val mascot: MascotMood)
