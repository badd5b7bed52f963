// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif), whose native decoder
// cannot load on the JVM: shows the first frame of the GIF, decoded with BitmapFactory.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class GifDrawable extends Drawable {
    private final Bitmap firstFrame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    public GifDrawable(Resources res, int id) {
        firstFrame = BitmapFactory.decodeResource(res, id);
    }

    @Override
    public void draw(Canvas canvas) {
        if (firstFrame != null) {
            canvas.drawBitmap(firstFrame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return firstFrame != null ? firstFrame.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return firstFrame != null ? firstFrame.getHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
