/*
 * Scroll callbacks return a zero offset directly. Fling callbacks delegate to the static helpers,
 * which box a zero velocity and return it without using the continuation.
 */
package unnamed;

/**
 * Nested scroll callbacks whose defaults consume nothing.
 */
public interface NestedScrollHandler {
   static Object defaultPostFling(NestedScrollHandler handler, long consumed, long available, CoroutineContinuation continuation) {
      return VelocityValue.box(VelocityValue.Companion.getZero());
   }

   /**
    * handler, available and continuation are not read; the result is always a boxed zero velocity.
    */
   static Object defaultPreFling(NestedScrollHandler handler, long available, CoroutineContinuation continuation) {
      return VelocityValue.box(VelocityValue.Companion.getZero());
   }

   default Object onPostFling_RZ2iAVY(long consumed, long available, CoroutineContinuation continuation) {
      return defaultPostFling(this, consumed, available, continuation);
   }

   /**
    * consumed, available and source are ignored; only the zero offset comes back.
    */
   default long onPostScroll_DzOQY0M(long consumed, long available, int source) {
      return OffsetValue.Companion.getZero();
   }

   default Object onPreFling_QWom1Mo(long available, CoroutineContinuation continuation) {
      return defaultPreFling(this, available, continuation);
   }

   default long onPreScroll_OzD1aCk(long available, int source) {
      return OffsetValue.Companion.getZero();
   }
}
