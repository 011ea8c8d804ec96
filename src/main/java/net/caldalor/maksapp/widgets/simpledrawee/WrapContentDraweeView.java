/*
 * Sizes a Fresco image view from the loaded image's own proportions. setImageURI builds a
 * controller that carries a listener, and when an intermediate or final image is set, that
 * listener passes its ImageInfo to updateViewSize. That method sets the view's aspect ratio, so a
 * view with one fixed dimension gets its other dimension from the image.
 */
package net.caldalor.maksapp.widgets.simpledrawee;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

@SuppressWarnings("WeakerAccess")
public class WrapContentDraweeView extends SimpleDraweeView {

  //region CLASS CONSTRUCTORS

  public WrapContentDraweeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  //endregion CLASS CONSTRUCTORS

  //region PUBLIC METHODS

  @Override
  public void setImageURI(Uri uri, Object caller) {
    // Attaches controllerListener so that every image loaded through this method resizes the view;
    // the cast assumes the builder is Fresco's pipeline builder.
    final PipelineDraweeControllerBuilder controllerBuilder = ((PipelineDraweeControllerBuilder) getControllerBuilder())
        .setControllerListener(controllerListener)
        .setCallerContext(caller);

    // Passing the current controller lets Fresco reuse it rather than create a new one.
    setController(controllerBuilder.setUri(uri)
        .setOldController(getController())
        .build());
  }

  //endregion PUBLIC METHODS

  //region HELPER METHODS

  public void updateViewSize(@Nullable ImageInfo imageInfo) {
    if (imageInfo != null) {
      // Width over height as a float, e.g. an 800×400 image gives 2.0; the cast avoids integer
      // division, which would give 0 for a 400×800 image.
      setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
    }
  }

  //endregion HELPER METHODS

  //region CALLBACKS

  public final ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, Animatable animatable) {
      updateViewSize(imageInfo);
    }

    @Override
    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
      // Also resizing on intermediate images lets progressive loads show the right proportions
      // before the final image arrives.
      updateViewSize(imageInfo);
    }
  };

  //endregion CALLBACKS
}
