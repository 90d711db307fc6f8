/*
 * Re-exports one layout resource ID from the miniapp R class under this package.
 */
package com.bytedance.bdp.appbase;

public final class R$layout {
   public static final int support_simple_spinner_dropdown_item = com.bytedance.miniapp.R.layout.support_simple_spinner_dropdown_item;
}
