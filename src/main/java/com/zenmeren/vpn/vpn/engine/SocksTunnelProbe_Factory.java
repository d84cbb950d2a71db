/*
 * Creates SocksTunnelProbe objects for Dagger with a no-argument constructor. The factory itself
 * is stateless, so create shares a single instance, and get still builds a new probe each time.
 */
package com.zenmeren.vpn.vpn.engine;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SocksTunnelProbe_Factory implements Factory<SocksTunnelProbe> {
  @Override
  public SocksTunnelProbe get() {
    return newInstance();
  }

  public static SocksTunnelProbe_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SocksTunnelProbe newInstance() {
    return new SocksTunnelProbe();
  }

  // Loading this holder class on the first create call is what initialises the shared factory.
  private static final class InstanceHolder {
    private static final SocksTunnelProbe_Factory INSTANCE = new SocksTunnelProbe_Factory();
  }
}
