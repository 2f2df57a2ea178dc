/*
 * Reads a GIF with Glide's standard decoder, backed by a bitmap pool that keeps nothing, and
 * copies the header's frame size into public fields after each read.
 */
package com.test.quotegenerator.utils.gif;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.InputStream;

/**
 * Glide's GIF decoder, with the frame size in the fields PostCardRenderer reads.
 */
public class GifDecoder extends StandardGifDecoder {
    public int width;
    public int height;

    public GifDecoder() {
        super(new GifBitmapProvider(new BitmapPoolAdapter()));
    }

    @Override
    public int read(InputStream is, int contentLength) {
        int status = super.read(is, contentLength);
        width = getWidth();
        height = getHeight();
        return status;
    }
}
