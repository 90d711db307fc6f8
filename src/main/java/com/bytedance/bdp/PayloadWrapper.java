/*
 * Holds a PayloadHolder as a TaskDispatcher callback; it declares no callback methods itself.
 */
package com.bytedance.bdp;

public class PayloadWrapper implements TaskDispatcher.Callback {
   public final PayloadHolder payload;

   public PayloadWrapper(PayloadHolder payload) {
      this.payload = payload;
   }
}
