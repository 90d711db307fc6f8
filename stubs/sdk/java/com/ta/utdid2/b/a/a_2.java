// Stand-in for the Alibaba UTDID device-id SDK (com.ta.utdid2), which no registry serves: the SDK's symmetric string cipher,
// named by callers only as a_2: e(key, data) XORs each char of data with the key's chars in turn, so
// e(key, e(key, data)) == data. null or empty data comes back as it is; an empty key leaves data unchanged.
package com.ta.utdid2.b.a;

public final class a_2 {
    private a_2() {
    }

    public static String e(String key, String data) {
        if (data == null || data.isEmpty() || key == null || key.isEmpty()) {
            return data;
        }
        char[] out = data.toCharArray();
        for (int n = 0; n < out.length; n++) {
            out[n] = (char) (out[n] ^ key.charAt(n % key.length()));
        }
        return new String(out);
    }
}
