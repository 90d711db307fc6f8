/*
 * Declares a predicate that decides whether a possibly null provider result is accepted.
 */
package com.bytedance.bdp;

import androidx.annotation.Nullable;

public interface ResultFilter {
  boolean accept(@Nullable BaseAppProvider.Result result);
}
