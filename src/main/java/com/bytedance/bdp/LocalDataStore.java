/*
 * Builds a JSON snapshot of the current app's info, an optional header and a list of visible
 * entities, can encrypt it, and stores it as one file named by the MD5 of its content in a
 * ".mg4i/" folder under the app directory. readData later loads that file for a given app id. Both
 * paths take the same process-wide ReentrantLock and then an OS file lock on the ".mg_lock" file
 * from ensureLockFile, so a reader holding the locks does not run while a writer deletes and
 * rewrites data files. The static lastWrittenFileName skips repeated writes of identical content.
 * readData caches parsed data in AppInfoManager2 under the file name, and checkReadContent checks
 * both cached and fresh data against the requested app id.
 */
package com.bytedance.bdp;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.WorkerThread;

import com.tt.miniapp.util.BitmapDecoder;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.util.HashUtil;
import com.tt.miniapphost.util.JsonBuilder;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalDataStore {
    /**
     * Holds the MD5 name of the content this process last wrote successfully. It is volatile so
     * that writer threads see each other's updates, and it is compared before any lock is taken so
     * identical content skips all disk work.
     */
    public static volatile String lastWrittenFileName;

    /**
     * Serializes file locking between threads of this process, since a second FileLock on the
     * same file in one process would fail rather than wait.
     */
    private static final ReentrantLock PROCESS_LOCK = new ReentrantLock();

    /**
     * Accepts only files whose names are non-empty and do not start with a dot, so the ".mg_lock"
     * file is never listed as data and never deleted with old data files; a null file is rejected.
     */
    public static FileFilter visibleFileFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            if (pathname == null) {
                return false;
            }

            String name = pathname.getName();
            // 为空或者隐藏文件
            return !TextUtils.isEmpty(name) && !name.startsWith(".");
        }
    };

    /**
     * 构建目标小程序数据并写入文件
     * @param encodedKey Base64编码的密钥，解码后由分隔符分成两段；为空时不加密
     * @param delimiter 密钥分隔符
     */
    @WorkerThread
    public static void writeData(String encodedKey, String delimiter) {
        // 获取小程序info
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        // 构建数据
        JsonBuilder irListBuilder = new JsonBuilder();
        // 小程序info
        irListBuilder.put("originInfo", AppInfoJson.toJson(appInfo));

        // array collects one JSON object per visible entity for "targetList"; targetInfoMapBuilder
        // maps each appId to its full app-info JSON, both for the header target and for every
        // listed entity.
        JSONArray array = new JSONArray();
        JsonBuilder targetInfoMapBuilder = new JsonBuilder();

        RedDotInfo data = AppInfoManager2.getInstance().getUiState();
        // A header is built only when UI state exists and has a banner address; otherwise the
        // output has no "targetHeader" key at all.
        if (data == null || TextUtils.isEmpty(data.bannerPictureAddress)) {
            AppBrandLogger.d("_MG_B.storage", "buildHeader: no guide data(or banner)");
        } else {
            JsonBuilder targetHeaderBuilder = new JsonBuilder();
            AppInfoEntity pageInfo = AppInfoManager2.getInstance().getPageInfo();
            // Chooses the header: if the page info's appId equals the state's targetAppId, the
            // header points to that app; otherwise, if a target address exists, it points to that
            // URL; otherwise no header is written even though a banner exists. For example,
            // targetAppId "a" with page appId "a" gives banner plus targetApp, while "a" against
            // "b" with an address gives banner plus targetUrl.
            if (pageInfo != null && TextUtils.equals(data.targetAppId, pageInfo.appId)) {
                targetInfoMapBuilder.put(pageInfo.appId, AppInfoJson.toJson(pageInfo));
                targetHeaderBuilder.put("banner", data.bannerPictureAddress);

                JsonBuilder targetAppBuilder = new JsonBuilder();
                JSONObject extraDataJson = AppInfoManager2.getInstance().getJsonValue(pageInfo.appId);
                // Missing per-app JSON falls back to an empty object, so query becomes "" and
                // extraData becomes {} instead of being left out.
                if (extraDataJson == null) {
                    extraDataJson = new JSONObject();
                }
                String query = extraDataJson.optString("query", "");
                JSONObject extraData = extraDataJson.optJSONObject("extraData");
                if (extraData == null) {
                    extraData = new JSONObject();
                }

                targetAppBuilder.put("appId", pageInfo.appId);
                targetAppBuilder.put("appName", pageInfo.appName);
                targetAppBuilder.put("icon", pageInfo.icon);
                targetAppBuilder.put("query", query);
                targetAppBuilder.put("extraData", extraData);
                // Only the header's target app carries location "tips"; list entries have no
                // location key.
                targetAppBuilder.put("location", "tips");

                targetHeaderBuilder.put("targetApp", targetAppBuilder.build());

                irListBuilder.put("targetHeader", targetHeaderBuilder.build());
                AppBrandLogger.d("_MG_B.storage", "buildHeader: header to app");
            } else if (!TextUtils.isEmpty(data.targetAddress)) {
                targetHeaderBuilder.put("banner", data.bannerPictureAddress);
                targetHeaderBuilder.put("targetUrl", data.targetAddress);

                irListBuilder.put("targetHeader", targetHeaderBuilder.build());
                AppBrandLogger.d("_MG_B.storage", "buildHeader: header to url");
            } else {
                AppBrandLogger.e("_MG_B.storage", "buildHeader: no targetApp or targetUrl");
            }
        }

        // The list is copied into a HashSet so the membership check in the loop is a hash lookup;
        // this uses GameEntity's equals and hashCode, which are identity-based unless overridden.
        final Set<GameEntity> visibleRender = new HashSet<>(AppInfoManager2.getInstance().getEntityList());
        Map<String, GameEntity> appEntityStateMap = AppInfoManager2.getInstance().getEntityMap();
        // An entry is listed only if its value and app info are non-null, its key equals the app
        // info's appId, and the entity is also in the visible list. targetList follows the map's
        // iteration order.
        for (Map.Entry<String, GameEntity> entry : appEntityStateMap.entrySet()) {
            if (entry != null) {
                GameEntity appEntityState = entry.getValue();
                if (appEntityState != null && appEntityState.appInfo != null && Objects.equals(entry.getKey(), appEntityState.appInfo.appId)
                        && visibleRender.contains(appEntityState)) {
                    JSONObject extraDataJson = AppInfoManager2.getInstance().getJsonValue(appEntityState.appInfo.appId);
                    if (extraDataJson == null) {
                        extraDataJson = new JSONObject();
                    }
                    String query = extraDataJson.optString("query", "");
                    JSONObject extraData = extraDataJson.optJSONObject("extraData");
                    if (extraData == null) {
                        extraData = new JSONObject();
                    }

                    JsonBuilder int2BBuilder = new JsonBuilder();
                    int2BBuilder.put("appId", appEntityState.appInfo.appId);
                    int2BBuilder.put("appName", appEntityState.appInfo.appName);
                    int2BBuilder.put("icon", appEntityState.appInfo.icon);
                    int2BBuilder.put("desc", appEntityState.description);
                    int2BBuilder.put("played_cnt", appEntityState.playedCount);
                    int2BBuilder.put("is_played", appEntityState.isPlayed);
                    int2BBuilder.put("biz_extra", appEntityState.bizExtra);
                    int2BBuilder.put("query", query);
                    int2BBuilder.put("extraData", extraData);

                    array.put(int2BBuilder.build());

                    AppInfoEntity appInfoEntity = appEntityState.appInfo;
                    targetInfoMapBuilder.put(appInfoEntity.appId, AppInfoJson.toJson(appInfoEntity));
                }
            }
        }

        irListBuilder.put("targetInfoMap", targetInfoMapBuilder.build());
        irListBuilder.put("targetList", array);

        AppBrandLogger.d("_MG_B.storage", "buildCotent targetList: " + array);

        // content starts as plain JSON text and may be replaced by ciphertext below. The hash and
        // the file bytes are both computed from its final value.
        String content = irListBuilder.build().toString();

        // 有密钥时加密后再写入文件
        if (!TextUtils.isEmpty(encodedKey)) {
            String decodedKey = new String(Base64.decode(encodedKey, Base64.DEFAULT), StandardCharsets.UTF_8);

            // The decoded key is split at the first match of delimiter, which String.split treats
            // as a regular expression, into at most two parts that go to the encryption call with
            // the content. For example, with delimiter ":" a key decoding to "k1:k2" gives "k1"
            // and "k2". A key without the delimiter leaves the content as plain text.
            if (decodedKey.contains(delimiter)) {
                String[] strings = decodedKey.split(delimiter, 2);
                if (strings.length == 2 && !TextUtils.isEmpty(strings[0]) && !TextUtils.isEmpty(strings[0])) {
                    content = BitmapDecoder.encrypt(strings[0], strings[1], content);
                }
            }
        }

        // A null content, as when the encryption call returns null, ends the method before any
        // file is touched.
        if (content == null) {
            AppBrandLogger.e("_MG_B.storage", "writeData: encrypt failed");
            return;
        }

        AppBrandLogger.d("_MG_B.storage", "writeData: " + encodedKey.hashCode() + ", " + content.hashCode());

        // 文件名为内容的md5
        final String gammaDataMd5 = HashUtil.md5(content);
        // This check runs without locking: if this process last wrote this exact hash, the write
        // is skipped.
        if (TextUtils.equals(gammaDataMd5, lastWrittenFileName)) {
            AppBrandLogger.i("_MG_B.storage", "writeData: just written file『" + gammaDataMd5 + "』");
            return;
        }

        // The folder is resolved from the current app's appId, so readData must be given the same
        // appId to find this data.
        File targetAppDir = new File(FilePathUtil.getAppDir(AppbrandContext.getInst().getApplicationContext(), appInfo.appId), ".mg4i/");

        final Set<String> exists = new HashSet<>();
        // 写文件，一次只写一个文件
        File lockFile = ensureLockFile(targetAppDir);
        if (lockFile == null) {
            AppBrandLogger.e("_MG_B.storage", "writeData: ensurePath failed");
            return;
        }

        FileLock lock = null;
        // The in-process lock is taken before the try, so the finally's unlock only runs once it
        // is held. The OS lock is taken inside the try, and both are released in reverse order.
        PROCESS_LOCK.lock();
        try {
            FileChannel channel = new RandomAccessFile(lockFile, "rw").getChannel();
            // Blocks until any other process holding the lock on the same file releases it.
            lock = channel.lock();

            File[] files = targetAppDir.listFiles(visibleFileFilter);
            if (files != null && files.length > 0) {
                for (File file : files) {
                    exists.add(file.getName());
                }
            }

            // If a file with this hash already exists, for example one written by another process,
            // nothing changes. Otherwise every visible file is deleted first and the new one is
            // written, and only after the write returns is lastWrittenFileName updated, still
            // inside the locks.
            if (!exists.contains(gammaDataMd5)) {
                // 仅保存最新数据
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        FileUtils.deleteRecursively(file);
                    }
                }
                FileUtils.writeBytes(new File(targetAppDir, gammaDataMd5).getAbsolutePath(), content.getBytes(StandardCharsets.UTF_8));
                lastWrittenFileName = gammaDataMd5;

                AppBrandLogger.d("_MG_B.storage", "writeData: succeed." + content.length());
            } else {
                AppBrandLogger.i("_MG_B.storage", "writeData: need't write to the same file『" + gammaDataMd5 + "』");
            }
        } catch (IOException e) {
            // An IOException from opening the channel, locking or writing is logged, and writeData
            // returns normally without telling the caller.
            AppBrandLogger.e("_MG_B.storage", "writeData: io exception", e);
        } finally {
            // Only the locks are released here. The channel and RandomAccessFile stay open.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            PROCESS_LOCK.unlock();
        }
    }

    /**
     * Creates the folder and its parents if missing and makes sure a ".mg_lock" file exists inside
     * it. Returns that file, or null when the folder cannot be created or file creation throws. A
     * false result from createNewFile, as when another process created the file after the exists
     * check, is only logged, and the file is still returned.
     */
    public static File ensureLockFile(File filePath) {
        if (!filePath.exists()) {
            boolean created = filePath.mkdirs();
            if (!created) {
                AppBrandLogger.e("_MG_B.storage", "ensurePath: cannot create parent folder");
                return null;
            }
        }

        final File lockFile = new File(filePath, ".mg_lock");
        try {
            if (!lockFile.exists()) {
                boolean created = lockFile.createNewFile();
                if (!created) {
                    AppBrandLogger.e("_MG_B.storage", "ensurePath: check lock file failed");
                }
            }

            return lockFile;
        } catch (IOException e) {
            AppBrandLogger.e("_MG_B.storage", "ensurePath: create lock file exp");
        }

        return null;
    }

    /**
     * 读文件数据
     */
    public static JSONObject readData(String appId, String sessionParams, String sessionParamsSecretKey,
                                      StringBuilder errorMsg) {
        // Finds the same ".mg4i/" folder under appId's directory and locks as writeData does. It
        // returns the parsed data only if its originInfo appId equals appId; on each failure it
        // appends a reason to errorMsg, which must be non-null, and returns null.
        AppBrandLogger.d("_MG_B.storage", "readData: " + sessionParams);

        File dataNameDir = new File(FilePathUtil.getAppDir(AppbrandContext.getInst().getApplicationContext(), appId), ".mg4i/");

        // 读取数据，一次只读一个文件
        File lockFile = ensureLockFile(dataNameDir);
        // A null lock file means the folder could not be created or the lock file could not be
        // made, and it is reported as a missing data set.
        if (lockFile == null) {
            AppBrandLogger.e("_MG_B.storage", "readData: ensurePath failed");
            errorMsg.append("cannot find target DATA SET");
            return null;
        }

        FileLock lock = null;
        PROCESS_LOCK.lock();
        try {
            FileChannel channel = new RandomAccessFile(lockFile, "rw").getChannel();
            lock = channel.lock();
            // target app data
            File[] files = dataNameDir.listFiles(visibleFileFilter);
            final String fileName;
            if (files == null || files.length < 1) {
                AppBrandLogger.e("_MG_B.storage", "readData: no data File");
                errorMsg.append("cannot find target DATA");
                return null;
            } else {
                // Cached data is reused only if it belongs to appId and was stored under the same
                // name as the current data file, meaning the content hash has not changed. Only
                // files[0] is examined; if several visible files exist, the order in which
                // listFiles returns them is unspecified.
                JSONObject jsonObject = AppInfoManager2.getInstance().getJsonObject();

                JSONObject content = checkReadContent(jsonObject, appId);
                fileName = files[0].getName();
                if (content != null && TextUtils.equals(fileName, AppInfoManager2.getInstance().getStringData())) {
                    AppBrandLogger.i("_MG_B.storage", "readData: use cache");
                    return content;
                }

                byte[] data = FileUtils.readFileBytes(files[0].getAbsolutePath());

                if (data == null) {
                    AppBrandLogger.e("_MG_B.storage", "readData: no data content");
                    errorMsg.append("target DATA CONTENT is empty");
                    return null;
                }

                // The file text is combined with sessionParams and its secret key by
                // AppInfoJson.mergeData, then parsed and stored in AppInfoManager2 together with
                // fileName, so the next call with an unchanged file takes the cache path.
                String decoded = AppInfoJson.mergeData(new String(data, StandardCharsets.UTF_8), sessionParams, sessionParamsSecretKey);
                JsonBuilder builder = new JsonBuilder(decoded);
                AppInfoManager2.getInstance().putJsonData(builder.build(), fileName);
                AppBrandLogger.d("_MG_B.storage", "readData: succeed." + decoded.length());

                // The check runs after caching, so data stored under this fileName for a different
                // appId stays cached but returns null here with "target DATA CONTENT incorrect".
                content = checkReadContent(AppInfoManager2.getInstance().getJsonObject(), appId);
                if (content == null) {
                    errorMsg.append("target DATA CONTENT incorrect");
                }
                return content;
            }
        } catch (IOException e) {
            // After an IOException, errorMsg is left unchanged and the method ends at the final
            // return null.
            AppBrandLogger.e("_MG_B.storage", "writeData: io exception", e);
        } finally {
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            PROCESS_LOCK.unlock();
        }

        return null;
    }

    /**
     * Returns obj itself when its "originInfo" string parses to an app info whose appId equals
     * appId, and null otherwise. TextUtils.equals is used, so a null parse result matches only
     * when appId is also null.
     */
    public static JSONObject checkReadContent(JSONObject obj, String appId) {
        if (obj == null) {
            AppBrandLogger.w("_MG_B.storage", "checkReadContent: failed.empty content");
        } else {
            String originInfo = obj.optString("originInfo");
            if (originInfo != null) {
                AppInfoEntity appInfoEntity = AppInfoJson.fromJson(originInfo);
                if (TextUtils.equals(appInfoEntity == null ? null : appInfoEntity.appId, appId)) {
                    AppBrandLogger.d("_MG_B.storage", "checkReadContent: succeed.");
                    return obj;
                }
            }

            AppBrandLogger.w("_MG_B.storage", "checkReadContent: failed.appId not match");
        }

        return null;
    }
}
