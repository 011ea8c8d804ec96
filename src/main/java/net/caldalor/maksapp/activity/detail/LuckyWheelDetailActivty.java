/*
 * Runs a lucky-wheel detail screen whose requests are all keyed by the content detail's value.
 * Fetching asks for a prizes image and the wheel configuration, and responses come back through
 * onResponse, sorted by request identifier. Wheel data rebuilds the wheel items, restarts a
 * countdown and picks one of three button states. A spin starts from the standard button or from a
 * rewarded ad that was completed and then dismissed. When the wheel stops, its target is posted as
 * a prize; that response clears the pending prize in CompetitionManager and fetches wheel data
 * again, which refreshes the button, as the countdown's end also does.
 */
package net.caldalor.maksapp.activity.detail;

import prinerel.sdk.PrineRelInterstitial;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.obsalio.ObsalioEvent;

import java.util.AbstractMap;
import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.fcm.obsalio.ObsalioLuckyWheelSpin;
import net.caldalor.maksapp.manager.PrinerelRewardedAdManager;
import net.caldalor.maksapp.widgets.custom.LuckyWheel;

import unnamed.AdContextHelper;
import unnamed.PrinerelRewardedAdListener;
import unnamed.CompetitionManager;
import unnamed.ContentClickTracker;
import unnamed.PrinerelDataUtils;
import unnamed.DrawableResources;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.ResourceHelper;
import unnamed.ViewIds2;
import unnamed.WheelItem;
import unnamed.WheelListener;

/**
 * Acts as the wheel's listener, so it is told when a spin stops, and as the countdown's end
 * listener, so it fetches wheel data again.
 */
public class LuckyWheelDetailActivty extends DetailActivity implements WheelListener, CountdownView.OnCountdownEndListener
{
    /**
     * These views are null until makeContentViewConnections runs, and every response handler below
     * uses them.
     */
    private Button spinLuckyWheelButton;
    private ImageView prizes;
    private LuckyWheel luckyWheel;

    private CountdownView countdownView;

    @Override
    public int getContentViewResId()
    {
        return LayoutResIds.act_lucky_wheel_detail_v2;
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String adZone)
    {
        // Only the "rewardedZone" ad zone is enabled, matched without regard to case; every other
        // zone is turned off for this screen.
        return adZone.equalsIgnoreCase("rewardedZone");
    }

    @Override
    public PrinerelRewardedAdListener getBasePrinerelRewardedAdListener(String adZone)
    {
        // Each call returns a new callback, so each has its own rewarded flag.
        return new RewardedAdCallback();
    }

    @Override
    public ObsalioEvent getObsalioEvent()
    {
        // With a null or empty wheel id the method returns null rather than an event without an
        // id.
        String luckyWheelId = getContentDetail().value;

        if (luckyWheelId != null && !luckyWheelId.isEmpty())
        {
            ObsalioLuckyWheelSpin event = new ObsalioLuckyWheelSpin();
            event.setWheelId(luckyWheelId);

            return event;
        }

        return null;
    }

    @Override
    public void fetchActivityData()
    {
        // The superclass fetch runs first. Both requests name this activity as listener, so their
        // results land in onResponse.
        super.fetchActivityData();

        fetchCompetitionSummaryPrizesData();
        fetchCompetitionLuckyWheelData();
    }

    /**
     * Nothing is done at the start of a spin; all the work happens when the spin stops.
     */
    @Override
    public void luckyWheelStartedToSpinWitTarget(WheelItem target)
    {

    }

    @Override
    public void luckyWheelStoppedToSpinWitTarget(WheelItem target)
    {
        // The item the wheel stopped on is sent to the server, and the button only refreshes once
        // that post has been answered.
        postLuckyWheelPrize(target);
    }

    @Override
    public void makeContentViewConnections()
    {
        super.makeContentViewConnections();

        prizes = findViewById(ViewIds2.prizes);
        luckyWheel = findViewById(ViewIds2.luckyWheel);
        countdownView = findViewById(ViewIds2.countDownToWheelAvailability);
        spinLuckyWheelButton = findViewById(ViewIds2.spinLuckyWheelButton);
    }

