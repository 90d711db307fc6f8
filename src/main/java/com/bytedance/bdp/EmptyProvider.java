/*
 * Provider stub whose lazy value and resolved provider are both always null.
 */
package com.bytedance.bdp;

import android.content.Context;

public class EmptyProvider extends com.tt.option.LazyValue implements ProviderFactory{


  @Override
  public Object create() {
    return null;
  }

  @Override
  public ResolvedProvider resolveProvider(Context context,String s) {
    return null;
  }

}
