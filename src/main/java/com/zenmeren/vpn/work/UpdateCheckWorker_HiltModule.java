/*
 * Registers the worker's assisted factory in Dagger's map of worker factories, keyed by
 * UpdateCheckWorker's fully qualified class name.
 */
package com.zenmeren.vpn.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface UpdateCheckWorker_HiltModule {
  /**
   * Binds adds no wrapper, so the map entry is the assisted factory instance itself.
   */
  @Binds
  @IntoMap
  @StringKey("com.zenmeren.vpn.work.UpdateCheckWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(UpdateCheckWorker_AssistedFactory factory);
}
