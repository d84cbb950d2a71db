/*
 * Acts as a flow collector so that any Unit flow can trigger recreation; the emitted value is
 * ignored, and a null findActivity result skips the recreate.
 */
package com.zenmeren.vpn.feature.settings

import android.content.Context

import com.zenmeren.vpn.util.findActivity

import kotlinx.coroutines.flow.FlowCollector

/** Recreates the hosting Activity. */
internal class ActivityRecreator(private val context: Context) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        context.findActivity()?.recreate()
    }
}
