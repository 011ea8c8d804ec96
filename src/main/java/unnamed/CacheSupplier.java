package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.Cache;

import com.google.common.base.Supplier;

/**
 * Both setters return this object, so calls can be chained before get.
 */
public interface CacheSupplier extends Supplier {
    /**
     * Sets the upstream {@link DataSource.Factory}.
     *
     * @param upstreamFactory The upstream factory.
     * @return This object.
     */
    CacheSupplier setUpstreamFactory(DataSource.Factory upstreamFactory);

    /**
     * Sets the {@link Cache} to use.
     *
     * @param cache The cache.
     * @return This object.
     */
    CacheSupplier setCache( Cache cache);
}
