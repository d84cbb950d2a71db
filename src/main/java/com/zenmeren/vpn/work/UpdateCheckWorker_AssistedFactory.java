/*
 * Lets Hilt's worker support create UpdateCheckWorker, with Context and WorkerParameters passed in
 * at creation time.
 */
package com.zenmeren.vpn.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UpdateCheckWorker_AssistedFactory extends WorkerAssistedFactory<UpdateCheckWorker> {
}
