// Stand-in for the Obsalio push SDK's in-app message (the SDK's entry classes are not in the tree).
package com.obsalio;

public class ObsalioInAppMessage {
}
