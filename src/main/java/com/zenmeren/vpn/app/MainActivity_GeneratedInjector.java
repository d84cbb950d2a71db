package com.zenmeren.vpn.app;

// Interface for injecting into MainActivity (hilt 'component' injector).
public interface MainActivity_GeneratedInjector {
  /**
   * Called by the activity component to set the injected fields on an activity.
   */
  void injectMainActivity(MainActivity mainActivity);
}
