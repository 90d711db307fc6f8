/*
 * Keeps an in-memory cache from host name to resolved addresses in a ConcurrentHashMap, shared
 * through InstanceHolder's static instance.
 */
package com.bytedance.bdp;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DnsCache {
    public ConcurrentHashMap<String, CacheEntry> entries;

    public List<InetAddress> getAddresses(String host) {
        DnsCache.CacheEntry entry = this.entries.get(host);
        // A null result means either that the host was never stored or that it was stored with a
        // null list.
        return entry != null ? entry.addresses : null;
    }

    public void putAddresses(String host, List<InetAddress> addresses) {
        // A put for a host already present replaces its earlier entry.
        DnsCache.CacheEntry entry = new DnsCache.CacheEntry(addresses, -1L);
        this.entries.put(host, entry);
    }

    public boolean containsHost(String host) {
        return this.entries.containsKey(host);
    }

    public static final class CacheEntry {
        public List<InetAddress> addresses;

        public CacheEntry(List<InetAddress> addresses, long expireTimeStamp) {
            this.addresses = addresses;
        }
    }

    public DnsCache() {
        this.entries = new ConcurrentHashMap();
    }

    public static class InstanceHolder {
        public static DnsCache instance = new DnsCache();

        public static DnsCache getInstance() {
            return instance;
        }
    }

}
