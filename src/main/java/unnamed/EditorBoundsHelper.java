/*
 * Sets one bounds rectangle as both the editor bounds and the handwriting bounds on a
 * CursorAnchorInfo builder, returning that same builder for chaining.
 */
package unnamed;

import android.view.inputmethod.CursorAnchorInfo;

public final class EditorBoundsHelper {
   public static final EditorBoundsHelper INSTANCE = new EditorBoundsHelper();

   public static final CursorAnchorInfo.Builder withEditorBounds(CursorAnchorInfo.Builder builder, BoundsRect bounds) {
      builder.setEditorBoundsInfo(EditorBoundsInfos.newBuilder().setEditorBounds(RectConversions.toRectF(bounds)).setHandwritingBounds(RectConversions.toRectF(bounds)).build());

      return builder;
   }
}
