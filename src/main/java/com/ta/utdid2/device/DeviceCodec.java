/*
 * Encrypts and decrypts strings with a key derived from a fixed string. The constructor replaces
 * encodedKey with the result of com.ta.utdid2.b.a.b.encodeToString over that string's bytes.
 * encrypt and decrypt both pass this key and the input to com.ta.utdid2.b.a.a_2.e. decrypt then
 * decodes the result with b.decode into a String, returning null when i.a accepts the intermediate
 * value or decode throws IllegalArgumentException.
 */
package com.ta.utdid2.device;

import com.ta.utdid2.b.a.i;

public class DeviceCodec {
    public String encodedKey = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";

    public DeviceCodec() {
        String rawKey = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";
        // This overwrites the field initializer, so after construction encodedKey holds the
        // encoded form rather than the plain string.
        this.encodedKey = com.ta.utdid2.b.a.b.encodeToString(rawKey.getBytes(), 0);
    }

    public String encrypt(String data) {
        return com.ta.utdid2.b.a.a_2.e(this.encodedKey, data);
    }

    public String decrypt(String data) {
        data = com.ta.utdid2.b.a.a_2.e(this.encodedKey, data);
        if (!i.a(data)) {
            try {
                byte[] decoded = com.ta.utdid2.b.a.b.decode(data, 0);
                data = new String(decoded);
                return data;
            } catch (IllegalArgumentException exception) {
                return null;
            }
        } else {
            return null;
        }
    }
}
