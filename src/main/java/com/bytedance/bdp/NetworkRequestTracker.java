/*
 * Counts a request's received and encoded bytes. When the request ends, it reports them through
 * the reporter and then sends either a loadingFailed call or a Network.loadingFinished message to
 * DebugManager. The reporter must be a NetworkReporter, because both report methods cast it to
 * one.
 */
package com.bytedance.bdp;

import android.os.SystemClock;

import com.tt.miniapp.debug.DebugManager;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequestTracker
{
  public int receivedDataLength = 0;
  /**
   * -1 marks that no encoded bytes have been counted yet; the first addEncodedBytes call resets it
   * to 0 before adding, so adding 200 gives 200, not 199.
   */
  public int encodedDataLength = -1;
  public final TemplateSource reporter;
  public final String requestId;
  
  public NetworkRequestTracker(TemplateSource paramTemplateSource, String paramString)
  {
    this.reporter = paramTemplateSource;
    this.requestId = paramString;
  }
  
  public void addEncodedBytes(int paramInt)
  {
    if (this.encodedDataLength == -1) {
      this.encodedDataLength = 0;
    }
    this.encodedDataLength += paramInt;
  }
  
  public void addReceivedBytes(int paramInt)
  {
    this.receivedDataLength += paramInt;
  }
  
  public void reportLoadingFailed(IOException paramIOException)
  {
    NetworkReporter localNetworkReporter = (NetworkReporter)this.reporter;
    String str = this.requestId;
    int i = this.receivedDataLength;
    int j = this.encodedDataLength;
    // without a known encoded length the received length is reported instead
    int k = i;
    if (j >= 0) {
      k = j;
    }
    // With 500 bytes received and none encoded, this reports (500, 500); after
    // addEncodedBytes(200) it reports (500, 200).
    localNetworkReporter.dataReceived(str, i, k);
    ((NetworkReporter)this.reporter).loadingFailed(this.requestId, paramIOException.toString());
  }
  
  public void reportLoadingFinished()
  {
    NetworkReporter localNetworkReporter = (NetworkReporter)this.reporter;
    String str = this.requestId;
    int i = this.receivedDataLength;
    int j = this.encodedDataLength;
    // without a known encoded length the received length is reported instead
    int k = i;
    if (j >= 0) {
      k = j;
    }
    localNetworkReporter.dataReceived(str, i, k);
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("method", "Network.loadingFinished");
      JSONObject localParams = new JSONObject();
      localParams.put("requestId", this.requestId);
      // The timestamp is in seconds since boot, so 12345678 ms becomes 12345.678.
      localParams.put("timestamp", SystemClock.elapsedRealtime() / 1000.0);
      localJSONObject.put("params", localParams);
    }
    catch (JSONException localJSONException)
    {
      // A JSON failure is only printed, and whatever was built is still sent below.
      localJSONException.printStackTrace();
    }
    DebugManager.getInstance().sendMessage(localJSONObject.toString());
  }
}
