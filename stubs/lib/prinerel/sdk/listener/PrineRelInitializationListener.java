// Stand-in for the Prinerel ad SDK's network initialization listener (the SDK's listener classes are
// not in the tree).
package prinerel.sdk.listener;

public interface PrineRelInitializationListener {

    void onInitialized();

    void onError(String error);
}
