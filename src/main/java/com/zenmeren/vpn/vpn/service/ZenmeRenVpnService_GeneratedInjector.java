/*
 * Declares the hook through which Dagger fills a ZenmeRenVpnService's injected fields.
 */
package com.zenmeren.vpn.vpn.service;

public interface ZenmeRenVpnService_GeneratedInjector {
  void injectZenmeRenVpnService(ZenmeRenVpnService zenmerenVpnService);
}
