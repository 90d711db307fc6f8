/*
 * Callback receiving an integer code with a string; ApiSetUserGroupHandler hands one to
 * BaseApiHandler.
 */
package com.bytedance.bdp;

public interface CodeMessageCallback {
  public void onResult(int paramInt, String paramString);
}
