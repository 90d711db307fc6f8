/*
 * Looks up a provider for a context and string; may return null.
 */
package com.bytedance.bdp;

import android.content.Context;

import androidx.annotation.Nullable;

public interface ProviderFactory {
  @Nullable
  ResolvedProvider resolveProvider(Context paramContext, String paramString);
}
