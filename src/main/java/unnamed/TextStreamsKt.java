/*
 * Reader helpers: readText drains a Reader into a String via copyTo, and forEachLine feeds each
 * line to a callback, then closes the reader whether or not the callback throws.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;

public abstract class TextStreamsKt {
    public static final String readText(Reader reader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        copyTo$default(reader, stringWriter, 0, 2, null);
        String stringWriter2 = stringWriter.toString();
        return stringWriter2;
    }

    /**
     * Bit 2 of the mask marks the buffer size as omitted and substitutes 8192 chars; readText
     * passes mask 2, so the 0 it sends is replaced.
     */
    public static long copyTo$default(Reader reader, Writer writer, int i, int i2, Object obj) throws IOException {
        if ((i2 & 2) != 0) {
            i = 8192;
        }
        return copyTo(reader, writer, i);
    }

    /**
     * Reads until read returns a negative count, writing each chunk and summing the lengths to
     * return the total chars copied.
     */
    public static final long copyTo(Reader reader, Writer out, int i) throws IOException {
        char[] cArr = new char[i];
        int read = reader.read(cArr);
        long j = 0;
        while (read >= 0) {
            out.write(cArr, 0, read);
            j += read;
            read = reader.read(cArr);
        }
        return j;
    }

    public static final void forEachLine(Reader reader, Function1 function1) {
        BufferedReader buffered;
        // An existing BufferedReader is used as is; any other reader is wrapped with an 8192-char
        // buffer.
        if (reader instanceof BufferedReader) {
            buffered = (BufferedReader) reader;
        } else {
            buffered = new BufferedReader(reader, 8192);
        }
        try {
            for (Iterator iterator = lineSequence(buffered).iterator(); iterator.hasNext();) {
                function1.invoke(iterator.next());
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(buffered, e);
            }
        }
        CloseableKt.closeFinally(buffered, null);
    }

    /**
     * constrainOnce allows the line sequence to be iterated only once, since iterating consumes
     * the reader.
     */
    public static final Sequence lineSequence(BufferedReader bufferedReader) {
        return SequencesKt.constrainOnce(new LinesSequence(bufferedReader));
    }
}
