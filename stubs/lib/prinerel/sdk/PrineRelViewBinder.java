// Stand-in for the Prinerel ad SDK's native ad layout binder (the SDK's entry classes are not in the
// tree): the layout a native ad is drawn in and the ids of its views.
package prinerel.sdk;

public class PrineRelViewBinder {
    public int layoutId;
    public int iconImageId;
    public int mainImageId;
    public int callToActionId;
    public int titleId;
    public int textId;
    public int privacyIconId;
}
