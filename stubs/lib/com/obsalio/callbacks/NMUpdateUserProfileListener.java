// Stand-in for the Obsalio push SDK's profile update callback (the SDK's entry classes are not in the
// tree). No profile is sent here, so it is never called.
package com.obsalio.callbacks;

public interface NMUpdateUserProfileListener {
}
