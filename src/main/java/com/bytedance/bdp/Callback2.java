/*
 * Declares a single onComplete callback with no arguments or result.
 */
package com.bytedance.bdp;

public interface Callback2 {
   void onComplete();
}
