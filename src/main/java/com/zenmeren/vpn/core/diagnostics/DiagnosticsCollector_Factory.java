/*
 * Builds DiagnosticsCollector objects for Dagger from a Context and an AppConfig. The component
 * calls create() once with its providers and then get() whenever a collector is needed. Each get()
 * returns a new collector, so any reuse must come from scoping outside this factory.
 */
package com.zenmeren.vpn.core.diagnostics;

import android.content.Context;

import com.zenmeren.vpn.core.common.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiagnosticsCollector_Factory implements Factory<DiagnosticsCollector> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> appConfigProvider;

  public DiagnosticsCollector_Factory(Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider) {
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public DiagnosticsCollector get() {
    // Context is resolved before AppConfig because Java evaluates arguments left to right, so if
    // the first provider throws, the second is never asked.
    return newInstance(contextProvider.get(), appConfigProvider.get());
  }

  public static DiagnosticsCollector_Factory create(Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider) {
    return new DiagnosticsCollector_Factory(contextProvider, appConfigProvider);
  }

  public static DiagnosticsCollector newInstance(Context context, AppConfig appConfig) {
    return new DiagnosticsCollector(context, appConfig);
  }
}
