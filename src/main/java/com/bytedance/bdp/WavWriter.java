/*
 * Serialises the fields into the 44-byte RIFF/WAVE header; callers must fill every field first,
 * since nothing here derives fileSize, byteRate or blockAlign from the others.
 */
package com.bytedance.bdp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * WAV 文件头构建，多字节字段按小端序写入
 */
public class WavWriter {

    // 资源交换文件标志 char[]：按顺序存储着"R"、"I"、"F"、"F"的ASCII码
    public static final char RIFF_ID[] = new char[]{'R', 'I', 'F', 'F'};
    // 波形文件标志 char[]：按顺序存储着"W"、"A"、"V"、"E"的ASCII码
    public static final char WAVE_ID[] = new char[]{'W', 'A', 'V', 'E'};
    // 波形格式标志 char[]：按顺序存储着"f"、"m"、"t"、0x20的ASCII码
    public static final char FMT_ID[] = new char[]{'f', 'm', 't', ' '};
    // 数据标志符 char[]：按顺序存储着"d"、"a"、"t"、"a"的ASCII码
    public static final char DATA_ID[] = new char[]{'d', 'a', 't', 'a'};
    // 从下一个地址开始到文件尾的总字节数 int
    public int fileSize;
    // fmt大小 int
    public int fmtChunkSize;
    // 采样率 int
    public int sampleRate;
    // 音频编码格式 short
    public short audioFormat;
    // 每帧字节数(blockAlign = numChannels*bitsPerSample/8) short
    public short blockAlign;
    // 声道数 1是单声道，2是双声道   short
    public short numChannels;
    // data大小 int
    public int dataSize;
    // 码率(byteRate = sampleRate*numChannels*bitsPerSample/8) int
    public int byteRate;
    // 每样本数据位数 short
    public short bitsPerSample;

    public final void writeInt(final ByteArrayOutputStream output, final int value) throws IOException {
        byte[] bytes = new byte[4];
        // Each shift pair isolates one byte, least significant first; e.g. 44100 (0xAC44) is
        // written as 0x44, 0xAC, 0x00, 0x00.
        bytes[0] = (byte) (value << 24 >> 24);
        bytes[1] = (byte) (value << 16 >> 24);
        bytes[2] = (byte) (value << 8 >> 24);
        bytes[3] = (byte) (value >> 24);

        output.write(bytes);
    }

    /**
     * Each char is narrowed to its low eight bits, which is exact for the ASCII tags above.
     */
    public final void writeTag(final ByteArrayOutputStream output, final char[] tag) {
        for (int i = 0; i < tag.length; i++) {
            output.write((byte) tag[i]);
        }
    }

    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // Write order follows the header layout: the RIFF tag, its size and the WAVE type, then
        // the fmt chunk with size, format, channels, rate, byte rate, block align and bits per
        // sample, and last the data tag and data size that come before the samples.
        writeTag(output, RIFF_ID);
        writeInt(output, fileSize);
        writeTag(output, WAVE_ID);
        writeTag(output, FMT_ID);
        writeInt(output, fmtChunkSize);
        writeShort(output, audioFormat);
        writeShort(output, numChannels);
        writeInt(output, sampleRate);
        writeInt(output, byteRate);
        writeShort(output, (short)blockAlign);
        writeShort(output, (short)bitsPerSample);
        writeTag(output, DATA_ID);
        writeInt(output, dataSize);

        output.flush();

        byte[] headerBytes = output.toByteArray();
        output.close();
        return headerBytes;
    }

    /**
     * Takes an int but writes only its low sixteen bits, low byte first; e.g. bitsPerSample 16
     * becomes 0x10, 0x00.
     */
    public final void writeShort(
            final ByteArrayOutputStream output, final int value) throws IOException {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) (value << 24 >> 24);
        bytes[1] = (byte) (value << 16 >> 24);

        output.write(bytes);
    }
}
