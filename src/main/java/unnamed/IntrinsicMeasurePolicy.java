/*
 * Measure policy whose default intrinsic-size methods reuse the single measure method. Each
 * default wraps every child in a DefaultIntrinsicMeasurable tagged min or max and width or height.
 * It then builds constraints that set only the given cross-axis size and reads the matching
 * dimension from the measure result. Implementations supply only measure_3p2s80s; the four
 * defaults differ in the min or max tag, the axis, and which bound is set.
 */
package unnamed;

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.IntrinsicsMeasureScope;
import androidx.compose.ui.layout.MeasureScope;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy {
   /**
    * Every default below calls this with wrapped children and an IntrinsicsMeasureScope carrying
    * the caller's layout direction.
    */
   MeasureResult measure_3p2s80s(MeasureScope scope, List measurables, long constraints);

   default int minIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height) {
      // Sized to the child count; an empty child list still leads to one measure call.
      ArrayList wrapped = new ArrayList<>(measurables.size());
      int size = measurables.size();
      for (int index = 0; index < size; index++) {
         // The cast requires each element to be an IntrinsicMeasurable; any other type throws
         // ClassCastException.
         IntrinsicMeasurable measurable = (IntrinsicMeasurable) measurables.get(index);
         wrapped.add(new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width));
      }

      // Mask 7 keeps the defaults for every bound except the max height.
      long constraints = Constraints2.create(0, 0, 0, height, 7, null);
      // Only the width of the result is returned; the given height reaches the children solely as
      // the max height bound.
      return measure_3p2s80s(new IntrinsicsMeasureScope(scope, scope.getLayoutDirection()), wrapped, constraints).getWidth();
   }

   default int minIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width) {
      ArrayList wrapped = new ArrayList<>(measurables.size());
      int size = measurables.size();
      for (int index = 0; index < size; index++) {
         IntrinsicMeasurable measurable = (IntrinsicMeasurable) measurables.get(index);
         wrapped.add(new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height));
      }

      // Mask 13 keeps the defaults for every bound except the max width.
      long constraints = Constraints2.create(0, width, 0, 0, 13, null);
      return measure_3p2s80s(new IntrinsicsMeasureScope(scope, scope.getLayoutDirection()), wrapped, constraints).getHeight();
   }

   default int maxIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height) {
      ArrayList wrapped = new ArrayList<>(measurables.size());
      int size = measurables.size();
      for (int index = 0; index < size; index++) {
         IntrinsicMeasurable measurable = (IntrinsicMeasurable) measurables.get(index);
         wrapped.add(new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width));
      }

      // Same max-height-only constraints as minIntrinsicWidth; only the Max tag on the wrappers
      // differs.
      long constraints = Constraints2.create(0, 0, 0, height, 7, null);
      return measure_3p2s80s(new IntrinsicsMeasureScope(scope, scope.getLayoutDirection()), wrapped, constraints).getWidth();
   }

   default int maxIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width) {
      ArrayList wrapped = new ArrayList<>(measurables.size());
      int size = measurables.size();
      for (int index = 0; index < size; index++) {
         IntrinsicMeasurable measurable = (IntrinsicMeasurable) measurables.get(index);
         wrapped.add(new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height));
      }

      // Same max-width-only constraints as minIntrinsicHeight, with children tagged Max instead of
      // Min.
      long constraints = Constraints2.create(0, width, 0, 0, 13, null);
      return measure_3p2s80s(new IntrinsicsMeasureScope(scope, scope.getLayoutDirection()), wrapped, constraints).getHeight();
   }
}
