package com.google.android.api;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link ResourceDecoder} that obtains bitmaps from {@link InputStream}s.
 */
public final class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap>
{

    private final SourceDecoder decoder;

    public StreamBitmapDecoder() {

        decoder = new SourceDecoder();
    }

    @Override
    public DecodedResource<Bitmap> decode(InputStream source, int width, int height, DecodeOptions options)
            throws IOException {

        // the stream is read into a buffer so ImageDecoder can use it as a source
        ImageDecoder.Source imageSource = ImageDecoder.createSource(StreamUtils.toByteBuffer(source));

        return decoder.decode(imageSource, width, height, options);
    }

    @Override
    public boolean canDecode(InputStream source, DecodeOptions options) {

        return true;
    }

}
