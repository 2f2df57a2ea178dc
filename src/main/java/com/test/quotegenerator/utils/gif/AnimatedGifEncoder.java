/*
 * Callers use start, then setDelay and setRepeat, then addFrame for each frame, then finish. The
 * first addFrame writes the header and the loop extension, so repeat must be set before it, while
 * delay is read again for each frame. For each frame, pixels are reduced to 15-bit bins, the table
 * and the bin-to-entry map are built, and writeLzw emits the codes through writeCode, writeByte
 * and flushBlock, which share the bit and block fields.
 */
package com.test.quotegenerator.utils.gif;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Writes a looping GIF89a. Every frame gets its own 256-colour table (its most frequent colours,
 * 5 bits per channel) and LZW-compressed pixels. The first frame sets the size; other frames are
 * scaled to it. Translucent pixels are blended over white.
 */
public class AnimatedGifEncoder {
    /**
     * Larger than the 3838 codes a table can hold between clears, so linear probing always finds a
     * free slot.
     */
    private static final int HASH_SIZE = 5003;

    private OutputStream out;
    private int width;
    private int height;
    private int delay;
    private int repeat;

    /**
     * Holds the bytes waiting for the current sub-block; bits holds the code bits not yet forming
     * a byte, and codeSize is the current code width, from 9 to 12.
     */
    private final byte[] block = new byte[255];
    private int blockLength;
    private int bits;
    private int bitCount;
    private int codeSize;

    public void start(OutputStream os) {
        out = new BufferedOutputStream(os);
    }

    public void setDelay(int ms) {
        // GIF delays are in hundredths of a second: 45 ms gives 4.5, which rounds to 5.
        delay = Math.round(ms / 10f);
    }

