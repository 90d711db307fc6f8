/*
 * Streams a URL body through a synchronous call on the shared HTTP client: fetch keeps the
 * response and its body, isAvailable and getContentLength then report on them, and close releases
 * the response.
 */
package com.bytedance.bdp;

import android.util.Log;

import com.tt.miniapphost.AppBrandLogger;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Source;

public class HttpStreamFetcher implements StreamFetcher {

  public Response response;
  public ResponseBody responseBody;

  @Override
  public boolean isAvailable() {
    return response != null &&
        response.isSuccessful();
  }

  @Override
  public long getContentLength() {
    return responseBody != null ?
        responseBody.contentLength() : 0;
  }

  @Override
  public Source fetch(String url) {
    // Cleared first, so a failed request leaves isAvailable false instead of reporting the
    // previous response.
    response = null;
    try {
      Request request = new Request.Builder()
          .url(url).build();
      Call call = HttpClientHolder.HTTP_CLIENT
          .newCall(request);
      // execute blocks the calling thread until the response arrives; any error is logged and
      // fetch then returns null.
      response = call.execute();
    } catch (Exception e) {
      AppBrandLogger.e("DefaultStreamFetcher",
          Log.getStackTraceString(e));
    }
    if (response != null) {
      responseBody = response.body();
      if (responseBody != null) {
        return responseBody.source();
      }
    }
    return null;
  }

  @Override
  public void close() {
    try {
      if (response != null) {
        response.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @Override
  public void release() {
    // Do Nothing.
  }
}
