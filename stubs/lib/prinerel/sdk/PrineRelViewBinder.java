// Stand-in for the Prinerel ad SDK's native ad layout binder (the SDK's entry classes are not in the
// tree). No ad is drawn here, so it binds nothing.
package prinerel.sdk;

public class PrineRelViewBinder {
}
