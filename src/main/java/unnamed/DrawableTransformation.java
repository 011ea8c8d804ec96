/*
 * Lets a bitmap Transformation run on Drawable resources. transform converts the drawable to a
 * bitmap resource and applies the wrapped transformation. Any new bitmap is then wrapped back into
 * a drawable resource. The cache key, equality and hash all come from the wrapped transformation
 * alone, so the required flag does not affect them.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public class DrawableTransformation implements Transformation {
    /**
     * When true, a drawable that cannot be converted to a bitmap is a failure; when false, the
     * input resource is returned unchanged.
     */
    public final boolean required;
    public final Transformation transformation;

    public DrawableTransformation(Transformation transformation, boolean required) {
        this.transformation = transformation;
        this.required = required;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.transformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public Resource transform(Context context, Resource resource, int width, int height) {
        BitmapPool bitmapPool = com.bumptech.glide.a.e(context).h();
        Drawable drawable = (Drawable) resource.get();
        Resource bitmapResource = DrawableToBitmapConverter.convert(bitmapPool, drawable, width, height);
        if (bitmapResource != null) {
            Resource transformed = this.transformation.transform(context, bitmapResource, width, height);
            // If the wrapped transformation gave back the same bitmap resource, nothing changed:
            // the temporary bitmap resource is recycled and the original drawable resource is
            // returned.
            if (!transformed.equals(bitmapResource)) {
                return toDrawableResource(context, transformed);
            }
            transformed.recycle();
            return resource;
        } else if (!this.required) {
            return resource;
        } else {
            // For a required transformation, a failed conversion goes to ConversionErrors.fail
            // with the drawable in the message, and null is returned after that call.
            ConversionErrors.fail("Unable to convert ", drawable, " to a Bitmap");
            return null;
        }
    }

    public Transformation asTransformation() {
        return this;
    }

    public final Resource toDrawableResource(Context context, Resource resource) {
        return BitmapDrawableResources.obtain(context.getResources(), resource);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DrawableTransformation) {
            return this.transformation.equals(((DrawableTransformation) obj).transformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.transformation.hashCode();
    }
}
