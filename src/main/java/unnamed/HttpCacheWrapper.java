/*
 * Keeps the HttpCacheBoundaryInterface given at construction as a public final field, with no
 * other behaviour.
 */
package unnamed;

import org.chromium.support_lib_boundary.HttpCacheBoundaryInterface;

public final class HttpCacheWrapper {
    public final HttpCacheBoundaryInterface delegate;

    public HttpCacheWrapper(HttpCacheBoundaryInterface delegate) {
        this.delegate = delegate;
    }
}
