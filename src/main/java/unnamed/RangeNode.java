package unnamed;

/**
 * A singly linked list of ranges sharing an anchor, order and tag.
 */
public final class RangeNode {
  public final CodeLabel startBound, endBound;
  public final CodeLabel anchor;
  public final int order;
  public RangeNode next;
  public final String tag;

  public RangeNode(
      CodeLabel startBound,
      CodeLabel endBound,
      CodeLabel anchor,
      int order,
      String tag) {
    this.startBound = startBound;
    this.endBound = endBound;
    this.anchor = anchor;
    this.order = order;
    this.tag = tag;
  }

  /**
   * Copies anchor, order, tag and next from head, so the new node takes head's place in the list.
   */
  public RangeNode(RangeNode head, CodeLabel startBound, CodeLabel endBound) {
    this(startBound, endBound, head.anchor, head.order, head.tag);
    this.next = head.next;
  }

  // Returns the number of RangeNodes in list beginning with head.
  public static int count(RangeNode head) {
    int n = 0;
    while (head != null) {
      n++;
      head = head.next;
    }
    return n;
  }

  /** Returns the size in bytes of the encoded list. */
  public static int byteSize(RangeNode head) {
    int n = count(head);
    // Counts 2 bytes for the count plus 8 per node. write emits four shorts per node, which is
    // also 8 bytes, so the terms add up. For 3 nodes the size is 26.
    return 2 + 4 * n + 4 * n;
  }

  /**
   * Writes the node count, then each node's start, end, anchor and order.
   */
  public static void write(RangeNode head, ByteSink w) {
    // Offsets and count are written as shorts, so values above 65535 would be truncated.
    w.putShort(RangeNode.count(head));
    for (; head != null; head = head.next) {
      w.putShort(head.startBound.offset)
          .putShort(head.endBound.offset)
          .putShort(head.anchor.offset)
          .putShort(head.order);
    }
  }

  // Removes [newStart,newEnd) from every range in the list; a null newEnd is open-ended.
  public static RangeNode splice(RangeNode input, CodeLabel newStart, CodeLabel newEnd) {
    // Empty input
    if (input == null) return null;

    // Recursively splice the rest of the list.
    RangeNode head = splice(input.next, newStart, newEnd);
    // The tail is spliced first, so each returned node links to already-processed ranges.
    input.next = head;

    // newRange is [newStart,newEnd).
    // inputRange is [start,end).
    CodeLabel start = input.startBound;
    CodeLabel end = input.endBound;

    int newStartV = newStart.offset;
    // A null newEnd counts as MAX_VALUE, so everything from newStart onward is removed.
    int newEndV = (newEnd == null) ? Integer.MAX_VALUE : newEnd.offset;
    int startV = start.offset;
    int endV = end.offset;

    // Unchanged unless the ranges overlap
    if (newStartV >= endV || newEndV <= startV) {
      return input;
    }

    // Three-way case analysis.
    if (newStartV <= startV) {
      // The removed range covers the start
      if (newEndV >= endV) {
        // All of input range is consumed
        return head;
      } else {
        // Suffix remains
        return new RangeNode(input, newEnd, end);
      }
    } else {
      // A prefix remains
      if (newEndV >= endV) {
        // Suffix is consumed
        return new RangeNode(input, start, newStart);
      } else {
        // Both a prefix and a suffix remain; the suffix is linked after the prefix.
        input.next = new RangeNode(input, newEnd, end);
        // input.next was just set to the suffix, so the new prefix node links to the suffix and
        // then to head.
        return new RangeNode(input, input.startBound, newStart);
      }
    }
  }
}
