/*
 * Creates LibXrayCore objects for Dagger around an Android Context. The Context comes from a
 * provider stored at construction, and each get asks that provider again and wraps the result in a
 * new core.
 */
package com.zenmeren.vpn.vpn.engine.xray;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LibXrayCore_Factory implements Factory<LibXrayCore> {
  private final Provider<Context> contextProvider;

  public LibXrayCore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LibXrayCore get() {
    // The Context is requested only here, not in the constructor, so no Context is fetched until a
    // core is actually needed.
    return newInstance(contextProvider.get());
  }

  public static LibXrayCore_Factory create(Provider<Context> contextProvider) {
    return new LibXrayCore_Factory(contextProvider);
  }

  // Lets a caller that already holds a Context build the core directly, without a provider.
  public static LibXrayCore newInstance(Context context) {
    return new LibXrayCore(context);
  }
}
