/*
 * A Kotlin function type mapping one object argument to an object result.
 */
package unnamed;

import kotlin.Function;

public interface ObjectFunction extends Function {
    Object invoke(Object from);
}
