/*
 * Builds UpdateCheckWorker by combining the Context and WorkerParameters passed in at creation
 * time with an UpdateRepository drawn from the held provider.
 */
package com.zenmeren.vpn.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zenmeren.vpn.domain.repository.UpdateRepository;

import javax.inject.Provider;

public final class UpdateCheckWorker_Factory {
  private final Provider<UpdateRepository> updateRepositoryProvider;

  public UpdateCheckWorker_Factory(Provider<UpdateRepository> updateRepositoryProvider) {
    this.updateRepositoryProvider = updateRepositoryProvider;
  }

  public UpdateCheckWorker get(Context context, WorkerParameters workerParams) {
    // The repository is fetched on every call, so each worker gets whatever instance the
    // provider's binding returns.
    return newInstance(context, workerParams, updateRepositoryProvider.get());
  }

  public static UpdateCheckWorker_Factory create(Provider<UpdateRepository> updateRepositoryProvider) {
    return new UpdateCheckWorker_Factory(updateRepositoryProvider);
  }

  /**
   * Skips the provider for callers that already hold all three arguments.
   */
  public static UpdateCheckWorker newInstance(Context context, WorkerParameters workerParams,
      UpdateRepository updateRepository) {
    return new UpdateCheckWorker(context, workerParams, updateRepository);
  }
}
