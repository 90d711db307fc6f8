/*
 * Gathers device, network, carrier, identifier and app-setting values as strings, mostly for the
 * flat parameter map that buildDeviceParams returns. A per-install id is kept in two stores: a
 * file under a hidden .mygold folder on external storage, and app preferences. getUuid reads the
 * file first, then preferences, and creates and stores a new id only if both are empty. Some
 * getters have side effects on first use: getUuid may write both stores, and isPushEnabled picks
 * and stores a random flag. Most lookups catch exceptions and fall back to an empty string, null
 * or an unknown value.
 */
package com.obbevel.mygold.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.obbevel.mygold.ConstantHolder;
import com.obbevel.mygold.service.AppServer;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

public class DeviceInfo {
   /**
    * Set from outside through setChannel and returned by getUserAgent as the ua parameter; this is
    * separate from the manifest channel, which is sent as channel.
    */
   public static String channel = "";

   public static void setChannel(String channel) {
      DeviceInfo.channel = channel;
   }

   // Writes the current uuid to the external id file if that file is missing or empty
   public static void backupUuid(Context context) {
      // getUuid runs first because, when neither store holds an id, it creates one and writes the
      // file itself. The check below covers the case where the id came only from preferences and
      // the file is still absent or empty.
      String uuid = getUuid(context);
      if (com.google.common.base.Strings.isNullOrEmpty(readConfigFile("id.sys"))) {
         writeConfigFile("id.sys", uuid);
      }
   }

   public static void writeConfigFile(String fileName, String content) {
      try {
         // Only the .mygold folder itself is created with mkdir. The file is opened with append
         // false, so each call replaces its whole content. Any failure is logged and swallowed, so
         // callers get no signal that the write failed.
         String dir = Environment.getExternalStorageDirectory() + "/.mygold";
         String path = dir + "/" + fileName;
         File f = new File(dir);
         if (!f.exists()) {
            f.mkdir();
         }

         FileOutputStream fos = new FileOutputStream(path, false);
         fos.write(content.getBytes());
         fos.flush();
         fos.close();
      } catch (Exception e) {
         e.printStackTrace();
         com.orhanobut.logger.Logger.d("DeviceInfo:writeConfigToFileFailed");
      }

   }

   public static boolean isPushEnabled(Context context) {
      // -1 marks an unset flag. nextInt() may be negative, so the remainder runs from -9 to 9:
      // values -9 to 4 store 0 and 5 to 9 store 1. Every later call reuses the stored value.
      int push = MMKV.defaultMMKV().getInt("enablePush", -1);
      if (push == -1) {
         Random random = new Random();
         push = random.nextInt() % 10 < 5 ? 0 : 1;
         MMKV.defaultMMKV().putInt("enablePush", push).commit();
      }

      return push == 1;
   }

