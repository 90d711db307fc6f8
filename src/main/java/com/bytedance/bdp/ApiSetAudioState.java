/*
 * Handles the setAudioState API call: parses the handler's argument string into audio-state
 * parameters and passes them to the shared audio player, whose listener reports the outcome
 * through the inherited success or failure callbacks.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapphost.AppBrandLogger;

public class ApiSetAudioState extends BaseApiHandler {
   public ApiSetAudioState(String args, int callbackId, CodeMessageCallback callback) {
      super(args, callbackId, callback);
   }

   @Override
   public String getApiName() {
      return "setAudioState";
   }

   @Override
   public void invoke() {
      try {
         final AudioStateParams audioStateEntity = AudioStateParams.parse(this.mArgs);
         AudioPlayer.TaskListener listener = new AudioPlayer.TaskListener() {
            @Override
            public void onFailed(String errMsg, Throwable throwable) {
               ApiSetAudioState.this.callbackFail(errMsg, throwable);
            }

            @Override
            public void onSuccess() {
               ApiSetAudioState.this.callbackOk();
            }
         };
         AudioPlayer.getInstance().setAudioState(audioStateEntity, listener);
      } catch (Exception e) {
         // Parsing or player errors thrown synchronously are logged and turned into an exception
         // callback instead of escaping invoke.
         AppBrandLogger.eWithThrowable("tma_ApiSetAudioState", "act", e);
         this.callbackException(e);
      }

   }
}
