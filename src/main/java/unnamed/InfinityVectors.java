/*
 * Holds shared animation vectors of one to four dimensions filled with positive or negative
 * infinity, each exposed through a getter, plus factories for float animatable values.
 * createFloatPairDefault follows a defaults-mask pattern. It may swap the threshold for 0.01 and
 * then delegates to createFloatPair, which builds the value with the float vector converter.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector3D;
import androidx.compose.animation.core.AnimationVector4D;

public abstract class InfinityVectors {
   /**
    * Each vector is created once at class load and handed to every caller, so a change made to one
    * through its setters is seen everywhere.
    */
   public static final AnimationVector1D POS_INF_1D = AnimationVectors.vector1D(Float.POSITIVE_INFINITY);
   public static final AnimationVector2D POS_INF_2D = AnimationVectors.vector2D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
   public static final AnimationVector3D POS_INF_3D = AnimationVectors.vector3D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
   public static final AnimationVector4D POS_INF_4D = AnimationVectors.vector4D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
   /**
    * Negative counterparts, built the same way with every component at negative infinity.
    */
   public static final AnimationVector1D NEG_INF_1D = AnimationVectors.vector1D(Float.NEGATIVE_INFINITY);
   public static final AnimationVector2D NEG_INF_2D = AnimationVectors.vector2D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
   public static final AnimationVector3D NEG_INF_3D = AnimationVectors.vector3D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
   public static final AnimationVector4D NEG_INF_4D = AnimationVectors.vector4D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

   /**
    * Passes value and threshold straight to AnimatableValue, pairing them with the float vector
    * converter.
    */
   public static final AnimatableValue createFloatPair(float value, float threshold) {
      return new AnimatableValue(value, VectorConverters.getFloatConverter(FloatCompanion.INSTANCE), threshold, null, 8, null);
   }

   // Uses 0.01 as the threshold when bit 2 of mask is set.
   public static AnimatableValue createFloatPairDefault(float value, float threshold, int mask, Object marker) {
      // Example: mask 2 with threshold 0.5 yields 0.01; mask 0 keeps 0.5; marker is never read.
      if ((mask & 2) != 0) {
         threshold = 0.01F;
      }

      return createFloatPair(value, threshold);
   }

   /**
    * These getters return the same shared instances as the fields, not copies.
    */
   public static final AnimationVector1D getNegInfinity1D() {
      return NEG_INF_1D;
   }

   public static final AnimationVector2D getNegInfinity2D() {
      return NEG_INF_2D;
   }

   public static final AnimationVector3D getNegInfinity3D() {
      return NEG_INF_3D;
   }

   public static final AnimationVector4D getNegInfinity4D() {
      return NEG_INF_4D;
   }

   public static final AnimationVector1D getPosInfinity1D() {
      return POS_INF_1D;
   }

   public static final AnimationVector2D getPosInfinity2D() {
      return POS_INF_2D;
   }

   public static final AnimationVector3D getPosInfinity3D() {
      return POS_INF_3D;
   }

   public static final AnimationVector4D getPosInfinity4D() {
      return POS_INF_4D;
   }
}
