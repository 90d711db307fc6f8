/*
 * Reads strings and ints from a byte source through readFully, decoding strings as UTF-8 and ints
 * in little-endian byte order.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;

import java.nio.charset.StandardCharsets;

public abstract class LittleEndianReader2 implements ByteDataInput {

  @Override
  public final String readString(long length) {
    byte[] content = new byte[(int) length];
    readFully(content);
    return AppBrandUtils.bytesToString(content, StandardCharsets.UTF_8.name());
  }

  @Override
  public final int readInt() {
    byte[] fourByte = new byte[4];
    readFully(fourByte);
    // Byte 0 is the lowest, so bytes 01 02 00 00 give 0x0201, which is 513.
    return  (fourByte[0] & 0xFF) | ((fourByte[1] & 0xFF) << 8) | (fourByte[2] & 0xFF) << 16 | (fourByte[3] & 0xFF) << 24;
  }
}
