/*
 * LinearLayout that fills itself with SelectorTabbarItem children, one per item reported by a
 * SelectorTabbarListener, and tells that listener index 0 is selected once all pending item loads
 * have reported in. init inflates a layout and reads styling attributes into fields exposed by
 * getters. setListener installs the listener and calls reload, which rebuilds the children and
 * resets the pending counter that onItemDataLoaded counts down. getItemAt finds items by a view
 * tag equal to their index.
 */
package net.caldalor.mframework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import unnamed.ColorResources;
import net.caldalor.maksapp.R;
import unnamed.ResourceHelper;
import unnamed.SelectorTabbarItem;
import unnamed.SelectorTabbarItemListener;
import unnamed.SelectorTabbarListener;
import unnamed.SelectorTabbarVisualListener;

public class SelectorTabbar extends LinearLayout implements SelectorTabbarItemListener{

  public int itemCount;
  public SelectorTabbarItemListener itemListener;
  public SelectorTabbarListener listener;
  public SelectorTabbarVisualListener visualListener;
  /**
   * Pending item loads; reload sets it to itemCount, refreshItem sets it to 1.
   */
  public int itemsToLoad;
  {
    itemsToLoad=0;
  }
  public int iconTintColor;
  public int selectorDialogFragmentLayout;
  public int selectorDialogFragmentRowBgAlternateColor;
  public int selectorDialogFragmentRowBgColor;
  public int selectorDialogFragmentRowIconTintColor;

  public int selectorDialogFragmentRowLayout;
  /**
   * Integer.MIN_VALUE means the attribute is absent, and addItemViews then keeps the item's own
   * background.
   */
  public int selectorItemBackground;

  public SelectorTabbar(Context context, @Nullable final AttributeSet attrs, final int defStyleAttr){
    super(context,attrs,defStyleAttr);
    init(context,attrs);
  }

  public SelectorTabbar(Context context, @Nullable final AttributeSet attrs){
    super(context,attrs);
    init(context,attrs);
  }

  /**
   * Initialized right after the superclass constructor and before init runs, so the fallback init
   * reads here is 48px, not 0.
   */
  public int defaultTitleTextSize = 48;
  public int titleTextColor;
  public int titleTextSizePx;



