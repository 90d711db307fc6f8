/*
 * Gives each instance a random UUID string at construction, readable through getUuid, while
 * subclasses must supply non-null app info.
 */
package com.bytedance.bdp.appbase;

import androidx.annotation.NonNull;

import com.tt.miniapphost.entity.AppInfoEntity;
import com.bytedance.bdp.appbase.base.ApiContextBase;

import java.util.UUID;

public abstract class BaseUuidEntity implements ApiContextBase {
   public String uuid = UUID.randomUUID().toString();

   @NonNull
   public abstract AppInfoEntity getAppInfo();

   public String getUuid() {
      return this.uuid;
   }
}
