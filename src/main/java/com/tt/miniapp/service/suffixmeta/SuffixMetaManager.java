/*
 * Defines the contract for an app-scoped store of suffix meta entities, built on AppBaseHandler
 * with a BaseUuidEntity. Callers either request the data asynchronously and get it through a
 * SuffixMetaCallback, or read the cache on a worker thread. When reading the cache, peek may yield
 * null but fetch must yield an entity. Updates come in through a builder, and the cache can be
 * cleared.
 */
package com.tt.miniapp.service.suffixmeta;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.bytedance.bdp.appbase.base.AppBaseHandler;

/**
 * 存储小程序后缀解析对象
 */
public abstract class SuffixMetaManager extends AppBaseHandler<BaseUuidEntity> {


    /**
     * Implementations receive the app entity only through this constructor, which forwards it to
     * the base handler.
     */
    public SuffixMetaManager(BaseUuidEntity appInfo) {
        super(appInfo);
    }


    /**
     * 请求解析信息
     */
    public abstract void requestSuffixMeta(final SuffixMetaCallback callback);

    /**
     * 添加监听
     */
    public abstract void addCallback(final SuffixMetaCallback callback);

    /**
     * 移除监听
     */
    public abstract void removeCallback(final SuffixMetaCallback callback);

    /**
     * 读缓存数据，注意在异步线程处理
     * @return SuffixMetaEntity 如果没有会返回null
     */
    @Nullable
    @WorkerThread
    public abstract SuffixMetaEntity peekSuffixMeta(boolean fromSet);

    /**
     * 获取缓存数据，注意在异步线程处理
     */
    @NonNull
    @WorkerThread
    public abstract SuffixMetaEntity fetchSuffixMeta(boolean fromSet);

    /**
     * 强制刷新接口
     */
    public abstract void updateSuffixMeta(final SuffixMetaEntity.Builder builder, boolean fromSet);


    /**
     * 清除缓存
     */
    public abstract void clearCache();


    /**
     * Receives the outcome of a request, either as a loaded entity or as an error message.
     */
    public interface SuffixMetaCallback {
        void onSuffixMetaLoaded(SuffixMetaEntity entity);

        void onSuffixMetaError(String msg);
    }


}