  /**
   * 20dp in pixels, rounded: 40px at density 2.0, 30px at 1.5.
   */
  private int getDefaultMarginBetweenItems(){
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20, this.getResources().getDisplayMetrics()));
  }

  @Override
  public void onRefresh() {
  }

  @Override
  public void onItemDataLoaded() {
    --itemsToLoad;
    // Fires only when the count hits exactly 0; extra calls drive it negative and stay silent
    // until reload or refreshItem resets it.
    if(itemsToLoad == 0) {
      listener.selectorTabbarSelectionChanged(this,0);
    }
  }

  public void setItemsDataStatus(int status){
    // Uses the listener's current count, not itemCount; indices with no matching child are
    // skipped.
    int n = listener.numberOfSelectorTabbarItems(this);
    for(Integer i=0;i<n;++i){
      final SelectorTabbarItem item = getItemAt(i);
      if(item!=null) {
        item.setDataStatus(status);
      }
    }
  }

  public final LinearLayout.LayoutParams createItemLayoutParams(boolean isLastItem){
    LayoutParams layoutParams;
    if(getOrientation() == HORIZONTAL) {
      // Zero width with weight 1 shares the width equally, matching the weightSum of itemCount set
      // in addItemViews.
      layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    } else {
      layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    int marginLeft = 0;
    int marginTop = 0;
    int marginRight = 0;
    int marginBottom = 0;
    // Each item gets a leading margin and only the last also gets a trailing one: three horizontal
    // items at density 2.0 give four 40px gaps, edges included.
    if(getOrientation() == HORIZONTAL) {
      marginLeft = getDefaultMarginBetweenItems();
      marginRight = isLastItem?getDefaultMarginBetweenItems():0;
    } else {
      marginTop = getDefaultMarginBetweenItems();
      marginBottom = isLastItem?getDefaultMarginBetweenItems():0;
    }
    layoutParams.setMargins(marginLeft,marginTop,marginRight,marginBottom);
    return layoutParams;
  }

  public final void addItemViews(){
    setWeightSum(getOrientation()==HORIZONTAL?itemCount:0);

    for(int i=0;i<itemCount;++i){
      final SelectorTabbarItem item = new SelectorTabbarItem(getContext(),this,i);
      if(selectorItemBackground != Integer.MIN_VALUE){
        item.setBackground(ResourceHelper.getInstance().getDrawable(selectorItemBackground,null));
      }
      addView(item,createItemLayoutParams(i==itemCount-1));
      item.refresh();
    }
  }

  public SelectorTabbarItem getItemAt(int index){
    // The index is boxed and matched against child tags with equals; the result is null when no
    // child has that tag.
    return findViewWithTag(index);
  }

  public final void init(Context context, AttributeSet attrs){
    LayoutInflater.from(context).inflate(R.layout.widget_selector_tabbar,this);


    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectorTabbar);

    titleTextSizePx = typedArray.getDimensionPixelSize(R.styleable.SelectorTabbar_selectedItemTextSize,defaultTitleTextSize);
    int defaultColor= ResourcesCompat.getColor(context.getResources(), ColorResources.colorPrimaryDark,null);
    titleTextColor = typedArray.getColor(R.styleable.SelectorTabbar_selectedItemTextColor,defaultColor);

    iconTintColor = typedArray.getColor(R.styleable.SelectorTabbar_iconArrowTintColor,defaultColor);
    selectorItemBackground = typedArray.getResourceId(R.styleable.SelectorTabbar_selectorItemBackground,Integer.MIN_VALUE);

    selectorDialogFragmentRowBgColor = typedArray.getColor(R.styleable.SelectorTabbar_selectorDialogFragmentRowBgColor,defaultColor);
    selectorDialogFragmentRowBgAlternateColor = typedArray.getColor(R.styleable.SelectorTabbar_selectorDialogFragmentRowBgAlternateColor,defaultColor);
    selectorDialogFragmentRowIconTintColor = typedArray.getColor(R.styleable.SelectorTabbar_selectorDialogFragmentRowIconTintColor,defaultColor);

    selectorDialogFragmentLayout = typedArray.getResourceId(R.styleable.SelectorTabbar_selectorDialogFragmentLayout,Integer.MIN_VALUE);
    selectorDialogFragmentRowLayout = typedArray.getResourceId(R.styleable.SelectorTabbar_selectorDialogFragmentRowLayout,Integer.MIN_VALUE);

    // The TypedArray is released here, so every attribute read must come before this line.
    typedArray.recycle();

    setGravity(Gravity.CENTER_HORIZONTAL);
  }

  public int getIconTintColor() {
    return iconTintColor;
  }

  public SelectorTabbarItemListener getItemListener() {
    return itemListener;
  }

  public SelectorTabbarListener getListener() {
    return listener;
  }

  public int getSelectorDialogFragmentLayout() {
    return selectorDialogFragmentLayout;
  }

  public int getSelectorDialogFragmentRowBgAlternateColor() {
    return selectorDialogFragmentRowBgAlternateColor;
  }

  public int getSelectorDialogFragmentRowBgColor() {
    return selectorDialogFragmentRowBgColor;
  }

  public int getSelectorDialogFragmentRowIconTintColor() {
    return selectorDialogFragmentRowIconTintColor;
  }

  public int getSelectorDialogFragmentRowLayout() {
    return selectorDialogFragmentRowLayout;
  }

  public int getTitleTextColor() {
    return titleTextColor;
  }

  public int getTitleTextSizePx() {
    return titleTextSizePx;
  }

  public SelectorTabbarVisualListener getVisualListener() {
    return visualListener;
  }

  /**
   * Order matters: old children are removed before new ones with the same index tags are added,
   * and the counter is reset before items are created and refreshed, so completions count against
   * this reload's total.
   */
  public void reload(){
    loadItemCount();
    removeAllItemViews();
    setNumberOfSelectorTabbarItemsToLoad(itemCount);
    addItemViews();
  }

  public void refreshItem(int index){
    // Out-of-range indices are ignored; for a valid one the next completed load selects index 0
    // again, and status 8 goes to every item, not just this one.
    if(index>=0&&index<itemCount) {
      final SelectorTabbarItem item = getItemAt(index);
      if(item!=null) {
        setNumberOfSelectorTabbarItemsToLoad(1);
        setItemsDataStatus(8);
        item.refresh();
      }
    }
  }

  public final void loadItemCount(){
    if(listener!=null) {
      itemCount = listener.numberOfSelectorTabbarItems(this);
    }
  }

  public final void removeAllItemViews(){
    removeAllViews();
  }

  public void setListener(SelectorTabbarListener listener) {
    // Reloads at once, so the listener must already be able to report its item count when passed
    // in.
    this.listener = listener;
    this.itemListener = this;
    this.reload();
  }

  public void setNumberOfSelectorTabbarItemsToLoad(int numberOfSelectorTabbarItemsToLoad){
    itemsToLoad = numberOfSelectorTabbarItemsToLoad;
  }

  public void setVisualListener(SelectorTabbarVisualListener visualListener) {
    this.visualListener = visualListener;
  }
}
