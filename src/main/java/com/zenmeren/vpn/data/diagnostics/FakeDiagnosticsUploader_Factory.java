/*
 * Supplies FakeDiagnosticsUploader objects, which need no dependencies, and get() builds a new
 * uploader on each call.
 */
package com.zenmeren.vpn.data.diagnostics;

import dagger.internal.Factory;

public final class FakeDiagnosticsUploader_Factory implements Factory<FakeDiagnosticsUploader> {
  @Override
  public FakeDiagnosticsUploader get() {
    return newInstance();
  }

  public static FakeDiagnosticsUploader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FakeDiagnosticsUploader newInstance() {
    return new FakeDiagnosticsUploader();
  }

  /**
   * The holder creates the shared stateless factory when create() first reads INSTANCE, and JVM
   * class initialization ensures this happens only once across threads.
   */
  private static final class InstanceHolder {
    private static final FakeDiagnosticsUploader_Factory INSTANCE = new FakeDiagnosticsUploader_Factory();
  }
}
