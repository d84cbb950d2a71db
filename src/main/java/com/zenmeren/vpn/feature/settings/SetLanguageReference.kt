/*
 * Wraps a SettingsViewModel as a one-argument function; invoking it casts the stored receiver back
 * and forwards the Language to setLanguage.
 */
package com.zenmeren.vpn.feature.settings

import com.zenmeren.vpn.domain.model.Language

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to SettingsViewModel.setLanguage. */
private class SetLanguageReference(receiver: SettingsViewModel) : Function1<Language, Any?>, FunctionReferenceImpl(1, receiver, SettingsViewModel::class.java, "setLanguage", "setLanguage(Lcom/zenmeren/vpn/domain/model/Language;)V", 0) {
    /**
     * The arity and signature passed to FunctionReferenceImpl describe this single Language
     * parameter.
     */
    override fun invoke(language: Language) { (receiver as SettingsViewModel).setLanguage(language) }
}
