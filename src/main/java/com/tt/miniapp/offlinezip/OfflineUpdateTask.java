/*
 * Moves each entry staged in the "offline_update/" folder under the storage root into the offline
 * zip directory, replacing any same-named entry there. It then has OfflineZipManager's shared
 * instance refresh its resource info and process pending requests. That refresh runs even when
 * nothing was staged.
 */
package com.tt.miniapp.offlinezip;

import android.content.Context;

import com.bytedance.bdp.FileUtils;
import com.bytedance.bdp.Task;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.util.StorageUtil;

import java.io.File;

public final class OfflineUpdateTask implements Task
{
    public final Context context;

    @Override
    public final void execute()
    {
        Context context;
        context = this.context;

        File source = new File(StorageUtil.getRootDir(context), "offline_update/");
        File target = StorageUtil.getOfflineZipDir(context);

        // File.list returns null when the staging folder is missing or cannot be read, so the move
        // loop is skipped.
        String[] child = source.list();
        if (child != null)
        {
            File _src, _target, _backup;
            if (!target.exists())
            {
                target.mkdir();
            }
            for (String name : child)
            {
                _src = new File(source, name);
                _target = new File(target, name);
                // The current copy is set aside under name plus "_temp" so it can be renamed back
                // if the new entry cannot take its place.
                _backup = new File(target, name + "_temp");

                try
                {
                    // Keep the current copy aside and put it back if the move fails
                    if (_target.exists())
                    {
                        _target.renameTo(_backup);
                    }
                    if (!_src.renameTo(_target))
                    {
                        _backup.renameTo(_target);
                    }
                }
                catch (Exception e)
                {
                    AppBrandLogger.e("tma_OfflineZipUpdateManager", "useLatestResources", e);
                }
                finally
                {
                    // This runs whether or not the move succeeded, so the staged entry is dropped
                    // either way. After a successful swap it also deletes the old copy that was
                    // set aside.
                    FileUtils.deleteRecursively(_src);
                    FileUtils.deleteRecursively(_backup);
                }
            }
        }
        // This runs after every move has finished, so the refresh sees the new files before the
        // pending requests are processed.
        OfflineZipManager.updateResourceInfo(OfflineZipManager.instance, this.context);
        OfflineZipManager.processPendingRequests(OfflineZipManager.instance, this.context);
    }

    public OfflineUpdateTask(Context context)
    {
        this.context = context;
    }
}
