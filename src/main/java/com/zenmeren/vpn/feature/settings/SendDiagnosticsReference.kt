/*
 * Wraps a SettingsViewModel as a zero-argument function; invoking it casts the stored receiver
 * back and calls sendDiagnostics, returning Unit.
 */
package com.zenmeren.vpn.feature.settings

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to SettingsViewModel.sendDiagnostics. */
private class SendDiagnosticsReference(receiver: SettingsViewModel) : Function0<Any?>, FunctionReferenceImpl(0, receiver, SettingsViewModel::class.java, "sendDiagnostics", "sendDiagnostics()V", 0) {
    override fun invoke() { (receiver as SettingsViewModel).sendDiagnostics() }
}
