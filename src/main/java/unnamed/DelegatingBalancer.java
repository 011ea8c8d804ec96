/*
 * Forwards each overridden i method, b through e, unchanged to whatever getDelegate returns,
 * calling it afresh on every call; toString reports that object under the key delegate.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import io.grpc.i;

public abstract class DelegatingBalancer extends i {
  public abstract i getDelegate();

  @Override
  public boolean b() {
    return getDelegate().b();
  }

  @Override public void c(ResolutionResult addresses) {
    getDelegate().c(addresses);
  }

  @Override public void d(i.h helper) {
    getDelegate().d(helper);
  }

  @Override public void e() {
    getDelegate().e();
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this).add("delegate", getDelegate()).toString();
  }
}
