// Stand-in for the Obsalio push SDK's remote configuration entry (the SDK's core classes are not in
// the tree). Nothing here fetches a remote configuration.
package com.obsalio;

public class RemoteConfigEntry {
}
