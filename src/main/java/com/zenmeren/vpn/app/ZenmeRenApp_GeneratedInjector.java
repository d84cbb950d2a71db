package com.zenmeren.vpn.app;

// Interface for injecting into ZenmeRenApp (hilt 'component' injector).
public interface ZenmeRenApp_GeneratedInjector {
  /**
   * Implemented by the singleton component to inject the application object.
   */
  void injectZenmeRenApp(ZenmeRenApp zenmeRenApp);
}
