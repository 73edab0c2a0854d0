package brivirex.Nijitsuribori;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.FileOutputStream;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The host's part of a SurfaceView: a surface that is a Bitmap of the view's size. Robolectric's
 * own holder hands out no canvas and never reports the surface as created.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {
    private final BitmapHolder holder = new BitmapHolder();
    private volatile boolean released;

    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** The surface now exists: the registered callbacks are told so, as the window would. */
    public void create() {
        released = false;
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /**
     * The surface is gone before the view is told, as when the app leaves while a frame is drawn:
     * lockCanvas hands out no canvas until create().
     */
    public void release() {
        released = true;
    }

    /** How many frames the view has posted. */
    public int frames() {
        return holder.frames;
    }

    /** A copy of the last posted frame. */
    public Bitmap frame() {
        holder.lock.lock();
        try {
            return holder.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        } finally {
            holder.lock.unlock();
        }
    }

    public void savePng(String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private class BitmapHolder extends FakeSurfaceHolder {
        final ReentrantLock lock = new ReentrantLock();
        Bitmap bitmap;
        volatile int frames;

        @Override
        public Canvas lockCanvas() {
            if (released) {
                return null;
            }
            lock.lock();
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(realView.getWidth(), realView.getHeight(), Bitmap.Config.ARGB_8888);
            }
            return new Canvas(bitmap);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            frames++;
            lock.unlock();
        }
    }
}
