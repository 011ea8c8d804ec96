/*
 * Runs the block on a fresh SpecBuilder and returns what that builder builds.
 */
package unnamed;

public abstract class BuildersKt {
   public static final Spec build(SingleArgFunction block) {
      block.getClass();
      SpecBuilder builder = new SpecBuilder();
      block.invoke(builder);
      return builder.build();
   }
}
