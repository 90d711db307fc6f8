/*
 * Aliases the one layout resource ID of com.bytedance.miniapp.R.layout under the cpapi package.
 */
package com.bytedance.bdp.cpapi;

public final class R$layout {
  public static final int support_simple_spinner_dropdown_item = com.bytedance.miniapp.R.layout.support_simple_spinner_dropdown_item;
}
