package unnamed;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public final class SampleHolder {
  public final static int freeSpaceAllocationIncrement = 125;
  public final ParsableBytes buffer = new ParsableBytes();
  public long[] offsets = new long[0];
  public int[] sizes = new int[0];
  public int[] flags = new int[0];
  public long[] timesUs = new long[0];
  public boolean[] keyframes = new boolean[0];
  public boolean[] encrypted = new boolean[0];
  public int sampleCount;
  public int capacity;
  public long totalBytes;
  public boolean isLast;
  public boolean hasEncryptionData;
  public boolean dataPending;
  public TrackHolder track;
  public EncryptionInfo encryptionInfo;
  public long offset;
  public long size;
  public long timeUs;

  public void setDataSize(int length) {
    buffer.reset(length);
    hasEncryptionData = true;
    dataPending = true;
  }

  /**
   * Sets the counts and grows the arrays when they are too small.
   */
  public void ensureCapacity(int length, int secondaryLength) {
    // The counts are stored even when the arrays are not grown, so array lengths can exceed the
    // counts.
    this.sampleCount = length;
    this.capacity = secondaryLength;

    if (sizes.length < length) {
      // Growing replaces the arrays without copying, so any previous sample data is lost.
      offsets = new long[length];
      sizes = new int[length];
    }

    if (flags.length < secondaryLength) {
      // Grows to 125% of the requested size. Example: 8 becomes 10, and integer division rounds
      // down.
      int secondaryLengthNew = (secondaryLength * freeSpaceAllocationIncrement) / 100;

      flags = new int[secondaryLengthNew];
      timesUs = new long[secondaryLengthNew];
      keyframes = new boolean[secondaryLengthNew];
      encrypted = new boolean[secondaryLengthNew];
    }
  }

  /**
   * Resets the key parameters to default.
   */
  public void reset() {
    // Array contents and capacity are kept, so the arrays can be reused on the next fill.
    sampleCount = 0;
    totalBytes = 0;
    isLast = false;
    hasEncryptionData = false;
    dataPending = false;
    encryptionInfo = null;
  }

  /**
   * Returns whether encryption data is present and the sample with the specified index is encrypted.
   *
   * @return <code>true</code> if the sample is encrypted; <code>false</code> otherwise.
   */
  public boolean isSampleEncrypted(int sampleIndex) {
    // Throws ArrayIndexOutOfBoundsException for an index past the encrypted array, unless
    // hasEncryptionData is false.
    return hasEncryptionData && encrypted[sampleIndex];
  }

  public void copyDataTo(ParsableBytes src) {
    src.readBytes(buffer.getData(), 0, buffer.limit());
    buffer.setPosition(0);
    dataPending = false;
  }

  /**
   * Fills the buffer from the input and rewinds it.
   *
   * @param in Any ExtractorInput to read from.
   * @throws IOException If the input fails to read.
   */
  public void readData(ExtractorInput in) throws IOException {
    in.readFully(buffer.getData(), 0, buffer.limit());
    buffer.setPosition(0);
    dataPending = false;
  }

  /**
   * Returns the presentation timestamp of the sample with the specified index.
   */
  public long getTimeUs(int index) {
    return timesUs[index];
  }
}