    @Override
    public void onResponse(Object response, Object identifier, Map<String, String> requestMappings, Map<String, String> requestParameters)
    {
        super.onResponse(response, identifier, requestMappings, requestParameters);

        // The identifier is cast to String and matched against the names passed to createRequest;
        // any other identifier is ignored after the superclass has handled it.
        switch ((String) identifier)
        {
            case "GetCompetitionSummaryPrizes":
                setupPrizes(response);
                break;
            case "GetCompetitionLuckyWheel":
                setupLuckyWheel(response);

                // The countdown and button state come from the same wheel response, so one fetch
                // refreshes the wheel, the timer and the button together.
                setupCountdownView(response);

                setupContainersAndSpinText(response);
                break;
            case "PostLuckyWheelPrize":
                showMessageIfAny(response);

                // The pending prize is cleared only after the server answers. The re-fetch then
                // brings back the new availability flags.
                CompetitionManager.getInstance().setPendingPrize(null);

                fetchCompetitionLuckyWheelData();
                break;
        }
    }

    private void showMessageIfAny(Object response)
    {
        String message = PrinerelDataUtils.getString("message", response);

        if (message != null && !message.isEmpty())
        {
            // The title depends on the "success" flag, but an alert appears only when the message
            // is non-empty.
            String title = PrinerelDataUtils.getBoolean("success", response) ? "Bilgilendirme" : "Hata";

            CompetitionManager.getInstance().showAlert(title, message);
        }
    }

    private void setupPrizes(Object response)
    {
        String imageUrl = PrinerelDataUtils.getString("imageUrl", response);

        if (imageUrl != null && !imageUrl.isEmpty())
        {
            // A missing or empty image URL leaves the prizes view as it was.
            Glide.with(this).load(imageUrl).into(prizes);
        }
    }

    private void setupLuckyWheel(Object response)
    {
        // The wheel map is read with a null key from the whole response. When it is null or empty,
        // the wheel, its items and its listener are all left untouched.
        AbstractMap<String, Object> luckyWheelMap = PrinerelDataUtils.getMap(null, response);

        if (luckyWheelMap != null && !luckyWheelMap.isEmpty())
        {
            String needleImageUrl = PrinerelDataUtils.getString("luckyWheelNeedleImageUrl", luckyWheelMap);

            if (needleImageUrl != null && !needleImageUrl.isEmpty())
            {
                luckyWheel.setNeedleImageURI(needleImageUrl);
            }

            String wheelImageUrl = PrinerelDataUtils.getString("luckyWheelImageUrl", luckyWheelMap);

            if (wheelImageUrl != null && !wheelImageUrl.isEmpty())
            {
                luckyWheel.setWheelImageURI(wheelImageUrl);
            }

            luckyWheel.setClockwiseOffsetDegree(PrinerelDataUtils.getInt("clockwiseOffsetDegree", response));

            // Items are cleared before they are added again, so the re-fetch after each prize post
            // does not pile up duplicate items.
            luckyWheel.clearItems();

            ItemList itemList = PrinerelDataUtils.getList("items", response);

            if (itemList != null && !itemList.isEmpty())
            {
                for (Object singleItem : itemList)
                {
                    String tag = PrinerelDataUtils.getString("tag", singleItem);

                    if (tag != null && !tag.isEmpty())
                    {
                        int value = PrinerelDataUtils.getInt("value", singleItem);

                        // Integer.MIN_VALUE is read here as a missing field. An item needs a
                        // non-empty tag and all three ints, or it is skipped. For example, tag "A"
                        // with value 50, lengthInDegree 30 and weight 2 is added, while the same
                        // item without weight is dropped.
                        if (value != Integer.MIN_VALUE)
                        {
                            int lengthInDegree = PrinerelDataUtils.getInt("lengthInDegree", singleItem);

                            if (lengthInDegree != Integer.MIN_VALUE)
                            {
                                int weight = PrinerelDataUtils.getInt("weight", singleItem);

                                if (weight != Integer.MIN_VALUE)
                                {
                                    WheelItem.Builder wheelItemBuilder = new WheelItem.Builder(tag);

                                    wheelItemBuilder.setValue(value).setLengthInDegree(lengthInDegree).setWeight(weight);

                                    luckyWheel.addItem(wheelItemBuilder.build());
                                }
                            }
                        }
                    }
                }
            }

            // The listener is set again on every wheel response, but only when the wheel map is
            // non-empty.
            luckyWheel.setListener(this);
        }
    }

    private void setupCountdownView(Object response)
    {
        CompetitionManager competitionManager = CompetitionManager.getInstance();

        if (competitionManager != null)
        {
            // The value is in seconds and is also stored on CompetitionManager. For example, 90
            // gives start(90000) milliseconds.
            long remainingSecondsToWheelAvailability = PrinerelDataUtils.getInt("countDownToWheelAvaibility", response);

            competitionManager.setWheelCountdownSeconds(remainingSecondsToWheelAvailability);

            // The end listener is attached only for a positive countdown, so a countdown of zero
            // never reaches onEnd and never starts another fetch.
            countdownView.setOnCountdownEndListener(remainingSecondsToWheelAvailability > 0L ? this : null);
            countdownView.start(remainingSecondsToWheelAvailability * 1000L);
        }
    }

