package com.google.android.api;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link ResourceDecoder} that obtains bitmaps from {@link InputStream}s.
 */
public final class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap>
{

    private final BitmapImageDecoderResourceDecoder decoder;

    public StreamBitmapDecoder() {

        decoder = new BitmapImageDecoderResourceDecoder();
    }

    @Override
    public Resource<Bitmap> decode(InputStream source, int width, int height, Options options)
            throws IOException {

        // the stream is read into a buffer so ImageDecoder can use it as a source
        ImageDecoder.Source imageSource = ImageDecoder.createSource(ByteBufferUtil.fromStream(source));

        return decoder.decode(imageSource, width, height, options);
    }

    @Override
    public boolean handles(InputStream source, Options options) {

        return true;
    }

}
