// Stand-in for the Prinerel ad server's viewability vendor record (missing from the SDK copy in the
// tree). The ad server's answers name no vendor (AASAdLoadResult.getViewabilityVendors), so only the
// type is used.
package prinerel.sdk.aasads.external;

public class AASViewabilityVendor {
}
