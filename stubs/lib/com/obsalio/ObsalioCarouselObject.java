// Stand-in for the Obsalio push SDK's carousel item (the SDK's entry classes are not in the tree).
package com.obsalio;

public class ObsalioCarouselObject {
}