    /** The number of extra plays; 0 loops forever. */
    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void addFrame(Bitmap frame) throws IOException {
        if (width == 0) {
            width = frame.getWidth();
            height = frame.getHeight();
            out.write("GIF89a".getBytes());
            writeShort(width);
            writeShort(height);
            out.write(new byte[]{0, 0, 0}); // no global colour table
            // The NETSCAPE2.0 application extension: a sub-block of 3 bytes, id 1, the 16-bit
            // repeat count, then a terminator.
            out.write(new byte[]{0x21, (byte) 0xFF, 11});
            out.write("NETSCAPE2.0".getBytes());
            out.write(new byte[]{3, 1});
            writeShort(repeat);
            out.write(0);
        }
        if (frame.getWidth() != width || frame.getHeight() != height) {
            frame = Bitmap.createScaledBitmap(frame, width, height, true);
        }
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] count = new int[32768];
        long[][] sums = new long[3][32768];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int a = c >>> 24;
            // Blends over white: a = 128 and r = 0 give 0 + 127 = 127, and a = 0 gives 255.
            int r = (c >> 16 & 255) * a / 255 + 255 - a;
            int g = (c >> 8 & 255) * a / 255 + 255 - a;
            int b = (c & 255) * a / 255 + 255 - a;
            // r 255, g 0 and b 8 give 31 << 10 | 0 | 1 = 31745, and the pixel now holds its bin.
            int bin = (r >> 3) << 10 | (g >> 3) << 5 | b >> 3;
            pixels[i] = bin;
            count[bin]++;
            sums[0][bin] += r;
            sums[1][bin] += g;
            sums[2][bin] += b;
        }
        long[] used = new long[32768];
        int usedCount = 0;
        for (int bin = 0; bin < 32768; bin++) {
            if (count[bin] > 0) {
                // The count sits above the 15 bin bits, so the ascending sort orders by frequency
                // and breaks ties by bin.
                used[usedCount++] = (long) count[bin] << 15 | bin;
            }
        }
        Arrays.sort(used, 0, usedCount);
        // The mean colour of each used bin, most frequent last; the last 256 make the table.
        int[][] mean = new int[usedCount][3];
        for (int u = 0; u < usedCount; u++) {
            int bin = (int) (used[u] & 0x7FFF);
            for (int k = 0; k < 3; k++) {
                mean[u][k] = (int) (sums[k][bin] / count[bin]);
            }
        }
        // Entry 0 is the most frequent bin's mean. Entries past colors stay zero, because the
        // descriptor always declares 256.
        int colors = Math.min(usedCount, 256);
        byte[] table = new byte[768];
        for (int j = 0; j < colors; j++) {
            for (int k = 0; k < 3; k++) {
                table[j * 3 + k] = (byte) mean[usedCount - 1 - j][k];
            }
        }
        int[] map = new int[32768];
        for (int u = 0; u < usedCount; u++) {
            int bestDistance = Integer.MAX_VALUE;
            // Picks the nearest entry by squared RGB distance, and the search stops at a zero
            // distance.
            for (int j = 0; j < colors && bestDistance > 0; j++) {
                int[] c = mean[usedCount - 1 - j];
                int distance = 0;
                for (int k = 0; k < 3; k++) {
                    distance += (c[k] - mean[u][k]) * (c[k] - mean[u][k]);
                }
                if (distance < bestDistance) {
                    bestDistance = distance;
                    map[(int) (used[u] & 0x7FFF)] = j;
                }
            }
        }

        out.write(new byte[]{0x21, (byte) 0xF9, 4, 0}); // graphic control: no disposal, opaque
        writeShort(delay);
        out.write(new byte[]{0, 0});
        out.write(0x2C);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0x87); // local colour table of 256 entries
        out.write(table);
        writeLzw(pixels, map);
    }

    public void finish() throws IOException {
        out.write(0x3B);
        // Closing the buffered stream also closes the stream given to start.
        out.close();
    }

    /** LZW with 8-bit roots, codes up to 12 bits and a clear code when the table is full. */
    private void writeLzw(int[] bins, int[] map) throws IOException {
        // Minimum code size 8: clear is 256, end is 257, and new codes start at 258, 9 bits wide
        // at first.
        out.write(8);
        int[] keys = new int[HASH_SIZE];
        int[] codes = new int[HASH_SIZE];
        codeSize = 9;
        int next = 258;
        writeCode(256);
        int prefix = map[bins[0]];
        for (int i = 1; i < bins.length; i++) {
            int k = map[bins[i]];
            // Adds 1 so that 0 marks an empty slot: prefix 300 and pixel 5 give 76806.
            int key = (prefix << 8 | k) + 1;
            int h = key % HASH_SIZE;
            while (keys[h] != 0 && keys[h] != key) {
                h = (h + 1) % HASH_SIZE;
            }
            if (keys[h] == key) {
                prefix = codes[h];
                continue;
            }
            writeCode(prefix);
            if (next < 4096) {
                keys[h] = key;
                codes[h] = next;
                // The decoder adds this entry one code later and widens when it does.
                if (next == 1 << codeSize) {
                    codeSize++;
                }
                next++;
            } else {
                // The table is full: after the clear code both sides restart with 9-bit codes from
                // 258.
                writeCode(256);
                Arrays.fill(keys, 0);
                codeSize = 9;
                next = 258;
            }
            prefix = k;
        }
        writeCode(prefix);
        writeCode(257);
        // Pads the last partial byte, and the reset lets the next frame start on a byte boundary.
        if (bitCount > 0) {
            writeByte(bits);
        }
        bits = 0;
        bitCount = 0;
        if (blockLength > 0) {
            flushBlock();
        }
        out.write(0);
    }

    private void writeCode(int code) throws IOException {
        bits |= code << bitCount;
        bitCount += codeSize;
        while (bitCount >= 8) {
            writeByte(bits);
            bits >>>= 8;
            bitCount -= 8;
        }
    }

    private void writeByte(int b) throws IOException {
        block[blockLength++] = (byte) b;
        // A sub-block holds at most 255 bytes and is written after its length.
        if (blockLength == 255) {
            flushBlock();
        }
    }

    private void flushBlock() throws IOException {
        out.write(blockLength);
        out.write(block, 0, blockLength);
        blockLength = 0;
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 255);
        out.write(value >> 8 & 255);
    }
}
