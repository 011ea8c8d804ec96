/*
 * Shortens stack traces by cutting runs of repeated frame blocks down to maxRepetitions copies.
 * process keeps the original array unless collapsing removed frames.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Collapses repeated sequences of stack trace elements with the following args:
 * - {@code maxRepetitions}: the maximum number of allowed repeated sequences.
 */
public class StackTraceCollapser implements StackTraceProcessor {

    private final int maxRepetitions;

    public StackTraceCollapser(int maxRepetitions) {
        this.maxRepetitions = maxRepetitions;
    }

    /**
     * Returns true when the block from start up to mid is repeated right after mid, and false if
     * that copy would run past the end. For A B A B with start 0 and mid 2, A,B is compared with
     * A,B and true is returned.
     */
    public static boolean isRepeatedSequence(StackTraceElement[] elements, int start, int mid) {
        int length = mid - start;
        int end = mid + length;
        if (end > elements.length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (!elements[start + i].equals(elements[mid + i])) {
                return false;
            }
        }
        return true;
    }

    public static StackTraceElement[] collapseRepetitions(StackTraceElement[] elements, int maxRepetitions) {

        // Maps each frame to the index where it was last seen, updated on every loop step.
        Map<StackTraceElement, Integer> seenElements = new HashMap<>();
        StackTraceElement[] output = new StackTraceElement[elements.length];
        int outputIndex = 0;
        // Counts copies of the current block kept so far, including the first.
        int currentRepetitionsCount = 1;
        int i = 0;
        while (i < elements.length) {
            StackTraceElement currentElement = elements[i];
            Integer lastOccurrenceIndex = seenElements.get(currentElement);
            seenElements.put(currentElement, i);
            // A frame seen earlier at j starts a repeat only if the whole block from j up to i
            // matches the frames that follow i.
            if ((lastOccurrenceIndex != null) && isRepeatedSequence(elements, lastOccurrenceIndex, i)) {
                int blockSize = i - lastOccurrenceIndex;
                // A value of 2 keeps the first block and one repeat; every later repeat is
                // dropped.
                if (currentRepetitionsCount < maxRepetitions) {
                    System.arraycopy(elements, i, output, outputIndex, blockSize);
                    outputIndex += blockSize;
                    currentRepetitionsCount++;
                }
                // Skips past the block. With maxRepetitions 1 and A B A B C, at i=2 the A B block
                // is dropped and i moves to 4, giving A B C.
                i += blockSize - 1;
            } else {
                output[outputIndex] = elements[i];
                outputIndex++;
                // Any frame that is not repeated ends the run, so the counter restarts.
                currentRepetitionsCount = 1;
            }
            i++;
        }
        // Trims the working buffer to the number of frames actually written.
        StackTraceElement[] result = new StackTraceElement[outputIndex];
        System.arraycopy(output, 0, result, 0, outputIndex);
        return result;
    }

    @Override
    public StackTraceElement[] process(StackTraceElement[] elements) {
        StackTraceElement[] collapsed = collapseRepetitions(elements, maxRepetitions);
        // If nothing was removed, the caller gets the original array back.
        if (collapsed.length < elements.length) {
            return collapsed;
        } else {
            return elements;
        }
    }
}
