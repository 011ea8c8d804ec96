package unnamed;

import java.util.Queue;

/**
 * Pool of reusable objects; keeps at most 20 released entries and creates new ones when empty.
 */
public abstract class RecycledObjectPool<T extends PooledObject> {
  public final Queue<T> pool = Queues.createQueue(20);

  public abstract T create();

  public T acquire() {
    T ret = pool.poll();
    if (ret == null) {
      ret = create();
    }
    return ret;
  }

  public void release(T viewHolder) {
    // Releases beyond 20 pooled entries are dropped; acquire then creates fresh objects.
    if (pool.size() < 20) {
      pool.offer(viewHolder);
    }
  }
}
