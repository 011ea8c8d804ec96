/*
 * Provides a row that hosts a shared AdView: onCreate inflates an empty ad row, and
 * onBindViewHolder moves the one AdView into whichever row is being bound, centred in it.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import unnamed.LayoutResIds;

public class GoogleMobileAdsPremiumAdRowHolder extends RecyclerView.ViewHolder {

    public GoogleMobileAdsPremiumAdRowHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static RecyclerView.ViewHolder onCreate(LayoutInflater inflater, ViewGroup parent, FragmentActivity fragmentActivity) {
        // Inflated without attaching, because RecyclerView adds the row itself.
        View itemView = inflater.inflate(LayoutResIds.recycler_google_mobile_ads_premium_ad, parent, false);
        return new GoogleMobileAdsPremiumAdRowHolder(itemView);
    }

    public static void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, Object itemData, @NonNull AdView adView) {
        // An ad view can only have one parent, so detach it from any previous row first
        ViewParent adParent = adView.getParent();
        if (adParent != null && adParent instanceof ViewGroup) {
            ((ViewGroup) adParent).removeView(adView);
        }

        View holderView = holder.itemView;
        // Only a ViewGroup row can hold the ad; otherwise the ad stays detached after the step
        // above.
        if (holderView instanceof ViewGroup) {
            ViewGroup holderViewGroup = (ViewGroup) holderView;

            // The params are RelativeLayout ones, so centring takes effect when the row layout is
            // a RelativeLayout. The value -1 is RelativeLayout.TRUE, which turns the rule on.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            adView.setLayoutParams(params);

            holderViewGroup.addView(adView);
        }

    }


}
