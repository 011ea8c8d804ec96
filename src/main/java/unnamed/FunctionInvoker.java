package unnamed;

/**
 * Wraps one BinaryFunction and is itself one, so it can stand in wherever the wrapped function was
 * used.
 */
public final class FunctionInvoker implements BinaryFunction {
    public final BinaryFunction function;

    public FunctionInvoker(BinaryFunction function) {
        this.function = function;
    }

    // The first argument is only checked; the wrapped call gets null in its place.
    @Override
    public final Object invoke(Object first, Object second) {
        ReceiverChecks.check(first);
        return FunctionCalls.call(this.function, null, second);
    }
}
