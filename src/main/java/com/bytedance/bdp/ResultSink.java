/*
 * Callback interface for the results of cross-process calls; a call may deliver several results,
 * with the last one marked done.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

/**
 * Takes the result of a call made for another process (null when the call produced none); done
 * tells that no more results follow.
 */
public interface ResultSink {
    void onResult(CrossProcessDataEntity result, boolean done);
}