    private void setupContainersAndSpinText(Object response)
    {
        boolean isLuckyWheelAvailable = PrinerelDataUtils.getBoolean("isLuckyWheelAvailable", response);
        boolean isAdsAvailable = PrinerelDataUtils.getBoolean("isAdsAvailable", response);

        SpinAvailability spinAvailability;

        // Wheel availability comes first. Ads matter only when the wheel is unavailable: available
        // gives NORMAL, unavailable with ads gives WITH_AD, and unavailable without ads gives
        // FORBIDDEN.
        if (isLuckyWheelAvailable)
        {
            spinAvailability = SpinAvailability.NORMAL;
        }
        else
        {
            spinAvailability = isAdsAvailable ? SpinAvailability.WITH_AD : SpinAvailability.FORBIDDEN;
        }

        setupContainersAndSpinText(spinAvailability);
    }

    private void setupContainersAndSpinText(SpinAvailability spinAvailability)
    {
        switch (spinAvailability)
        {
            case NORMAL:
                spinLuckyWheelButton.setBackgroundResource(DrawableResources.act_lucky_wheel_detail_spin_lucky_wheel_button_spin_bg);

                spinLuckyWheelButton.setEnabled(true);

                // A new click listener replaces the old one on each refresh, so a button that was
                // in the ad state stops showing ads once it becomes NORMAL.
                spinLuckyWheelButton.setOnClickListener(new SpinButtonListener());
                spinLuckyWheelButton.setText("ÇARKI ÇEVİR");

                // This removes the play icon a WITH_AD state may have left on the button.
                spinLuckyWheelButton.setCompoundDrawables(null, null, null, null);
                break;
            case WITH_AD:
                spinLuckyWheelButton.setBackgroundResource(DrawableResources.act_lucky_wheel_detail_spin_lucky_wheel_button_spin_with_ad_bg);

                spinLuckyWheelButton.setEnabled(true);

                spinLuckyWheelButton.setOnClickListener(new RewardedSpinButtonListener());
                spinLuckyWheelButton.setText("İZLE ve BİR DAHA ÇEVİR");

                // If the drawable cannot be resolved, the button simply has no icon; nothing else
                // changes.
                Drawable drawable = ResourceHelper.getInstance().getDrawable(DrawableResources.ic_play_rewarded_act_lucky_wheel_detail_spin_lucky_wheel_button_drawable_tint_color, null);

                if (drawable != null)
                {
                    spinLuckyWheelButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                break;
            case FORBIDDEN:
                spinLuckyWheelButton.setBackgroundResource(DrawableResources.act_lucky_wheel_detail_spin_lucky_wheel_button_spin_disabled_bg);

                // The earlier click listener is kept, but a disabled button does not deliver
                // clicks.
                spinLuckyWheelButton.setEnabled(false);

                spinLuckyWheelButton.setText("ÇEVİRME HAKKINIZ DOLDU");

                spinLuckyWheelButton.setCompoundDrawables(null, null, null, null);
                break;
        }
    }

    private void spinWheelWithWeightedRandomTarget(LuckyWheel.SpinType spinType)
    {
        // The event is sent as soon as the spin starts, not after the spin ends.
        luckyWheel.spinWheelWithWeightedRandomTarget(spinType);

        sendObsalioEvent();
    }

    @Override
    public void onEnd(CountdownView cv)
    {
        // When the wait runs out, the wheel data is fetched again, and this can switch the button
        // back to NORMAL.
        fetchCompetitionLuckyWheelData();
    }

    private void fetchCompetitionSummaryPrizesData()
    {
        TreeMap<String, String> params = new TreeMap<>();
        // The id is the same content value that getObsalioEvent uses.
        params.put("id", getContentDetail().value);

        RequestManager manager = RequestManager.getInstance();
        Request request = manager.createRequest("GetCompetitionSummaryPrizes", params, this);

        RequestQueue.getInstance().add(request);
    }

    private void fetchCompetitionLuckyWheelData()
    {
        // The base parameters come from CompetitionManager, and the id is put on top of them.
        TreeMap<String, String> params = CompetitionManager.getInstance().getRequestParameters();
        params.put("id", getContentDetail().value);

        RequestManager manager = RequestManager.getInstance();
        Request request = manager.createRequest("GetCompetitionLuckyWheel", params, this);

        RequestQueue.getInstance().add(request);
    }

    private void postLuckyWheelPrize(WheelItem itemOnTargetAtEndOfSpin)
    {
        CompetitionManager competitionManager = CompetitionManager.getInstance();

        // When there is no manager, or it returns no parameters, the request is still created,
        // with null parameters.
        TreeMap<String, String> params = competitionManager != null ? competitionManager.getRequestParameters() : null;

        if (params != null)
        {
            params.put("point", itemOnTargetAtEndOfSpin.getValue().toString());
            // The timestamp is in whole seconds; 1700000000123 ms becomes "1700000000".
            params.put("ts", String.valueOf(System.currentTimeMillis() / 1000L));
            // The last spin type tells the server whether this was a standard spin or a
            // rewarded-ad spin.
            params.put("type", luckyWheel.getLastSpinType().getTypeString());
        }

        RequestManager manager = RequestManager.getInstance();
        Request request = manager.createRequest("PostLuckyWheelPrize", params, this);

        RequestQueue.getInstance().add(request);
    }

    /**
     * The rewarded flag links the ad's events: it is set on completion, checked on dismissal, and
     * cleared on ready or failure. This way a spin happens only after an ad has been fully watched
     * and then closed.
     */
    public class RewardedAdCallback extends PrinerelRewardedAdListener
    {
        public boolean rewarded;

        public RewardedAdCallback()
        {

        }

        @Override
        public void onComplete(String adZone)
        {
            super.onComplete(adZone);

            rewarded = true;
        }

        @Override
        public void onReady(String adZone, int adType)
        {
            super.onReady(adZone, adType);

            rewarded = false;
        }

        @Override
        public void onDismiss(String adZone)
        {
            super.onDismiss(adZone);

            // The flag is reset before the spin, so a second dismiss on the same callback cannot
            // grant a second spin.
            if (rewarded)
            {
                rewarded = false;

                spinWheelWithWeightedRandomTarget(LuckyWheel.SpinType.REWARDED_AD);
            }
        }

        @Override
        public void onFail(int adType)
        {
            super.onFail(adType);

            rewarded = false;
        }
    }

    /**
     * Used in the NORMAL state. The superclass onClick handles tracking with the event name, item
     * name and params below, then a standard spin starts.
     */
    public class SpinButtonListener extends ContentClickTracker
    {
        public SpinButtonListener()
        {

        }

        @Override
        public String getEventName(View view)
        {
            return "ButtonTouch_LuckyWheelDetail";
        }

        @Override
        public String getItemName(View view)
        {
            return "Spin";
        }

        @Override
        public Bundle getEventParams(View view)
        {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Spin");
            bundle.putString("item_category", "LuckyWheelDetail");

            return bundle;
        }

        @Override
        public void onClick(View v)
        {
            super.onClick(v);

            spinWheelWithWeightedRandomTarget(LuckyWheel.SpinType.STANDART);
        }
    }

    /**
     * Used in the WITH_AD state. A click does not spin the wheel; it only shows a rewarded ad, and
     * the spin comes later from RewardedAdCallback.
     */
    public class RewardedSpinButtonListener extends ContentClickTracker
    {
        public RewardedSpinButtonListener()
        {

        }

        @Override
        public String getEventName(View view)
        {
            return "ButtonTouch_LuckyWheelDetail";
        }

        @Override
        public String getItemName(View view)
        {
            return "WatchRewardedAdAndSpin";
        }

        @Override
        public Bundle getEventParams(View view)
        {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "WatchRewardedAdAndSpin");
            bundle.putString("item_category", "LuckyWheelDetail");

            return bundle;
        }

        @Override
        public void onClick(View v)
        {
            super.onClick(v);

            // The ad context comes from the activity's ad context name. When no manager exists or
            // no ad is available for that context, the click does nothing beyond tracking.
            String adContext = AdContextHelper.getInstance().resolveAdContext(getAdContextName());

            PrinerelRewardedAdManager instance = PrinerelRewardedAdManager.getInstance();

            if (instance != null)
            {
                PrineRelInterstitial rewardedAd = instance.pollRewardedAd(adContext);

                if (rewardedAd != null)
                {
                    // A new callback is attached to each ad shown, so every ad gets a fresh
                    // rewarded flag.
                    rewardedAd.setListener(new RewardedAdCallback());
                    rewardedAd.show();
                }
            }
        }
    }

    /**
     * These are the three button states that setupContainersAndSpinText derives from the two
     * availability flags.
     */
    public enum SpinAvailability
    {
        NORMAL,
        WITH_AD,
        FORBIDDEN,
    }
}
