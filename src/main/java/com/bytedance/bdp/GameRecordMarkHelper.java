/*
 * Reads the game-record mark settings stored under BDP_GAME_RECORD_MARK into a MarkConfig and
 * tells the JS core about the mark. The field initializer calls getMarkConfig once at
 * construction, and later calls return that cached config. When the settings are missing or lack
 * is_open, a fresh disabled default is returned without caching, so each later call reads the
 * settings again. notifyMarkState sends the mark's width and height to the JS side only while the
 * config is enabled.
 */
package com.bytedance.bdp;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.jsbridge.JsBridge;
import com.tt.miniapp.util.UiUtils;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.util.DisplayUtil;
import com.tt.miniapphost.util.JsonBuilder;

import org.json.JSONObject;

public class GameRecordMarkHelper
{
  public MarkConfig markConfig = getMarkConfig();
  
  /**
   * Synchronized so that concurrent first calls do not both build and store a config, with the
   * cache check made under the same lock.
   */
  public final synchronized MarkConfig getMarkConfig()
  {
    if (this.markConfig != null) {
      return this.markConfig;
    }
    final Context localContext = AppbrandContext.getInst().getApplicationContext();
    Object localObject = AppSettingsStore.getJsonObject(localContext, AppConfigKey.BDP_GAME_RECORD_MARK);
    if ((localObject != null) && (((JSONObject)localObject).has("is_open")))
    {
      AppBrandLogger.d("MarkHelper", String.valueOf(localObject));
      localObject = new MarkConfig((JSONObject)localObject);
      if (((MarkConfig)localObject).enabled)
      {
        final MarkConfig localMarkConfig = (MarkConfig)localObject;
        ThreadUtils.runAsync(new Runnable()
        {
          @Override
          public void run()
          {
            UiUtils.loadImage(localContext, localMarkConfig.imgUrl, null);
          }
        });
      }
      this.markConfig = ((MarkConfig)localObject);
      return (MarkConfig)localObject;
    }
    AppBrandLogger.d("MarkHelper", "error settings");
    return new MarkConfig();
  }
  
  public void notifyMarkState()
  {
    JsBridge localJsBridge = AppbrandApplicationImpl.getInstance().getJsBridge();
    MarkConfig localMarkConfig = getMarkConfig();
    if ((localJsBridge != null) && (localMarkConfig != null) && (localMarkConfig.enabled))
    {
      JsonBuilder localJsonBuilder = new JsonBuilder();
      localJsonBuilder.put("state", "_mark");
      localJsonBuilder.put("width", localMarkConfig.width);
      localJsonBuilder.put("height", localMarkConfig.height);
      // The payload is state "_mark" with the configured width and height, for example
      // {"state":"_mark","width":120.0,"height":40.0}, sent as onGameRecordStateChange.
      localJsBridge.sendMsgToJsCore("onGameRecordStateChange", String.valueOf(localJsonBuilder.build()));
    }
  }
  
  /**
   * Mark position and size as read from settings; the default instance is disabled, has every
   * number at zero and has an empty imgUrl.
   */
  public static final class MarkConfig
  {
    public boolean enabled = false;
    public float height = 0.0F;
    public String imgUrl = "";
    public float left = 0.0F;
    public float top = 0.0F;
    public float width = 0.0F;
    
    public MarkConfig()
    {
      toScreenRect(0.0F, 0.0F);
    }
    
    public MarkConfig(@NonNull JSONObject paramJSONObject)
    {
      // The mark is enabled only when is_open is exactly 1 and img_url is non-empty; a missing
      // is_open reads as 0.
      this.enabled = (1 == paramJSONObject.optInt("is_open", 0));
      this.imgUrl = paramJSONObject.optString("img_url", "");
      if (TextUtils.isEmpty(this.imgUrl)) {
        this.enabled = false;
      }
      // Position and size default to 0 when absent and are narrowed from double to float.
      this.top = ((float)paramJSONObject.optDouble("top", 0.0D));
      this.left = ((float)paramJSONObject.optDouble("left", 0.0D));
      this.width = ((float)paramJSONObject.optDouble("width", 0.0D));
      this.height = ((float)paramJSONObject.optDouble("height", 0.0D));
      toScreenRect(this.left, this.top);
      try
      {
        Color.parseColor(paramJSONObject.optString("txt_color", "#FF000000"));
      }
      catch (Throwable localThrowable) {}
      paramJSONObject.optDouble("txt_size", 0.0D);
      paramJSONObject.optInt("txt_len", 0);
      paramJSONObject.optDouble("txt_top", 0.0D);
      paramJSONObject.optDouble("txt_left", 0.0D);
    }
    
    /**
     * Builds a pixel rectangle from a dp origin plus this config's width and height: left 10, top
     * 20, width 100 and height 50 give dp corners (10,20) and (110,70), each passed through
     * DisplayUtil.dpToPx.
     */
    public RectF toScreenRect(float paramFloat1, float paramFloat2)
    {
      Application localApplication = AppbrandContext.getInst().getApplicationContext();
      float f1 = DisplayUtil.dpToPx(localApplication, paramFloat1);
      float f2 = DisplayUtil.dpToPx(localApplication, paramFloat2);
      float f3 = DisplayUtil.dpToPx(localApplication, paramFloat1 + this.width);
      float f4 = DisplayUtil.dpToPx(localApplication, paramFloat2 + this.height);
      return new RectF(f1, f2, f3, f4);
    }
  }
}
