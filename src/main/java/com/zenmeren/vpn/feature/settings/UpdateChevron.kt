package com.zenmeren.vpn.feature.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.zenmeren.vpn.core.designsystem.component.RowChevron

/** Row trailing content: spinner while the update check runs, else a chevron. */
private class UpdateChevron(private val checkingUpdate: State<Boolean>) {
    /**
     * Reading checkingUpdate.value here keeps recomposition local to the trailing slot.
     */
    @Composable
    operator fun invoke() { if (checkingUpdate.value) SmallSpinner() else RowChevron() }
}
