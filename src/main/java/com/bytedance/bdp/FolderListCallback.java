/*
 * Receives the list of folders once they have been loaded.
 */
package com.bytedance.bdp;

import com.tt.miniapp.entity.Folder;

import java.util.ArrayList;

public interface FolderListCallback {
    void onFoldersLoaded(ArrayList<Folder> folders);
}
