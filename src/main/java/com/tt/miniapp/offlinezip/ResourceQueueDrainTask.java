/*
 * Empties OfflineZipManager's pending queue while holding the manager instance's lock. For each
 * queued resource, OfflineZipChecker decides from the module name and md5 whether it must be
 * downloaded; otherwise the resource is marked AVAILABLE right away.
 */
package com.tt.miniapp.offlinezip;

import android.content.Context;

import com.bytedance.bdp.Task;

import kotlin.Unit;

public final class ResourceQueueDrainTask implements Task
{
    public final Context context;

    @Override
    public final void execute()
    {
        // Locking the shared instance keeps other code that synchronizes on it from running while
        // the queue is drained.
        synchronized (OfflineZipManager.instance)
        {
            while (!OfflineZipManager.getPendingQueue(OfflineZipManager.instance).isEmpty())
            {
                // The poll follows the isEmpty check inside the same lock, and the loop ends only
                // when the queue is empty.
                OfflineZipManager.PendingResource pendingResource = (OfflineZipManager.PendingResource)OfflineZipManager.getPendingQueue(OfflineZipManager.instance).poll();
                if (OfflineZipChecker.INSTANCE.shouldDownload(context, pendingResource.getInfo().getModuleName(), pendingResource.getInfo().getMd5()))
                {
                    pendingResource.startDownload(context);
                }
                else
                {
                    pendingResource.setState(OfflineZipManager.PendingResource.ResourceState.AVAILABLE);
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public ResourceQueueDrainTask(Context context)
    {
        this.context = context;
    }
}
