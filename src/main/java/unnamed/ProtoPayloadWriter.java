/*
 * Implements zzwo; construction throws NullPointerException when the buffer argument is null.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.internal.zzaac;
import com.google.ads.interactivemedia.v3.internal.zzwo;

public final class ProtoPayloadWriter implements zzwo {

  public ProtoPayloadWriter(zzaac buffer, byte[] payload) {
    buffer.getClass(); // check against null.
  }

}
