// Stand-in for the Obsalio push SDK's image loader (the SDK's core classes are not in the tree): a
// push's images are loaded with Glide; the slides of a carousel, slider or product discovery push are
// loaded together and kept until the push is opened or dismissed.
package com.obsalio;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ImageFetcher {

    private final Context context;
    private final Map<String, Bitmap> slideImages = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    ImageFetcher(Context context) {
        this.context = context;
    }

    public void loadBigPicture(String path, RequestListener<Bitmap> listener) {
        load(path, listener);
    }

    public void loadLargeIcon(String path, RequestListener<Bitmap> listener) {
        load(path, listener);
    }

    public void loadThumbnail(String path, RequestListener<Bitmap> listener) {
        load(path, listener);
    }

    public void loadCarouselImages(List<ObsalioCarouselObject> slides, Function0<Unit> done) {
        loadSlides(slides, done);
    }

    public void loadSliderImages(List<ObsalioCarouselObject> slides, Function0<Unit> done) {
        loadSlides(slides, done);
    }

    public void loadProductDiscoveryImages(List<ObsalioCarouselObject> slides, Function0<Unit> done) {
        loadSlides(slides, done);
    }

    /** A slide's loaded image, or null. */
    public Bitmap getSlideImage(String path) {
        return path != null ? slideImages.get(path) : null;
    }

    /** One push's notification is built at a time, so the kept slide images are all its. */
    public void clearImageCache(String pushId) {
        slideImages.clear();
    }

    private void load(String path, RequestListener<Bitmap> listener) {
        Glide.with(context).asBitmap().load(path).listener(listener).submit();
    }

    /** A slide whose image does not load is shown without it; done runs on the main thread. */
    private void loadSlides(List<ObsalioCarouselObject> slides, Function0<Unit> done) {
        executor.execute(() -> {
            if (slides != null) {
                for (ObsalioCarouselObject slide : slides) {
                    if (slide.getImagePath() != null) {
                        try {
                            slideImages.put(slide.getImagePath(), Glide.with(context).asBitmap().load(slide.getImagePath()).submit().get());
                        } catch (Exception e) {
                            NMSDKModule.getLogger().d("Slide image cannot be downloaded: " + slide.getImagePath());
                        }
                    }
                }
            }
            new Handler(Looper.getMainLooper()).post(done::invoke);
        });
    }
}
