/*
 * Configures a size-limited storage with the "tma_i_storage_" prefix, its total and per-item byte
 * limits, and a message for exceeding each.
 */
package com.bytedance.bdp;

public class InternalStorageQuota extends SizeLimitedStorage {
   public InternalStorageQuota() {
      // 10 MB in total, 1 MB per item
      super("tma_i_storage_", 10485760L, 1048576L);
      this.totalSizeExceededMessage = "exceed internal storage max size 10Mb";
      this.itemSizeExceededMessage = "exceed internal storage item max size 1MB";
   }
}
