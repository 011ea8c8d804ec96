/*
 * Creates an InputMerger by reflectively calling the no-argument constructor of a class named at
 * runtime, logging problems under a prefixed "InputMerger" tag.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.InputMerger;

public abstract class InputMergerUtils {
    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("InputMerger");
        tag.getClass();
        TAG = tag;
    }

    public static final InputMerger createInputMerger(String className) {
        InputMerger inputMerger;
        className.getClass();
        try {
            Object newInstance = Class.forName(className).getDeclaredConstructor(null).newInstance(null);
            newInstance.getClass();
            inputMerger = (InputMerger) newInstance;
        } catch (Exception e) {
            Logger.get().error(TAG, "Trouble instantiating " + className, e);
            inputMerger = null;
        }
        return inputMerger;
    }
}
