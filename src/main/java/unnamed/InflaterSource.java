package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** Exposes the content of an inflater as a {@link Source}. */
public final class InflaterSource implements Source {

  public final BufferedSource source;

  public final Inflater inflater;

  // When we call Inflater.setInput(), the inflater keeps our byte array until it needs input again.
  // This tracks how many bytes the inflater is holding on to.
  public int bufferBytesHeldByInflater;

  public boolean closed;

  /**
   * Creates an inflater source.
   */
  public InflaterSource(Source source, Inflater inflater) {
    this(Okio.buffer(source), inflater);
  }

  public InflaterSource(BufferedSource source, Inflater inflater) {
    this.source = source;
    this.inflater = inflater;
  }

  // This method decodes bytes from source into sink and returns the number of decoded bytes
  // written to sink. It may return 0 if it needs more input to decode bytes.
  public final long readOrInflate(Buffer sink, long byteCount) {
    if (byteCount < 0L) {
      IllegalArguments.fail("byteCount < 0: ", byteCount);
      return 0L;
    }
    if (closed) {
      IllegalStates.fail("closed");
      return 0L;
    }
    if (byteCount == 0L) return 0L;

    // Decompress the inflater's compressed data into the sink.
    try {
      Segment tail = sink.writableSegment(1);
      // A segment holds 8192 bytes, so toRead never exceeds the room left in the tail.
      int toRead = (int) Math.min(byteCount, 8192 - tail.limit);
      // Input must be set before inflate. The exhausted result is ignored here; read() detects the
      // end.
      refill();
      int bytesInflated = inflater.inflate(tail.data, tail.limit, toRead);
      // Must follow inflate so that the consumed compressed bytes are skipped from source.
      releaseInflatedBytes();
      if (bytesInflated > 0) {
        tail.limit += bytesInflated;
        sink.setSize(sink.size() + bytesInflated);
        return bytesInflated;
      }
      // Nothing was written: give the empty tail segment back.
      if (tail.pos == tail.limit) {
        // Pops only an empty tail, so earlier data in the sink is never dropped.
        sink.head = tail.pop();
        SegmentPool.recycle(tail);
      }
      return 0L;
    } catch (DataFormatException e) {
      throw sneakyThrow(new IOException(e));
    }
  }

  @Override public long read(Buffer sink, long byteCount) {
    do {
      long bytesInflated = readOrInflate(sink, byteCount);
      if (bytesInflated > 0L) return bytesInflated;
      // Returns -1 on a finished stream or a needed dictionary. Otherwise it keeps trying while
      // the source has data.
      if (inflater.finished() || inflater.needsDictionary()) return -1L;
    } while (!source.exhausted());
    throw sneakyThrow(new EOFException("source exhausted prematurely"));
  }

  /** Returns true if the inflater needs input and the source is exhausted. */
  public final boolean refill() {
    if (!inflater.needsInput()) return false;

    if (source.exhausted()) return true;

    // Assign buffer bytes to the inflater.
    Segment head = source.getBuffer().head;
    // Only the head segment is handed over; later segments go in on later refills.
    this.bufferBytesHeldByInflater = head.limit - head.pos;
    inflater.setInput(head.data, head.pos, bufferBytesHeldByInflater);

    return false;
  }

  /**
   * When the inflater has processed compressed data, remove it from the buffer.
   */
  public final void releaseInflatedBytes() {
    if (bufferBytesHeldByInflater == 0) return;
    // Example: held 100 with 30 remaining skips 70 and keeps 30 held.
    int toRelease = bufferBytesHeldByInflater - inflater.getRemaining();
    bufferBytesHeldByInflater -= toRelease;
    source.skip(toRelease);
  }

  @Override public Timeout timeout() {
    return source.timeout();
  }

  @Override public void close() throws IOException {
    if (closed) return;
    // A second close() returns early, so end() runs only once.
    inflater.end();
    closed = true;
    source.close();
  }

  // Throws a checked exception from a method that does not declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
