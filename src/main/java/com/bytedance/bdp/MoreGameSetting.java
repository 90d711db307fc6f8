/*
 * Holds configuration for a more-games feature, loaded from the app settings store under a fixed
 * key. getInstance keeps a static instance and reloads it on each call until a load finds
 * settings, so a default-only instance is replaced once settings become available. loadSetting
 * starts from the constructor defaults and overrides each field the JSON supplies, collecting
 * non-empty app ids into a synchronized list. The accessors expose the jump-list bounds and a size
 * that adds the built-in ids to the maximum.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.AppBrandLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreGameSetting {
   public static MoreGameSetting instance;
   /**
    * True only when the instance was built from a non-null settings object; getInstance uses it to
    * decide whether to reload.
    */
   public boolean fromSettings;
   public String gameCenterId;
   public boolean isSpecialCenter;
   public String defButtonImg;
   public String defBannerImg;
   public List<String> builtInAppIdList;
   public int jumpListMin;
   public int jumpListMax;
   public long guideCacheDuration;

   public MoreGameSetting() {
      this.gameCenterId = "tt080d7eb09727b32c";
      this.builtInAppIdList = Collections.synchronizedList(new ArrayList<>());
      this.guideCacheDuration = 900L;
      this.jumpListMin = 1;
      this.jumpListMax = 10;
   }

   @NonNull
   public static MoreGameSetting getInstance() {
      // The check is repeated inside the lock so that a waiting thread does not reload a
      // settings-backed instance that another thread has just installed; that path returns without
      // logging.
      if (instance == null || !instance.fromSettings) {
         synchronized(MoreGameSetting.class) {
            if (instance == null || !instance.fromSettings) {
               instance = loadSetting();
            } else {
               return instance;
            }
         }

         AppBrandLogger.d("_MG_Setting", new Object[]{"buildSetting: " + instance});
      }

      return instance;
   }

   public static MoreGameSetting loadSetting() {
      MoreGameSetting instance = new MoreGameSetting();
      JSONObject mgSetting = AppSettingsStore.getJsonObject(AppbrandContext.getInst().getApplicationContext(), AppConfigKey.BDP_MORE_GAME_CENTER);
      if (mgSetting == null) {
         return instance;
      } else {
         instance.fromSettings = true;
         // Each opt call keeps the constructor default when the key is missing or its value can't
         // be converted, so a missing mg_jump_list_max leaves the maximum at 10.
         instance.gameCenterId = mgSetting.optString("tt_game_center_id", instance.gameCenterId);
         // Only the exact value 1 enables the special center; 0, 2 or a missing key leave it
         // false.
         instance.isSpecialCenter = 1 == mgSetting.optInt("mg_is_special_center", 0);
         instance.jumpListMin = mgSetting.optInt("mg_jump_list_min", instance.jumpListMin);
         instance.jumpListMax = mgSetting.optInt("mg_jump_list_max", instance.jumpListMax);
         instance.defButtonImg = mgSetting.optString("mg_default_btn_img", instance.defButtonImg);
         instance.defBannerImg = mgSetting.optString("mg_default_banner_img", instance.defBannerImg);
         instance.guideCacheDuration = mgSetting.optLong("mg_guide_cache_duration", instance.guideCacheDuration);
         JSONArray appIdList = mgSetting.optJSONArray("mg_built_in_list");
         if (appIdList != null && appIdList.length() > 0) {
            for(int i = 0; i < appIdList.length(); ++i) {
               String testAppId = appIdList.optString(i);
               if (!TextUtils.isEmpty(testAppId)) {
                  instance.builtInAppIdList.add(testAppId);
               }
            }
         }

         AppBrandLogger.d("_MG_Setting", new Object[]{"loadSetting: " + mgSetting});
         return instance;
      }
   }

   public int getJumpListSize() {
      // With the default maximum of 10 and three built-in ids, this gives 10 + 3 = 13.
      return this.jumpListMax + this.builtInAppIdList.size();
   }

   public int getJumpListMin() {
      return this.jumpListMin;
   }

   public int getJumpListMax() {
      return this.jumpListMax;
   }

   @Override
   public String toString() {
      // The synchronized list is copied before it is turned into text.
      List list = new ArrayList(this.builtInAppIdList);
      return "{isFromSettings=" + this.fromSettings + ", gameCenterId='" + this.gameCenterId + '\'' + ", isSpecialCenter=" + this.isSpecialCenter + ", jumpListMin=" + this.jumpListMin + ", jumpListMax=" + this.jumpListMax + ", defButtonImg='" + this.defButtonImg + '\'' + ", defBannerImg='" + this.defBannerImg + '\'' + ", builtInAppIdList=" + Arrays.toString(list.toArray()) + '}';
   }
}
