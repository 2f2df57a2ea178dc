package com.test.quotegenerator.utils.gif;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a GIF and renders its frames in order (advance(), then getNextFrame()) onto a canvas of
 * the logical screen size, following each frame's disposal method.
 */
public class GifDecoder {
    private static final int[] PASS_START = {0, 4, 2, 1};
    private static final int[] PASS_STEP = {8, 8, 4, 2};

    public int width;
    public int height;

    private final List<Frame> frames = new ArrayList<>();
    private byte[] data;
    private int pos;
    private int current = -1;
    private int[] canvas;
    private int[] saved;

    private static class Frame {
        int x, y, w, h, disposal, dataStart;
        int delay = 100;
        int transparent = -1;
        boolean interlaced;
        int[] colors;
    }

    /** Reads the whole stream and closes it. */
    public void read(InputStream is, int contentLength) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(contentLength, 16384));
        byte[] chunk = new byte[16384];
        int n;
        while ((n = is.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        is.close();
        data = buffer.toByteArray();
        pos = 6; // "GIF89a"
        width = readShort();
        height = readShort();
        int packed = readByte();
        pos += 2;
        int[] globalColors = (packed & 0x80) != 0 ? readColors(packed) : null;
        Frame frame = new Frame();
        while (true) {
            int block = readByte();
            if (block == 0x2C) {
                frame.x = readShort();
                frame.y = readShort();
                frame.w = readShort();
                frame.h = readShort();
                packed = readByte();
                frame.interlaced = (packed & 0x40) != 0;
                frame.colors = (packed & 0x80) != 0 ? readColors(packed) : globalColors;
                frame.dataStart = pos;
                pos++;
                skipBlocks();
                frames.add(frame);
                frame = new Frame();
            } else if (block == 0x21) {
                if (readByte() == 0xF9) {
                    pos++;
                    packed = readByte();
                    frame.disposal = packed >> 2 & 7;
                    int delay = readShort();
                    // Shorter delays play at 100 ms, as viewers do.
                    frame.delay = delay < 2 ? 100 : delay * 10;
                    int transparent = readByte();
                    if ((packed & 1) != 0) {
                        frame.transparent = transparent;
                    }
                }
                skipBlocks();
            } else {
                break; // trailer, or the end of a damaged file
            }
        }
    }

    public int getFrameCount() {
        return frames.size();
    }

    /** In milliseconds. */
    public int getDelay(int frame) {
        return frames.get(frame).delay;
    }

    public void advance() {
        current = (current + 1) % frames.size();
    }

    public Bitmap getNextFrame() {
        Frame frame = frames.get(current);
        if (current == 0) {
            canvas = new int[width * height];
        } else {
            Frame previous = frames.get(current - 1);
            if (previous.disposal == 2) {
                for (int y = previous.y; y < Math.min(previous.y + previous.h, height); y++) {
                    for (int x = previous.x; x < Math.min(previous.x + previous.w, width); x++) {
                        canvas[y * width + x] = 0;
                    }
                }
            } else if (previous.disposal == 3 && saved != null) {
                canvas = saved;
            }
        }
        saved = frame.disposal == 3 ? canvas.clone() : null;

        int[] rows = new int[frame.h];
        if (frame.interlaced) {
            int r = 0;
            for (int pass = 0; pass < 4; pass++) {
                for (int y = PASS_START[pass]; y < frame.h; y += PASS_STEP[pass]) {
                    rows[r++] = y;
                }
            }
        } else {
            for (int r = 0; r < frame.h; r++) {
                rows[r] = r;
            }
        }
        byte[] indices = decodePixels(frame);
        for (int r = 0; r < frame.h; r++) {
            int y = frame.y + rows[r];
            for (int c = 0; c < frame.w && y < height && frame.x + c < width; c++) {
                int index = indices[r * frame.w + c] & 255;
                if (index != frame.transparent) {
                    canvas[y * width + frame.x + c] = frame.colors[index];
                }
            }
        }
        return Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888);
    }

    private byte[] decodePixels(Frame frame) {
        pos = frame.dataStart;
        int minCodeSize = readByte();
        ByteArrayOutputStream blocks = new ByteArrayOutputStream();
        int length;
        while ((length = readByte()) > 0 && pos + length <= data.length) {
            blocks.write(data, pos, length);
            pos += length;
        }
        byte[] in = blocks.toByteArray();

        byte[] pixels = new byte[frame.w * frame.h];
        int[] prefix = new int[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        int clear = 1 << minCodeSize;
        for (int i = 0; i < clear; i++) {
            suffix[i] = (byte) i;
        }
        int codeSize = minCodeSize + 1;
        int available = clear + 2;
        int old = -1;
        int first = 0;
        int bits = 0;
        int bitCount = 0;
        int p = 0;
        int n = 0;
        while (n < pixels.length) {
            while (bitCount < codeSize) {
                if (p == in.length) {
                    return pixels;
                }
                bits |= (in[p++] & 255) << bitCount;
                bitCount += 8;
            }
            int code = bits & ((1 << codeSize) - 1);
            bits >>>= codeSize;
            bitCount -= codeSize;
            if (code == clear) {
                codeSize = minCodeSize + 1;
                available = clear + 2;
                old = -1;
                continue;
            }
            if (code == clear + 1) {
                break;
            }
            if (old == -1) {
                pixels[n++] = suffix[code];
                old = code;
                first = code;
                continue;
            }
            int inCode = code;
            int top = 0;
            if (code >= available) {
                stack[top++] = (byte) first;
                code = old;
            }
            while (code >= clear) {
                stack[top++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code] & 255;
            stack[top++] = (byte) first;
            while (top > 0 && n < pixels.length) {
                pixels[n++] = stack[--top];
            }
            if (available < 4096) {
                prefix[available] = old;
                suffix[available] = (byte) first;
                available++;
                if (available == 1 << codeSize && codeSize < 12) {
                    codeSize++;
                }
            }
            old = inCode;
        }
        return pixels;
    }

    private int[] readColors(int packed) {
        int[] colors = new int[256];
        for (int i = 0; i < 2 << (packed & 7); i++) {
            colors[i] = 0xFF000000 | readByte() << 16 | readByte() << 8 | readByte();
        }
        return colors;
    }

    private void skipBlocks() {
        int length;
        while ((length = readByte()) > 0) {
            pos += length;
        }
    }

    private int readByte() {
        return pos < data.length ? data[pos++] & 255 : 0;
    }

    private int readShort() {
        return readByte() | readByte() << 8;
    }
}
