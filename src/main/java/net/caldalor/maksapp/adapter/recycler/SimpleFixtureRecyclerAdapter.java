/*
 * Shows a fixture list in a RecyclerView. processData flattens a response of weeks into one list
 * in which each week map is followed by its matches, and it records the index of the active week's
 * header. Week entries are bound as header rows titled from their hafta value. Entries whose view
 * type the base class does not predefine are created and bound as compact match rows. The static
 * binders, which also serve a fuller row layout, read fields through PrinerelDataUtils, show
 * either a live score or a scheduled date and time, and color finished matches of the selected
 * team.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.ItemList;
import unnamed.RowClickListener;
import unnamed.ItemMap;
import unnamed.SelectedTeamData;
import unnamed.PrinerelDataUtils;
import unnamed.ColorResources;
import unnamed.ResourceHelper;
import androidx.core.content.ContextCompat;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;
import unnamed.SectionConfig;

public class SimpleFixtureRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Every row shares these formats. Incoming date strings are parsed with the first pattern and
     * then reformatted into a full date, a day-month form whose month name follows the Turkish
     * locale, and an hour-minute time.
     */
    public static final SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("tr", "TR"));
    public static final SimpleDateFormat matchDateFormat = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr", "TR"));
    public static final SimpleDateFormat matchDateCompactFormat = new SimpleDateFormat("dd MMM", new Locale("tr", "TR"));
    public static final SimpleDateFormat matchTimeFormat = new SimpleDateFormat("HH:mm", new Locale("tr", "TR"));
    /**
     * Index, in the list built by processData, of the active week's header. Only processData sets
     * it, and getActiveViewPosition reads it.
     */
    private int activeViewPosition;

    /**
     * Holds the views of the compact match row. The binders reach its private views only through
     * these static getters.
     */
    public static class RowViewHolderCompact extends RecyclerView.ViewHolder {
        private final FrameLayout legand;
        private final TextView dateOrStatus;
        private final ImageView teamOneThumb;
        private final TextView teamOneName;
        private final Button teamOneNameButton;
        private final TextView scoreOrHour;
        private final TextView teamTwoName;
        private final ImageView teamTwoThumb;
        private final Button teamTwoNameButton;

        public RowViewHolderCompact(@NonNull View itemView, FrameLayout legand, TextView dateOrStatus, ImageView teamOneThumb, TextView teamOneName, Button teamOneNameButton, TextView scoreOrHour, TextView teamTwoName, Button teamTwoNameButton, ImageView teamTwoThumb) {
            super(itemView);
            this.legand = legand;
            this.dateOrStatus = dateOrStatus;
            this.teamOneThumb = teamOneThumb;
            this.teamOneName = teamOneName;
            this.teamOneNameButton = teamOneNameButton;
            this.scoreOrHour = scoreOrHour;
            this.teamTwoName = teamTwoName;
            this.teamTwoNameButton = teamTwoNameButton;
            this.teamTwoThumb = teamTwoThumb;
        }

        public static FrameLayout getLegand(RowViewHolderCompact holder) {
            return holder.legand;
        }

        public static TextView getDateOrStatus(RowViewHolderCompact holder) {
            return holder.dateOrStatus;
        }

        public static ImageView getTeamOneThumb(RowViewHolderCompact holder) {
            return holder.teamOneThumb;
        }

        public static TextView getTeamOneName(RowViewHolderCompact holder) {
            return holder.teamOneName;
        }

        public static TextView getScoreOrHour(RowViewHolderCompact holder) {
            return holder.scoreOrHour;
        }

        public static TextView getTeamTwoName(RowViewHolderCompact holder) {
            return holder.teamTwoName;
        }

        public static ImageView getTeamTwoThumb(RowViewHolderCompact holder) {
            return holder.teamTwoThumb;
        }

        public static Button getTeamOneNameButton(RowViewHolderCompact holder) {
            return holder.teamOneNameButton;
        }

        public static Button getTeamTwoNameButton(RowViewHolderCompact holder) {
            return holder.teamTwoNameButton;
        }
    }

    /**
     * Holds the views of the full match row. Views missing from the inflated layout are stored as
     * null.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder {
        private final ImageView team1Logo;
        private final ImageView team2Logo;
        private final TextView team1Name;
        private final TextView team2Name;
        private final TextView minuteOrStatus;
        private final TextView team1Score;
        private final TextView team2Score;
        private final TextView date;
        private final TextView hour;
        private final ImageButton playBetNow;

        public RowViewHolder(View itemView, ImageView team1Logo, ImageView team2Logo, TextView team1Name, TextView team2Name, TextView minuteOrStatus, TextView team1Score, TextView team2Score, TextView date, TextView hour, ImageButton playBetNow) {
            super(itemView);
            this.team1Logo = team1Logo;
            this.team2Logo = team2Logo;
            this.team1Name = team1Name;
            this.team2Name = team2Name;
            this.minuteOrStatus = minuteOrStatus;
            this.team1Score = team1Score;
            this.team2Score = team2Score;
            this.date = date;
            this.hour = hour;
            this.playBetNow = playBetNow;
        }

        public static ImageView getTeam1Logo(RowViewHolder holder) {
            return holder.team1Logo;
        }

        public static ImageView getTeam2Logo(RowViewHolder holder) {
            return holder.team2Logo;
        }

        public static TextView getTeam1Name(RowViewHolder holder) {
            return holder.team1Name;
        }

        public static TextView getTeam2Name(RowViewHolder holder) {
            return holder.team2Name;
        }

        public static TextView getMinuteOrStatus(RowViewHolder holder) {
            return holder.minuteOrStatus;
        }

        public static TextView getTeam1Score(RowViewHolder holder) {
            return holder.team1Score;
        }

        public static TextView getTeam2Score(RowViewHolder holder) {
            return holder.team2Score;
        }

        public static TextView getDate(RowViewHolder holder) {
            return holder.date;
        }

        public static TextView getHour(RowViewHolder holder) {
            return holder.hour;
        }

        public static ImageButton getPlayBetNow(RowViewHolder holder) {
            return holder.playBetNow;
        }
    }

    /**
     * Holds the title view of a week header row.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HeaderViewHolder(View itemView, TextView title) {
            super(itemView);
            this.title = title;
        }
    }

    public SimpleFixtureRecyclerAdapter(Fragment fragment, Object... moreInfo) {
        super(fragment, moreInfo);
    }

    /**
     * Only compact match rows take part in alternating background colors; every other holder class
     * returns false.
     */
    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> holderClass) {
        return holderClass.equals(RowViewHolderCompact.class);
    }

    /**
     * Gives the base class id as the key for this case. Nothing else in this class reads it.
     */
    @Override
    public String getUnknownSectionCompareKey() {
        return "id";
    }

    /**
     * Binds without a listener, so this call attaches no handler to the bet button.
     */
    public static void onBindSimpleFixtureRowViewHolder(@NonNull RowViewHolder holder, Object data) {
        onBindSimpleFixtureRowViewHolder(holder, data, null);
    }

    /**
     * Binds without a listener, so this call attaches no handler to the team name buttons.
     */
    public static void onBindSimpleFixtureCompactRowViewHolder(@NonNull Context context, @NonNull RowViewHolderCompact holder, Object data) {
        onBindSimpleFixtureCompactRowViewHolder(context, holder, data, null);
    }

    /**
     * Both logos load the 96x96 entry of the logo maps through Glide. The row then shows either
     * the started layout (scores and minute or status) or the scheduled layout (date and hour),
     * and clears whichever views the other layout uses.
     */
    public static void onBindSimpleFixtureRowViewHolder(@NonNull RowViewHolder holder, Object data, @Nullable RowClickListener listener) {
        final ItemMap logo1Map = PrinerelDataUtils.getMap("logo1", data);
        com.bumptech.glide.Glide.with(holder.itemView).load(PrinerelDataUtils.getString("96x96", logo1Map)).into(RowViewHolder.getTeam1Logo(holder));
        final ItemMap logo2Map = PrinerelDataUtils.getMap("logo2", data);
        com.bumptech.glide.Glide.with(holder.itemView).load(PrinerelDataUtils.getString("96x96", logo2Map)).into(RowViewHolder.getTeam2Logo(holder));
        com.bumptech.glide.Glide.with(holder.itemView).load(PrinerelDataUtils.getString("96x96", logo1Map)).into(RowViewHolder.getTeam1Logo(holder));
        RowViewHolder.getTeam1Name(holder).setText(PrinerelDataUtils.getString("team1", data));
        RowViewHolder.getTeam2Name(holder).setText(PrinerelDataUtils.getString("team2", data));

        // A match counts as started when matchIsStarted is Y or 1 in any letter case. A missing
        // value becomes empty and counts as not started.
        boolean isStarted = PrinerelDataUtils.getStringOr("matchIsStarted", data, "").equalsIgnoreCase("Y") || PrinerelDataUtils.getStringOr("matchIsStarted", data, "").equalsIgnoreCase("1");
        String statusText = PrinerelDataUtils.getStringOr("statusText", data, "?");

        // Stays null unless the default status branch fills it, so an ERT status clears the hour
        // view.
        String hourText = null;
        if (isStarted) {
            // A recycled holder may still show an earlier date and hour, so both are cleared
            // before the scores are shown.
            RowViewHolder.getDate(holder).setText(null);
            RowViewHolder.getHour(holder).setText(null);
            @Nullable String score1 = PrinerelDataUtils.getString("score1", data);
            @Nullable String score2 = PrinerelDataUtils.getString("score2", data);
            final String minute = PrinerelDataUtils.getString("minute", data);
            RowViewHolder.getTeam1Score(holder).setText(score1);
            RowViewHolder.getTeam2Score(holder).setText(score2);
            int normal = ResourceHelper.getInstance().getColor(ColorResources.recycler_row_simple_fixture_score_text_color, null);
            int highlight = ResourceHelper.getInstance().getColor(ColorResources.recycler_row_simple_fixture_score_text_highlight_color, null);
            // Integer.MIN_VALUE marks scores that could not be compared
            int comparisonResult = Integer.MIN_VALUE;
            // Both scores must match an optional minus sign followed by digits before they are
            // parsed. A value that matches but exceeds the int range, such as 99999999999, throws
            // and falls back to the uncompared case. Example: scores 3 and 1 compare positive, so
            // team 1's score gets the highlight color.
            try {
                if (score1 != null) {
                    if (score1.matches("-?\\d+")) {
                        if (score2 != null) {
                            if (score2.matches("-?\\d+")) {
                                comparisonResult = Integer.valueOf(score1).compareTo(Integer.valueOf(score2));
                            }
                        }
                    }
                }
            } catch (NumberFormatException ignore) {
                comparisonResult = Integer.MIN_VALUE;
            }
            // Equal or uncomparable scores give both teams the normal color. Every branch sets
            // both colors, so colors from an earlier binding are always overwritten.
            if (comparisonResult != Integer.MIN_VALUE) {
                if (comparisonResult > 0) {
                    RowViewHolder.getTeam1Score(holder).setTextColor(highlight);
                    RowViewHolder.getTeam2Score(holder).setTextColor(normal);
                } else if (comparisonResult < 0) {
                    RowViewHolder.getTeam1Score(holder).setTextColor(normal);
                    RowViewHolder.getTeam2Score(holder).setTextColor(highlight);
                } else {
                    RowViewHolder.getTeam1Score(holder).setTextColor(normal);
                    RowViewHolder.getTeam2Score(holder).setTextColor(normal);
                }
            } else {
                RowViewHolder.getTeam1Score(holder).setTextColor(normal);
                RowViewHolder.getTeam2Score(holder).setTextColor(normal);
            }
            // When the status is empty, the minute is shown with an apostrophe, so 67 becomes 67'.
            // Any other status text is shown as it is.
            RowViewHolder.getMinuteOrStatus(holder).setText((statusText == null || statusText.isEmpty()) ? (minute + "'") : statusText);
        } else {
            // Clears scores left over from a recycled started row.
            RowViewHolder.getTeam1Score(holder).setText(null);
            RowViewHolder.getTeam2Score(holder).setText(null);
            @Nullable String dateString = PrinerelDataUtils.getString("date", data);
            // These placeholders stay if parsing throws, for example when the date is missing or
            // does not fit readFormat's pattern.
            String timeText = "??:??", dateText = "??:??:????";
            try {
                Date date = readFormat.parse(dateString);
                timeText = matchTimeFormat.format(date);
                dateText = matchDateFormat.format(date);
            } catch (ParseException | NullPointerException ignore) {
            }
            // ERT shows the status itself with no date or hour. Any other status shows the time
            // and date and leaves the status view empty.
            switch (statusText) {
                default:
                    RowViewHolder.getMinuteOrStatus(holder).setText(null);
                    hourText = timeText;
                    break;
                case "ERT":
                    RowViewHolder.getMinuteOrStatus(holder).setText(statusText);
                    dateText = null;
                    break;
            }
            RowViewHolder.getHour(holder).setText(hourText);
            RowViewHolder.getDate(holder).setText(dateText);
        }

        // The bet button gets a handler only when iddaa.url.m is a non-empty string, the button
        // exists in the layout and a listener was given. The handler passes m to onTeamClick. In
        // every other case the button keeps whatever handler it already had.
        final ItemMap iddaa = PrinerelDataUtils.getMap("iddaa", data);
        if (null != iddaa) {
            final ItemMap url = PrinerelDataUtils.getMap("url", iddaa);
            if (null != url) {
                String m = PrinerelDataUtils.getString("m", url);
                if (null != m) {
                    if (!m.isEmpty()) {
                        if (null != RowViewHolder.getPlayBetNow(holder)) {
                            if (null != listener)
                                RowViewHolder.getPlayBetNow(holder).setOnClickListener(view -> listener.onTeamClick(m));
                        }
                    }
                }
            }
        }
    }

    public static void onBindSimpleFixtureCompactRowViewHolder(@NonNull Context context, @NonNull RowViewHolderCompact holder, Object data, @Nullable RowClickListener listener) {
        FrameLayout view = RowViewHolderCompact.getLegand(holder);
        // Resets the background to transparent first, because a recycled row may still carry the
        // color set for a finished match. Only finished matches set a color again below.
        view.setBackgroundColor(0);

        final ItemMap logo1Map = PrinerelDataUtils.getMap("logo1", data);
        com.bumptech.glide.Glide.with(holder.itemView).load(PrinerelDataUtils.getString("96x96", logo1Map)).into(RowViewHolderCompact.getTeamOneThumb(holder));
        final ItemMap logo2Map = PrinerelDataUtils.getMap("logo2", data);
        com.bumptech.glide.Glide.with(holder.itemView).load(PrinerelDataUtils.getString("96x96", logo2Map)).into(RowViewHolderCompact.getTeamTwoThumb(holder));

        // A tap on the team name reports the name to the listener only when the name is non-empty
        // and a listener exists. The text is set in every case.
        final String team1 = PrinerelDataUtils.getString("team1", data);
        if (null != team1)
            if (!team1.isEmpty())
                if (null != listener)
                    RowViewHolderCompact.getTeamOneNameButton(holder).setOnClickListener(b -> listener.onTeamClick(team1));
        RowViewHolderCompact.getTeamOneName(holder).setText(team1);

        // Same rule as team 1: the button gets a handler only for a non-empty name with a
        // listener.
        final String team2 = PrinerelDataUtils.getString("team2", data);
        if (null != team2)
            if (!team2.isEmpty())
                if (null != listener)
                    RowViewHolderCompact.getTeamTwoNameButton(holder).setOnClickListener(b -> listener.onTeamClick(team2));
        RowViewHolderCompact.getTeamTwoName(holder).setText(team2);

        boolean isStarted = PrinerelDataUtils.getStringOr("matchIsStarted", data, "").equalsIgnoreCase("Y") || PrinerelDataUtils.getStringOr("matchIsStarted", data, "").equalsIgnoreCase("1");
        // Finished uses the same Y-or-1 rule as started.
        boolean isFin = PrinerelDataUtils.getStringOr("matchIsFinished", data, "").equalsIgnoreCase("Y") || PrinerelDataUtils.getStringOr("matchIsFinished", data, "").equalsIgnoreCase("1");
        String statusText = PrinerelDataUtils.getStringOr("statusText", data, "?");

        // Missing scores default to a dash. When both are dashes the started score text reads ---
        // and the integer parse for the finished color fails.
        final String score1 = PrinerelDataUtils.getStringOr("score1", data, "-");
        final String score2 = PrinerelDataUtils.getStringOr("score2", data, "-");

        if (isStarted) {
            // Scores 2 and 1 show as 2-1. The status line shows statusText, or the minute when the
            // status is empty.
            RowViewHolderCompact.getScoreOrHour(holder).setText(MessageFormat.format("{0}-{1}", score1, score2));
            RowViewHolderCompact.getDateOrStatus(holder).setText(statusText.isEmpty() ? PrinerelDataUtils.getStringOr("minute", data, "?") : statusText);
        } else {
            // For a match not yet started, ERT shows its status with a ?-? score. Any other status
            // shows the compact date above the time, with placeholders if parsing throws.
            switch (statusText) {
                default:
                    String timeText = "??:??", dateText = "?? ???";
                    String dateString = PrinerelDataUtils.getString("date", data);
                    try {
                        Date date = readFormat.parse(dateString);
                        if (null != date) {
                            timeText = matchTimeFormat.format(date);
                            dateText = matchDateCompactFormat.format(date);
                        }
                    } catch (ParseException | NullPointerException ignore) {
                    }
                    RowViewHolderCompact.getDateOrStatus(holder).setText(dateText);
                    RowViewHolderCompact.getScoreOrHour(holder).setText(timeText);
                    break;
                case "ERT":
                    RowViewHolderCompact.getDateOrStatus(holder).setText(statusText);
                    RowViewHolderCompact.getScoreOrHour(holder).setText("?-?");
                    break;
            }
        }

        // Only finished matches involving the selected team get a result color. A draw, a win or a
        // loss for that team each maps to its own color key, with team ids compared
        // case-insensitively. Example: the selected team is team2Id and the scores are 1 and 3, so
        // score_2 > score_1 picks the win key.
        if (isFin) {
            int colorKey;
            String favoriteTeamId = SelectedTeamData.getInstance().getSelectedTeamId();
            String teamOneId = PrinerelDataUtils.getString("team1Id", data);
            String teamTwoId = PrinerelDataUtils.getString("team2Id", data);

            colorKey = 0;
            if (null != favoriteTeamId)
            {
                if (favoriteTeamId.equalsIgnoreCase(teamOneId) || favoriteTeamId.equalsIgnoreCase(teamTwoId)) {
                    try {
                        // Non-numeric scores, such as the dash default, throw here and leave the
                        // key at 0.
                        Integer score_1 = Integer.parseInt(score1);
                        Integer score_2 = Integer.parseInt(score2);
                        if (score_1.equals(score_2)) {
                            colorKey = ColorResources.FFE8C753;
                        } else if (favoriteTeamId.equalsIgnoreCase(teamOneId)) {
                            if (score_1 > score_2) {
                                colorKey = ColorResources.FF64CA64;
                            } else {
                                colorKey = ColorResources.FFC05356;
                            }
                        } else if (favoriteTeamId.equalsIgnoreCase(teamTwoId)) {
                            if (score_2 > score_1) {
                                colorKey = ColorResources.FF64CA64;
                            } else {
                                colorKey = ColorResources.FFC05356;
                            }
                        }
                    } catch (NumberFormatException ignore) {
                    }
                }
            }

            int color;
            color = 0;
            // A key of 0 or a missing color resource leaves the color at 0, the same transparent
            // background set at the start.
            if (0 != colorKey)
                try {
                    color = ContextCompat.getColor(context, colorKey);
                } catch (Resources.NotFoundException ignore) {
                    color = 0;
                }
            RowViewHolderCompact.getLegand(holder).setBackgroundColor(color);
        }
    }

    /**
     * Looks up the full row's views by id. findViewById returns null for an id the layout lacks,
     * and the binder checks for null only on the bet button.
     */
    public static RowViewHolder onCreateSimpleFixtureRowViewHolder(View view) {
        ImageView team1Logo = view.findViewById(ViewIds2.team1Logo);
        ImageView team2Logo = view.findViewById(ViewIds2.team2Logo);
        TextView team1Name = view.findViewById(ViewIds2.team1Name);
        TextView team2Name = view.findViewById(ViewIds2.team2Name);
        TextView minuteOrStatus = view.findViewById(ViewIds2.minuteOrStatus);
        TextView team1Score = view.findViewById(ViewIds2.team1Score);
        TextView team2Score = view.findViewById(ViewIds2.team2Score);
        TextView date = view.findViewById(ViewIds2.date);
        TextView hour = view.findViewById(ViewIds2.hour);
        ImageButton playBetNow = view.findViewById(ViewIds2.playBetNow);
        return new RowViewHolder(view, team1Logo, team2Logo, team1Name, team2Name, minuteOrStatus, team1Score, team2Score, date, hour, playBetNow);
    }

    /**
     * The score-or-hour view is found under the scoreOrMinute id.
     */
    public static RowViewHolderCompact onCreateSimpleFixtureCompactRowViewHolder(View view) {
        FrameLayout legand = view.findViewById(ViewIds2.legand);
        TextView dateOrStatus = view.findViewById(ViewIds2.dateOrStatus);
        ImageView teamOneThumb = view.findViewById(ViewIds2.teamOneThumb);
        TextView teamOneName = view.findViewById(ViewIds2.teamOneName);
        Button teamOneNameButton = view.findViewById(ViewIds2.teamOneNameButton);
        TextView scoreOrHour = view.findViewById(ViewIds2.scoreOrMinute);
        TextView teamTwoName = view.findViewById(ViewIds2.teamTwoName);
        Button teamTwoNameButton = view.findViewById(ViewIds2.teamTwoNameButton);
        ImageView teamTwoThumb = view.findViewById(ViewIds2.teamTwoThumb);
        return new RowViewHolderCompact(view, legand, dateOrStatus, teamOneThumb, teamOneName, teamOneNameButton, scoreOrHour, teamTwoName, teamTwoNameButton, teamTwoThumb);
    }

    /**
     * Week headers use their own layout; the title is filled in onBindHeaderViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String headerTitle) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.recycler_header_simple_fixture, parent, false);
        TextView title = view.findViewById(ViewIds2.title);
        return new HeaderViewHolder(view, title);
    }

    /**
     * Returns 0 until processData finds a week that matches activeWeek.
     */
    public int getActiveViewPosition() {
        return activeViewPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // The base class creates a holder first. Predefined view types keep that holder, and every
        // other type is replaced by a compact match row.
        RecyclerView.ViewHolder vh = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        boolean getExis = isPreDefinedViewWithViewType(viewType);

        if (!getExis) {
            view = inflater.inflate(LayoutResIds.recycler_row_simple_fixture_compact, parent, false);
            vh = onCreateSimpleFixtureCompactRowViewHolder(view);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder $holder, int position) {
        // Base binding runs first. Compact rows are then bound with a listener that opens
        // SearchActivity as an ACTION_SEARCH, with the tapped team name as the query extra.
        super.onBindViewHolder($holder, position);
        if ($holder instanceof SimpleFixtureRecyclerAdapter.RowViewHolderCompact) {
            SimpleFixtureRecyclerAdapter.RowViewHolderCompact holder = (SimpleFixtureRecyclerAdapter.RowViewHolderCompact) $holder;
            Object data = getItemData(position);
            onBindSimpleFixtureCompactRowViewHolder(getContext(), holder, data, v -> {
                final android.content.Intent intent = new android.content.Intent(getContext(), net.caldalor.maksapp.activity.SearchActivity.class);
                intent.setAction(android.content.Intent.ACTION_SEARCH);
                intent.putExtra("query", v);
                getContext().startActivity(intent);
            });
        }
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int realPosition) {
        // The base header binding runs first. The title is the week's hafta value followed by ".
        // Hafta", so a value of 5 reads "5. Hafta".
        super.onBindHeaderViewHolder(holder, realPosition);
        Object data = getItemData(realPosition);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).title.setText(MessageFormat.format("{0}. Hafta", PrinerelDataUtils.getString("hafta", data)));
        }
    }

    @Override
    public ItemList processData(Object data, SectionConfig info, boolean append, Object... moreInfo) {
        ItemList ret = new ItemList();
        ItemList weeks = PrinerelDataUtils.getList("weeks", data);
        if (null == weeks || weeks.isEmpty()) return ret;
        final String activeWeek = PrinerelDataUtils.getString("activeWeek", data);
        for (Object item : PrinerelDataUtils.getList("weeks", data)) {
            String weekName = PrinerelDataUtils.getString("hafta", item);
            // Matching ignores case. A week that does not match leaves the position alone, so when
            // no week matches, the position keeps its earlier value.
            if (null != activeWeek) {
                if (activeWeek.equalsIgnoreCase(weekName)) activeViewPosition = ret.size();
            }
            ItemList matches = PrinerelDataUtils.getList("matches", item);
            // Each week item must be an ItemMap, or the cast throws. Its matches key is removed
            // from the item itself, and the item then becomes the header entry, tagged with an
            // ItemViewType of HEADER_0.
            ItemMap week = (ItemMap) item;
            week.remove("matches");
            week.put("ItemViewType", "HEADER_0");
            ret.add(week);
            // A week without a matches list still gets its header entry.
            if (null != matches) ret.addAll(matches);
        }
        return ret;
    }
}
