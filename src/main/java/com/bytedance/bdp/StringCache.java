/*
 * Caches strings built from byte arrays, so each key is decoded once and later lookups return the
 * stored value.
 */
package com.bytedance.bdp;

import java.util.concurrent.ConcurrentHashMap;

public class StringCache {
   // Decoded strings, keyed by the caller's lookup key
   public ConcurrentHashMap<String, StringCache.CacheEntry> cache = new ConcurrentHashMap<>();

   /**
    * Bytes passed with an already cached key are ignored; decoding uses the platform default
    * charset.
    */
   public String decodeString(String key, byte[] bytes) {
      StringCache.CacheEntry entry = this.cache.get(key);
      if(entry == null) {
         entry = this.new CacheEntry();
         entry.value = new String(bytes);
         this.cache.put(key, entry);
      }

      return entry.value;
   }

   public class CacheEntry {
      public String value;
   }
}
