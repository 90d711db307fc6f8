/*
 * Pair of a fixed key and a changeable value, compared and hashed on both parts, with null allowed
 * in either.
 */
package com.tt.option.net;

public class KeyValuePair {
    public final String key;
    public String value;

    public KeyValuePair(String k, String v) {
        this.key = k;
        this.value = v;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String v) {
        this.value = v;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) return true;
        // Requires an exact class match, so an instance of a subclass never equals a KeyValuePair.
        if (obj == null || KeyValuePair.class != obj.getClass()) return false;

        KeyValuePair keyValuePair = (KeyValuePair) obj;
        if (key != null? !key.equals(keyValuePair.key) : keyValuePair.key != null) return false;
        if (value != null? !value.equals(keyValuePair.value) : keyValuePair.value != null) return false;
        return true;
    }

    @Override
    public int hashCode() {

        // Example: key "a" with a null value gives 31 * 97 + 0 = 3007; setValue changes this hash,
        // so a pair held in a hash-based set or as a map key cannot be found after its value
        // changes.
        int result = key != null? key.hashCode() : 0;
        result = 31 * result + (value != null? value.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // Null parts print as empty text, for example key "Host" with a null value gives "Host: ".
        return (key != null? key : "")
                + ": "
                + (value != null? value : "");
    }
}
