/*
 * okhttp Dns that resolves a host through DnsCache, then the system resolver, then an HTTP DNS
 * query. A cached list wins, and after a system lookup the cache is read again and preferred if it
 * has filled meanwhile. An empty system result or any exception in that first stage falls to the
 * HTTP path, whose non-empty answer is cached.
 */
package com.bytedance.bdp;

import com.tt.miniapp.manager.NetManager;
import com.tt.miniapphost.AppBrandLogger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class HttpDnsResolver implements Dns {

    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first loaded, which happens on the first getInstance call.
         */
        public static final HttpDnsResolver INSTANCE = new HttpDnsResolver();
    }

    @Override
    public List<InetAddress> lookup(String str) throws UnknownHostException {
        if (str == null) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            if (DnsCache.InstanceHolder.getInstance() == null) {
                throw new NullPointerException();
            }
            List<InetAddress> f = DnsCache.InstanceHolder.getInstance().getAddresses(str);
            if (f != null && f.size() > 0) {
                return f;
            }
            List<InetAddress> lookup = Dns.SYSTEM.lookup(str);
            if (lookup != null && lookup.size() > 0) {
                if (DnsCache.InstanceHolder.getInstance() == null) {
                    throw new NullPointerException();
                }
                List<InetAddress> f2 = DnsCache.InstanceHolder.getInstance().getAddresses(str);
                return (f2 == null || f2.size() <= 0) ? lookup : f2;
            }
        } catch (Exception e) {
            // fall through to the HTTP DNS lookup
        }
        // Unlike the same check inside the try, a missing cache here throws NullPointerException
        // out of lookup.
        if (DnsCache.InstanceHolder.getInstance() == null) {
            throw new NullPointerException();
        }
        List<InetAddress> arrayList = DnsCache.InstanceHolder.getInstance().getAddresses(str);
        if (arrayList != null && arrayList.size() != 0) {
            AppBrandLogger.i("tma_NetDnsResolver", "hit cache, domain=" + str);
        } else {
            arrayList = new ArrayList<>();
            // The host name goes into the request's query string; a null parse keeps the empty
            // list, which then leads to the exception below.
            DnsResponse response = DnsResponse.parse(NetManager.getInst().request("https://httpdns.example/q?host=" + str).getBody());
            if (response != null) {
                arrayList = response.addresses;
            }
            if (arrayList != null && arrayList.size() > 0) {
                DnsCache.InstanceHolder.getInstance().putAddresses(str, arrayList);
            }
        }
        // Example: cache empty, system lookup throws, HTTP returns two addresses, so they are
        // cached and returned; had it returned none, this throws UnknownHostException.
        if (arrayList == null || arrayList.size() <= 0) {
            throw new UnknownHostException("resolve dns failed by http dns, domain=" + str);
        }
        return arrayList;
    }

    public static HttpDnsResolver getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
