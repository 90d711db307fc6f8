package com.bytedance.bdp;

/**
 * Carries a Payload to a dispatcher as its callback.
 */
public class PayloadWrapper implements TaskDispatcher.Callback {
   public final Payload payload;

   public PayloadWrapper(Payload payload) {
      this.payload = payload;
   }
}
