/*
 * Receives added and removed entries as LinkedHashMaps from integer to string.
 */
package com.bytedance.bdp;

import java.util.LinkedHashMap;

public abstract interface IndexedStringMapListener
{
  public abstract void onAdded(LinkedHashMap<Integer, String> paramLinkedHashMap);
  
  public abstract void onRemoved(LinkedHashMap<Integer, String> paramLinkedHashMap);
}
