// Stand-in for the Obsalio push SDK's user profile base (the SDK's entry classes are not in the tree).
// Subclasses declare their profile attributes as fields.
package com.obsalio;

public class NMUserProfile {
}