   public static String getAndroidId(Context context) {
      try {
         // Concatenating with an empty string turns a null setting into the text "null" rather
         // than null; only an exception yields the empty string.
         return "" + Settings.Secure.getString(context.getContentResolver(), "android_id");
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   public static String getChannelName(Context context) {
      return getManifestChannel(context);
   }

   @SuppressLint({"HardwareIds"})
   public static String getDeviceId(Context context) {
      return DeviceConfig.getDeviceId(context);
   }

   public static String getDensity(Context context) {
      // Concatenation renders the float as text; for example, a density of 2.75 becomes "2.75".
      return "" + context.getResources().getDisplayMetrics().density;
   }

   public static HashMap<String, String> buildDeviceParams(Context context) {
      // Location is read first. Index 0 is sent as lat and index 1 as lon, so the returned array
      // needs at least two entries.
      double[] latlon = LocationUtil.getLocation(context);
      HashMap<String, String> param = new HashMap<>();
      param.put("os", "android");
      // Values pass through nullToEmpty where a getter can yield null, so those keys hold empty
      // strings instead of null.
      param.put("device", nullToEmpty(getDeviceId(context)));
      param.put("id", nullToEmpty(getAndroidId(context)));
      param.put("gtcid", nullToEmpty(AppServer.getGtcid()));
      param.put("gycuid", nullToEmpty(AppServer.getGycuid()));
      // On the first run this call may create a new id and persist it to both stores.
      param.put("uuid", nullToEmpty(getUuid(context)));
      param.put("ver", nullToEmpty("1.0.1.210318"));
      param.put("os-ver", nullToEmpty(Build.VERSION.RELEASE));
      param.put("mode", nullToEmpty(Build.MODEL));
      param.put("manu", nullToEmpty(Build.MANUFACTURER));
      param.put("os-code", Build.VERSION.SDK_INT + "");
      param.put("brand", nullToEmpty(Build.BRAND));
      param.put("carrier", nullToEmpty(getCarrier(context)));
      param.put("w", Integer.toString(DisplayUtils.getScreenWidth(context)));
      param.put("h", Integer.toString(DisplayUtils.getScreenHeight(context)));
      // channel comes from the manifest meta-data, whereas ua below sends the static channel
      // field.
      param.put("channel", getChannelName(context));
      param.put("net", nullToEmpty(getNetworkType(context).getStr()));
      param.put("lat", nullToEmpty(String.valueOf(latlon[0])));
      param.put("lon", nullToEmpty(String.valueOf(latlon[1])));
      param.put("clock", Long.toString(TimeUtil.getClock()));
      param.put("imsi", getImsi(context));
      param.put("oaid", getOaid(context));
      param.put("density", getDensity(context));
      param.put("ua", getUserAgent(context));
      param.put("imei", getImei(context));
      param.put("cuid", MMKV.defaultMMKV().getString("auth_uid", ""));
      param.put("pkg", "niu");
      // On the first call this also picks and stores the random push flag.
      param.put("push", isPushEnabled(context) ? "1" : "0");
      // Sends the raw stored ksVideo int, defaulting to 0. Unlike isKsVideoEnabled, it does not
      // consult ConstantHolder.trueValue.
      param.put("ksvideo", String.valueOf(MMKV.defaultMMKV().getInt("ksVideo", 0)));
      // notification is 1 when the app's notifications are enabled at the system level, otherwise
      // 0.
      if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
         param.put("notification", "1");
      } else {
         param.put("notification", "0");
      }

      return param;
   }

   @SuppressLint({"HardwareIds"})
   public static String getImei(Context context) {
      return nullToEmpty(DeviceConfig.getImei(context));
   }

   public static String getImsi(Context context) {
      String imsi = "";

      try {
         // "phone" is Context.TELEPHONY_SERVICE. getSubscriberId can throw when access is denied;
         // any exception leaves imsi empty, and a null result is also mapped to an empty string.
         imsi = ((TelephonyManager)context.getSystemService("phone")).getSubscriberId();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return TextUtils.isEmpty(imsi) ? "" : imsi;
   }

   public static String readMetaData(Context context, String key) {
      PackageManager packageManager = context.getPackageManager();

      try {
         // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled. If the
         // bundle is absent, the exception is caught and "" is returned; a missing key yields null
         // instead.
         ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
         return applicationInfo.metaData.getString(key);
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   public static NetworkType getNetworkType(Context context) {
      // "connectivity" is Context.CONNECTIVITY_SERVICE. Only an active, available network is
      // classified; anything else is unknown.
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
      if (connectivityManager == null) {
         return NetworkType.TYPE_UNKNOWN;
      } else {
         NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
         if (networkInfo != null && networkInfo.isAvailable()) {
            // Type 1 is ConnectivityManager.TYPE_WIFI. Every other type is treated as mobile and
            // classified by its state and subtype.
            if (networkInfo.getType() == 1) {
               return NetworkType.TYPE_WIFI;
            } else {
               NetworkInfo.State state = networkInfo.getState();
               String subtypeName = networkInfo.getSubtypeName();
               // Only the CONNECTED and CONNECTING states go on to the subtype checks; a null or
               // any other state returns unknown.
               if (state == null) {
                  return NetworkType.TYPE_UNKNOWN;
               } else if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                  // A subtype name containing LTE, compared in upper case, wins before the numeric
                  // subtype is checked; for example, "lte_ca" gives 4g.
                  if (!TextUtils.isEmpty(subtypeName) && subtypeName.toUpperCase().contains("LTE")) {
                     return NetworkType.TYPE_4G;
                  }

                  switch(networkInfo.getSubtype()) {
                  case TelephonyManager.NETWORK_TYPE_GPRS:
                  case TelephonyManager.NETWORK_TYPE_EDGE:
                  case TelephonyManager.NETWORK_TYPE_CDMA:
                  case TelephonyManager.NETWORK_TYPE_1xRTT:
                  case TelephonyManager.NETWORK_TYPE_IDEN:
                     return NetworkType.TYPE_2G;
                  case TelephonyManager.NETWORK_TYPE_UMTS:
                  case TelephonyManager.NETWORK_TYPE_EVDO_0:
                  case TelephonyManager.NETWORK_TYPE_EVDO_A:
                  case TelephonyManager.NETWORK_TYPE_HSDPA:
                  case TelephonyManager.NETWORK_TYPE_HSUPA:
                  case TelephonyManager.NETWORK_TYPE_HSPA:
                  case TelephonyManager.NETWORK_TYPE_EVDO_B:
                  case TelephonyManager.NETWORK_TYPE_EHRPD:
                  case TelephonyManager.NETWORK_TYPE_HSPAP:
                     return NetworkType.TYPE_3G;
                  case TelephonyManager.NETWORK_TYPE_LTE:
                     return NetworkType.TYPE_4G;
                  default:
                     // Unlisted subtype codes fall back to the subtype name: TD-SCDMA, WCDMA or
                     // CDMA2000 in any letter case count as 3g, and anything else is unknown.
                     return !"TD-SCDMA".equalsIgnoreCase(subtypeName) && !"WCDMA".equalsIgnoreCase(subtypeName) && !"CDMA2000".equalsIgnoreCase(subtypeName) ? NetworkType.TYPE_UNKNOWN : NetworkType.TYPE_3G;
                  }
               } else {
                  return NetworkType.TYPE_UNKNOWN;
               }
            }
         } else {
            return NetworkType.TYPE_UNKNOWN;
         }
      }
   }

   public static String getOaid(Context context) {
      // Reads the value that saveOaid stores under the same key; it stays empty until saveOaid has
      // been called.
      return PrefsUtil.getString(context, "key_oaid", "");
   }

   public static String getCarrier(Context context) {
      String operatorID = null;

      try {
         TelephonyManager tm = (TelephonyManager)context.getSystemService("phone");
         // The subscriber id itself is matched by prefix against each Carrier's ids. A failure or
         // an empty id gives "unknown".
         operatorID = tm.getSubscriberId();
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (TextUtils.isEmpty(operatorID)) {
         return "unknown";
      } else {
         Carrier[] carriers = Carrier.values();
         int count = carriers.length;

         // Carriers are tried in declaration order and the first prefix match wins; TYPE_UNKNOWN
         // never matches because its id list is null. Example: "460011234567890" fails the mobile
         // and telecom prefixes, then starts with 46001 and returns "unicom".
         for(int index = 0; index < count; ++index) {
            Carrier element = carriers[index];
            if (element != null && element.isOperatorType(operatorID)) {
               return element.getStr();
            }
         }

         return "unknown";
      }
   }

   public static String getManifestChannel(Context context) {
      // A missing APP_CHANNEL entry makes readMetaData return null, which becomes an empty string
      // here.
      return nullToEmpty(readMetaData(context, "APP_CHANNEL"));
   }

   public static String getUuid(Context context) {
      // A fresh 32-character hex id is made on every call, but it is used only when both stores
      // are empty.
      String oldId = UUID.randomUUID().toString().replace("-", "");
      // The external file takes priority over preferences, so an id kept in the file is reused
      // even when preferences are empty.
      String uuid = readConfigFile("id.sys");
      if (TextUtils.isEmpty(uuid)) {
         uuid = PrefsUtil.getString(context, "key_uuid", "");
      }

      if (TextUtils.isEmpty(uuid)) {
         // The new id goes to both stores so later calls return it; if the file write fails,
         // preferences still hold it.
         writeConfigFile("id.sys", oldId);
         PrefsUtil.putString(context, "key_uuid", oldId);
         return oldId;
      } else {
         return com.google.common.base.Strings.nullToEmpty(uuid);
      }
   }

   public static String getUserAgent(Context context) {
      // Returns the static channel field as it stands, which is empty until setChannel is called.
      return channel;
   }

   public static boolean isFlymeDevice() {
      // Matches FLYME only in upper case within the display build string.
      return !TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.contains("FLYME");
   }

   public static boolean isHuaweiDevice() {
      // A manufacturer of HONOR passes the same check as HUAWEI; both comparisons ignore case.
      return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
   }

   public static boolean isXiaomiDevice() {
      return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
   }

   public static boolean isMeizuDevice() {
      return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
   }

   public static boolean isOppoDevice() {
      // OPPO and vivo are detected by brand, while the other checks use the manufacturer.
      return "OPPO".equalsIgnoreCase(Build.BRAND);
   }

   public static boolean isSamsungDevice() {
      return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
   }

   public static boolean isVivoDevice() {
      return "vivo".equalsIgnoreCase(Build.BRAND);
   }

   public static boolean isKsVideoEnabled(Context context) {
      // When ConstantHolder.trueValue is true this always returns false; otherwise the stored
      // ksVideo value must equal 1.
      return ConstantHolder.trueValue ? false : MMKV.defaultMMKV().getInt("ksVideo", 0) == 1;
   }

   public static String readConfigFile(String fileName) {
      try {
         // Returns null when the file is missing or any read fails, so callers must handle null as
         // well as an empty string.
         String path = Environment.getExternalStorageDirectory() + "/.mygold/" + fileName;
         File file = new File(path);
         if (!file.exists()) {
            return null;
         }

         try (FileInputStream inputStream = new FileInputStream(file)) {
            // At most 4096 bytes are read in a single read call, sized from available(). An empty
            // file yields an empty string, and the bytes are decoded as UTF-8.
            int avail = inputStream.available();
            int sizeToRead = Math.min(avail, 4096);
            byte[] buffer = new byte[sizeToRead];
            inputStream.read(buffer);
            return new String(buffer, "UTF-8");
         }
      } catch (Exception e) {
         e.printStackTrace();
         com.orhanobut.logger.Logger.d("DeviceInfo:readConfigFromFileFailed");
         return null;
      }
   }

   public static void saveOaid(Context context, String oaid) {
      // Null is stored as an empty string, which matches getOaid's default.
      PrefsUtil.putString(context, "key_oaid", nullToEmpty(oaid));
   }

   public static String nullToEmpty(String str) {
      return str == null ? "" : str;
   }

   /**
    * Maps network classes to the lowercase labels sent as the net parameter.
    */
   public static enum NetworkType {
      TYPE_UNKNOWN("unknown"),
      TYPE_WIFI("wifi"),
      TYPE_2G("2g"),
      TYPE_3G("3g"),
      TYPE_4G("4g");

      public String str;

      private NetworkType(String str) {
         this.str = str;
      }

      public String getStr() {
         return this.str;
      }
   }

   /**
    * Each carrier has a label and the id prefixes that isOperatorType checks; TYPE_UNKNOWN has an
    * empty label and no ids.
    */
   public static enum Carrier {
      TYPE_UNKNOWN("", (String[])null),
      TYPE_MOBILE("mobile", new String[]{"46000", "46002", "46004", "46007"}),
      TYPE_TELECOM("telecom", new String[]{"46003", "46005", "46011"}),
      TYPE_CUGSM("unicom", new String[]{"46001", "46006", "46009"});

      public String mName;
      public String[] mOperatorIds;

      private Carrier(String name, String[] ids) {
         this.mName = name;
         this.mOperatorIds = ids;
      }

      public String getStr() {
         return this.mName;
      }

      public boolean isOperatorType(String id) {
         // Returns true on the first prefix match. An empty id, or a null or empty prefix list,
         // gives false.
         if (TextUtils.isEmpty(id)) {
            return false;
         } else if (this.mOperatorIds != null && this.mOperatorIds.length != 0) {
            for(int i = 0; i < this.mOperatorIds.length; ++i) {
               if (id.startsWith(this.mOperatorIds[i])) {
                  return true;
               }
            }

            return false;
         } else {
            return false;
         }
      }
   }
}
