package com.teltenia.tttj;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLegacyMatrix;

/**
 * Two flaws of Robolectric's plain (legacy) graphics that Android does not have, mended for the tests
 * that crop a picture (uCrop): apply with {@code @Config(shadows = {LegacyGraphics.Decoding.class,
 * LegacyGraphics.Transform.class})}.
 */
public final class LegacyGraphics {

    /** Decoding from a file descriptor closes it (Android reads it and leaves it open, where it was). */
    @Implements(BitmapFactory.class)
    public static class Decoding extends ShadowBitmapFactory {
        @Implementation
        protected static Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding, BitmapFactory.Options opts) {
            if (!fd.valid()) return ShadowBitmapFactory.decodeFileDescriptor(fd, outPadding, opts);
            try {
                // Not closed: closing a stream closes the descriptor it was made on.
                FileInputStream in = new FileInputStream(fd);
                long at = in.getChannel().position();
                byte[] bytes = in.readAllBytes();
                in.getChannel().position(at);
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A matrix set from itself becomes the identity (Android keeps it as it is). */
    @Implements(Matrix.class)
    public static class Transform extends ShadowLegacyMatrix {
        @Implementation
        @Override
        protected void set(Matrix src) {
            if (src == null || Shadow.extract(src) != this) super.set(src);
        }
    }
}
