/*
 * A custom View that shows frames taken from an Image. Each onDraw turns the current image into
 * bitmap: on API 29 and later it wraps the image's hardware buffer, and earlier it copies a
 * single-plane buffer into an ARGB_8888 bitmap kept between draws. The bitmap is then drawn at the
 * view's top-left corner. bitmap and image are the state shared between drawing and recycle(),
 * which closes the image.
 */
package app.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.hardware.HardwareBuffer;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.view.Surface;
import android.view.View;

import renderer.Renderer;

import java.nio.ByteBuffer;

@TargetApi(19)
public class ImageFrameView extends View {

    /**
     * Holds the last frame drawn; on older APIs it is reused while its size matches, and it is
     * drawn even when image is null.
     */
    public Bitmap bitmap;
    /**
     * The source frame, read on every draw and closed by recycle().
     */
    public Image image;
    public boolean attached;

    public ImageFrameView(Context context) {
        super(context);
    }

    public ImageReader getImageReader() {
        return null;
    }

    public Surface getSurface() {
        throw null;
    }

    public final void recycle() {
        if (!attached) return;
        setAlpha(0f);
        if (attached) {
            throw null;
        }
        bitmap = null;
        if (image != null) {
            image.close();
            image = null;
        }
        invalidate();
        attached = false;
    }

    public Renderer getAttachedRenderer() {
        return null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (image != null) {

            // On API 29 and later a new bitmap wraps the buffer on every draw, so nothing is
            // reused.
            if (Build.VERSION.SDK_INT >= 29) {
                HardwareBuffer buffer = image.getHardwareBuffer();
                bitmap = Bitmap.wrapHardwareBuffer(buffer, ColorSpace.get(ColorSpace.Named.SRGB));
                buffer.close();
            } else {
                Image.Plane[] planes = image.getPlanes();
                // Only single-plane images are copied; any other image leaves bitmap as it was.
                if (planes.length == 1) {
                    Image.Plane plane = planes[0];
                    int rowStride = plane.getRowStride();
                    int pixlStride = plane.getPixelStride();
                    // Taking the width from the row stride counts padding pixels, so each bitmap
                    // row lines up with one buffer row: rowStride 4160 with pixelStride 4 gives
                    // 1040 even when the image is 1024 wide.
                    int w = rowStride / pixlStride;
                    int h = image.getHeight();
                    if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
                        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    }
                    ByteBuffer buff = plane.getBuffer();
                    // The buffer is rewound so the copy starts at its first byte, whatever
                    // position an earlier read left.
                    buff.rewind();
                    // The last row usually carries no padding, so the buffer can be shorter than
                    // the padded bitmap: it is then copied into one of the bitmap's size first.
                    if (buff.remaining() < bitmap.getByteCount()) {
                        ByteBuffer padded = ByteBuffer.allocate(bitmap.getByteCount());
                        padded.put(buff);
                        padded.rewind();
                        buff = padded;
                    }
                    bitmap.copyPixelsFromBuffer(buff);
                }
            }
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0f, 0f, null);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        throw null;
    }
}
