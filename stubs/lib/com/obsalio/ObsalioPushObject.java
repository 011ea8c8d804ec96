// Stand-in for the Obsalio push SDK's push payload (the SDK's entry classes are not in the tree).
package com.obsalio;

public class ObsalioPushObject {
}
