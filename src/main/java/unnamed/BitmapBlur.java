/*
 * Callers configure a BlurBuilder and call execute. It either returns a result from the shared
 * cache right away, or runs blur on the thread-pool executor and reports back through
 * BlurCallback. blur shrinks the source and then runs boxPass twice, rows first and columns
 * second, passing the data between two int buffers. cancel reaches only the task started by the
 * latest execute.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * Blurs a bitmap off the main thread: a box blur over a quarter-size copy. Results can be kept
 * per cache key for the process lifetime.
 */
public final class BitmapBlur {

    /**
     * Shared by all builders. Without a sizeOf override, LruCache counts entries, so at most four
     * blurred bitmaps are kept and the least recently used one is evicted.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(4);

    public interface BlurCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    public static class BlurBuilder {
        private final Bitmap source;
        private String cacheKey;
        private float radius = 1f;
        private boolean useCache;
        private AsyncTask<Void, Void, Bitmap> task;

        public BlurBuilder(Bitmap source) {
            this.source = source;
        }

        public BlurBuilder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public BlurBuilder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public BlurBuilder setUseCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        /**
         * A cached result is delivered at once; otherwise the callback runs on the main thread
         * unless cancel was called first.
         */
        public BlurBuilder execute(final BlurCallback callback) {
            // The key is used only when caching is on and a key was set; a null key skips both
            // this lookup and the store in onPostExecute.
            final String key = useCache ? cacheKey : null;
            Bitmap cached = key != null ? CACHE.get(key) : null;
            if (cached != null) {
                // Runs synchronously on the caller's thread and leaves task unset, so a later
                // cancel does nothing.
                callback.onSuccess(cached);
                return this;
            }
            task = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    try {
                        // The radius is rounded and raised to at least 1: 0.3 gives 1 and 2.6
                        // gives 3.
                        return blur(source, Math.max(1, Math.round(radius)));
                    } catch (OutOfMemoryError e) {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    if (bitmap == null) {
                        callback.onFailure();
                        return;
                    }
                    if (key != null) {
                        CACHE.put(key, bitmap);
                    }
                    callback.onSuccess(bitmap);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return this;
        }

        public void cancel() {
            if (task != null) {
                // With false a running blur may finish, but AsyncTask then skips onPostExecute, so
                // neither callback fires and nothing is cached.
                task.cancel(false);
            }
        }
    }

    static Bitmap blur(Bitmap source, int radius) {
        // Shrinking to a quarter, at least 1 pixel per side, cuts the work: a 400x300 source
        // becomes 100x75 and a 3x3 source becomes 1x1.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 4),
                Math.max(1, source.getHeight() / 4), true);
        int w = small.getWidth(), h = small.getHeight();
        int[] pixels = new int[w * h], tmp = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        boxPass(pixels, tmp, w, h, radius, 1, w);
        // The second pass swaps the roles: len is the height, step w walks down a column, stride 1
        // moves to the next column, and the result lands back in pixels.
        boxPass(tmp, pixels, h, w, radius, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each channel over 2 * radius + 1 neighbours along lines of len pixels; step is the
     * index distance between neighbours, stride between lines.
     */
    private static void boxPass(int[] in, int[] out, int len, int lines, int radius, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only the pixels taken, so with
                // radius 2, pixel 0 averages pixels 0 to 2 (n = 3).
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would make opaque
                    // pixels negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                // Integer division truncates each average: 10 + 11 + 11 over 3 gives 10.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
