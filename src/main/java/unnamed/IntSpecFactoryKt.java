package unnamed;

public abstract class IntSpecFactoryKt {
   public static final IntSpec createSpec(int value) {
      return new DefaultIntSpec(value);
   }

   // Uses 2 as the value when bit 1 of mask is set.
   public static IntSpec createSpecDefault(int value, int mask, Object marker) {
      // Only bit 1 counts; with it set, value becomes 2.
      if ((mask & 1) != 0) {
         value = 2;
      }

      return createSpec(value);
   }
}
