/*
 * Shows a competition summary inside a nested RecyclerView on a home page row. The adapter is
 * created on the first call to setCompetitionGeneralData and reused on later calls. That one
 * response feeds three sections: a prize item, a lucky wheel item and a list of event progress
 * items. All three come from the response's "data" object, and only when its "success" flag is
 * true. Holder creation and binding go through the static factories and binders of
 * CompetitionRecyclerAdapter, using its mini layouts.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.CompetitionRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;

public class HomePageCompetitionGeneralRowHolder extends RecyclerView.ViewHolder {

    /**
     * Only used when it is a FragmentActivity; any other context means no adapter is ever created.
     */
    private Context context;
    /**
     * Unlike the other row holders, this is dereferenced without a null check, so it must be
     * non-null before data arrives.
     */
    private RecyclerView recyclerView;
    private SectionConfig section;

    public HomePageCompetitionGeneralRowHolder(@NonNull View itemView, Context context, RecyclerView recyclerView, SectionConfig section) {
        super(itemView);
        this.context = context;
        this.recyclerView = recyclerView;
        this.section = section;
    }

    /**
     * On the first call the data is set before setAdapter, so the first layout pass already has
     * rows. Later calls reuse the attached adapter, and its setter triggers the redraw.
     */
    public void setCompetitionGeneralData(Object responseDataObject) {
        if (recyclerView.getAdapter() instanceof CompetitionGeneralRecyclerAdapter) {
            CompetitionGeneralRecyclerAdapter adapter = (CompetitionGeneralRecyclerAdapter) recyclerView.getAdapter();
            adapter.setCompetitionGeneralData(responseDataObject);
        } else {
            if (context instanceof FragmentActivity) {
                CompetitionGeneralRecyclerAdapter adapter = new CompetitionGeneralRecyclerAdapter((FragmentActivity) context);
                adapter.setCompetitionGeneralData(responseDataObject);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Four sections in order 0 to 3. Keys 1 to 3 are filled by setCompetitionGeneralData, and the
     * item type strings are matched in onCreateViewHolder.
     */
    public class CompetitionGeneralRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter {

        public CompetitionGeneralRecyclerAdapter(FragmentActivity activity, Object... objects) {
            super(activity, objects);
        }

        @Override
        public List<SectionConfig> getOrderedSections() {
            // Sections 0 and 3 hide their headers. Sections 1 and 2 carry data and type keys named
            // after the prize and lucky wheel content.
            SectionConfig.SectionConfigBuilder builder0 = new SectionConfig.SectionConfigBuilder(0);
            builder0.setHeaderVisible(false);
            SectionConfig.SectionConfigBuilder builder1 = new SectionConfig.SectionConfigBuilder(1);
            builder1.setDataKey("CompetitionPrize").setTypeKey("CompetitionPrize");
            SectionConfig.SectionConfigBuilder builder2 = new SectionConfig.SectionConfigBuilder(2);
            builder2.setDataKey("CompetitionLuckyWheel").setTypeKey("CompetitionLuckyWheel");
            SectionConfig.SectionConfigBuilder builder3 = new SectionConfig.SectionConfigBuilder(3);
            builder3.setHeaderVisible(false);

            return Arrays.asList(builder0.build(), builder1.build(), builder2.build(), builder3.build());
        }

        @Override
        public List<Object> getItemViewTypes() {
            return Arrays.asList((Object) "competition_ticket",
                    (Object) "prize",
                    (Object) "luckyWheel",
                    (Object) "event_progress"
            );
        }

        /**
         * Reads the "success" flag from the nested "data" object, not from the top-level response.
         * Example: a response whose data has success false makes keys 1, 2 and 3 all return null,
         * so every section is empty.
         */
        @Override
        public ItemList processData(Object responseObject, SectionConfig config, final boolean append, Object... objects) {
            if (responseObject != null) {
                Object data = PrinerelDataUtils.getValue("data", responseObject);

                if (data != null) {
                    switch (config.getKey()) {
                        case 1: {
                            final boolean isSuccess = PrinerelDataUtils.getBoolean("success", data);

                            if (isSuccess) {
                                // extractGeneralDataType returns an Object; the PRIZE and
                                // LUCKY_WHEEL kinds are cast to ItemMap here, and TYPE is cast to
                                // ItemList in case 3.
                                ItemMap object = (ItemMap) CompetitionRecyclerAdapter.extractGeneralDataType(data, CompetitionRecyclerAdapter.DataType.PRIZE);

                                if (object != null) {
                                    ItemList rowData = new ItemList();
                                    // A single map becomes a one-row section.
                                    rowData.add(object);
                                    return rowData;
                                }
                            }
                            break;
                        }
                        case 2: {
                            final boolean isSuccess = PrinerelDataUtils.getBoolean("success", data);

                            if (isSuccess) {
                                ItemMap object = (ItemMap) CompetitionRecyclerAdapter.extractGeneralDataType(data, CompetitionRecyclerAdapter.DataType.LUCKY_WHEEL);

                                if (object != null) {
                                    ItemList rowData = new ItemList();
                                    rowData.add(object);
                                    return rowData;
                                }
                            }
                            break;
                        }
                        case 3: {
                            final boolean isSuccess = PrinerelDataUtils.getBoolean("success", data);

                            if (isSuccess) {
                                ItemList list = (ItemList) CompetitionRecyclerAdapter.extractGeneralDataType(data, CompetitionRecyclerAdapter.DataType.TYPE);

                                if (list != null && !list.isEmpty()) {
                                    ItemList rowData = new ItemList();
                                    // Copies the items into a new list, so later changes to the
                                    // section list do not alter the extracted list.
                                    rowData.addAll(list);
                                    return rowData;
                                }
                            }
                            break;
                        }
                    }
                }
            }

            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Whatever the base class creates for its predefined types is returned unchanged, and
            // so is any type string that matches no case below.
            RecyclerView.ViewHolder vh = super.onCreateViewHolder(parent, viewType);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            if (!isPreDefinedViewWithViewType(viewType)) {
                switch (getItemViewTypeStringWithViewType(viewType)) {
                    case "prize": {
                        // The prize row uses the MINI prize type together with the compact prize
                        // layout.
                        vh = CompetitionRecyclerAdapter.onCreatePrizeRowViewHolder(inflater, LayoutResIds.recycler_row_competition_prize_mini, parent, CompetitionRecyclerAdapter.PrizeRowViewHolder.PrizeType.MINI);
                        break;
                    }
                    case "luckyWheel": {
                        vh = CompetitionRecyclerAdapter.onCreateCompetitionLuckyWheelRowViewHolder(inflater, LayoutResIds.recycler_row_competition_lucky_wheel_mini, parent);
                        break;
                    }
                    case "event_progress": {
                        vh = CompetitionRecyclerAdapter.onCreateEventProgressRowViewHolder(inflater, LayoutResIds.recycler_row_competition_summary_event_progress_mini, parent);
                        break;
                    }
                }
            }

            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            Object object = getItemData(position);

            // Dispatches on the holder's class, so a holder created by a case in
            // onCreateViewHolder always reaches its matching binder.
            if (holder instanceof CompetitionRecyclerAdapter.PrizeRowViewHolder) {
                CompetitionRecyclerAdapter.onBindPrizeRowViewHolder((CompetitionRecyclerAdapter.PrizeRowViewHolder) holder, object);
            } else if (holder instanceof CompetitionRecyclerAdapter.LuckyWheelRowViewHolder) {
                CompetitionRecyclerAdapter.onBindLuckyWheelRowViewHolder((CompetitionRecyclerAdapter.LuckyWheelRowViewHolder) holder, object);
            } else if (holder instanceof CompetitionRecyclerAdapter.EventProgressRowViewHolder) {
                // The third argument is passed as null here.
                CompetitionRecyclerAdapter.onBindEventProgressRowViewHolder((CompetitionRecyclerAdapter.EventProgressRowViewHolder) holder, object, null);
            }
        }

        /**
         * Feeds the same response to all three keys and redraws once at the end, instead of once
         * per section.
         */
        public void setCompetitionGeneralData(Object responseObject) {
            setData(responseObject, 1);
            setData(responseObject, 2);
            setData(responseObject, 3);
            notifyDataSetChanged();
        }
    }
}
