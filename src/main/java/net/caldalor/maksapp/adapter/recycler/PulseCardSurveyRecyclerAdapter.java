/*
 * Shows a survey as a RecyclerView list with two sections: one question row first, then one row
 * per answer choice. processData turns raw maps into item lists and tags each item with an
 * "ItemViewType" string. onCreateViewHolder maps that string to a layout and holder, and
 * onBindViewHolder fills in the texts. Choice rows depend on state held in the question section:
 * the question item's "status" decides whether choices appear as plain votable rows or as voted
 * rows with a percentage bar. With no readable status, no choice rows are produced.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class PulseCardSurveyRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Maps the "status" string of the question data to a display mode: CAN_VOTE gives plain choice
     * rows, while ALREADY_VOTED and OK both give voted rows with percentages.
     */
    public enum SurveyStatus{
        CAN_VOTE("can_vote"),
        ALREADY_VOTED("already_voted"),
        OK("ok");

        private final String dataValue;
        SurveyStatus(String dataValue) {
            this.dataValue= dataValue;
        }

        /**
         * Matching ignores case, so "Already_Voted" gives ALREADY_VOTED; any other text, null
         * included, gives null.
         */
        public static SurveyStatus fromDataValue(String dataValue) {
            for (SurveyStatus surveyStatus : values()) {
                if(surveyStatus.getDataValue().equalsIgnoreCase(dataValue)){
                    return surveyStatus;
                }
            }
            return null;
        }

        public String getDataValue() {
            return this.dataValue;
        }
    }

    /**
     * Inner, not static, holders; each keeps the views found in onCreateViewHolder so that binding
     * need not look them up again.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder{

        public final TextView questionText;

        public QuestionViewHolder(View itemView, TextView questionText) {
            super(itemView);
            this.questionText = questionText;
        }

    }

    public class CanVoteViewHolder extends RecyclerView.ViewHolder{

        public final TextView choiceText;

        public CanVoteViewHolder(View itemView, TextView choiceText) {
            super(itemView);
            this.choiceText = choiceText;
        }

    }

    public class VotedViewHolder extends RecyclerView.ViewHolder{

        public final FrameLayout percentageBackFill;
        public final TextView choiceText;
        public final TextView percentageText;

        public VotedViewHolder(View itemView, FrameLayout percentageBackFill, TextView choiceText, TextView percentageText) {
            super(itemView);
            this.percentageBackFill = percentageBackFill;
            this.choiceText = choiceText;
            this.percentageText = percentageText;
        }
    }

    /**
     * These strings are the "ItemViewType" values written in processData and also the cases of
     * onCreateViewHolder; getItemViewTypes lists the same three.
     */
    public static final String SURVEY_QUESTION_ITEM_VIEW_TYPE = "SurveyQuestion";
    public static final String SURVEY_CHOICE_CAN_VOTE_ITEM_VIEW_TYPE = "SurveyChoiceCanVote";
    public static final String SURVEY_CHOICE_VOTED_ITEM_VIEW_TYPE = "SurveyChoiceVoted";

    public PulseCardSurveyRecyclerAdapter(RecyclerView.ViewHolder viewHolder, Object... args) {
        super(viewHolder, args);
    }

    /**
     * Section keys used by the setters below, by the processData switch and by getOrderedSections.
     */
    public static final int SECTION_SURVEY_QUESTION=0;
    public static final int SECTION_SURVEY_CHOICE=1;

    /**
     * Each setter stores raw data under one section key and then refreshes only that section's
     * rows.
     */
    public void setSurveyChoiceData(Object parsedData) {
        setData(parsedData, SECTION_SURVEY_CHOICE);
        notifyDataSetChangedForSection(SECTION_SURVEY_CHOICE);
    }

    public void setSurveyQuestionData(Object parsedData) {
        setData(parsedData, SECTION_SURVEY_QUESTION);
        notifyDataSetChangedForSection(SECTION_SURVEY_QUESTION);
    }

    /**
     * Builds the item list for one section from raw data, and returns null rather than an empty
     * list when nothing usable is found.
     */
    @Override
    public ItemList processData(Object rawData, SectionConfig sectionConfig, boolean append, Object... args) {
        ItemList processedData=null;

        switch (sectionConfig.getKey()){
            case SECTION_SURVEY_CHOICE:
                if(rawData instanceof ItemMap){
                    ItemMap answersData=(ItemMap)rawData;
                    // Uses remove, not get, so the "answers" entry is taken out of the caller's
                    // map as it is read.
                    Object answers = answersData.remove("answers");
                    if(answers!=null && answers instanceof ItemList){
                        ItemList answersList=(ItemList)answers;
                        if(!answersList.isEmpty()){
                            // Entries that are not maps are skipped. Each map that is kept is
                            // changed in place to gain an "ItemViewType" key, and that same map,
                            // not a copy, is added.
                            for (Object answer : answersList) {
                                if(answer instanceof ItemMap){
                                    ItemMap answerData=(ItemMap)answer;
                                    // Choice rows are only shown once the question's status is known
                                    SurveyStatus surveyStatus = getCurrentStatus();
                                    if(surveyStatus!=null){
                                        String item_view_type=null;
                                        // Example: status "ok" or "already_voted" gives
                                        // SURVEY_CHOICE_VOTED_ITEM_VIEW_TYPE, and "can_vote" gives
                                        // SURVEY_CHOICE_CAN_VOTE_ITEM_VIEW_TYPE; an unknown status
                                        // never reaches here because fromDataValue returns null
                                        // for it.
                                        switch (surveyStatus){
                                            case ALREADY_VOTED:
                                            case OK:
                                                item_view_type=SURVEY_CHOICE_VOTED_ITEM_VIEW_TYPE;
                                                break;
                                            default:
                                            case CAN_VOTE:
                                                item_view_type=SURVEY_CHOICE_CAN_VOTE_ITEM_VIEW_TYPE;
                                                break;
                                        }
                                        answerData.put("ItemViewType",item_view_type);
                                        if(processedData==null){
                                            processedData=new ItemList();
                                        }
                                        processedData.add(answer);
                                    }

                                }
                            }
                        }
                    }
                }
                break;
            case SECTION_SURVEY_QUESTION:
                if(rawData instanceof ItemMap){
                    // The question section gets a fresh map holding only "question", "status" and
                    // the view type, so any other raw keys are dropped; getCurrentStatus later
                    // reads "status" from this item.
                    ItemMap questionData=new ItemMap();
                    String question = PrinerelDataUtils.getString("question",rawData);
                    questionData.put("question",question);
                    String status = PrinerelDataUtils.getString("status",rawData);
                    questionData.put("status",status);
                    questionData.put("ItemViewType",SURVEY_QUESTION_ITEM_VIEW_TYPE);

                    ItemList questionList=new ItemList();
                    questionList.add(questionData);
                    // A map input always yields exactly one item; a non-map input falls through
                    // and returns null.
                    return questionList;

                }
                break;
        }

        return processedData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Starts from the base adapter's holder, which is returned unchanged for any type string
        // not matched below.
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        View child;
        LayoutInflater inflater= LayoutInflater.from(parent.getContext());
        String itemViewTypeStringWithViewType = getItemViewTypeStringWithViewType(viewType);
        switch (itemViewTypeStringWithViewType){
            case SURVEY_QUESTION_ITEM_VIEW_TYPE:
                child=inflater.inflate(LayoutResIds.recycler_row_pulse_survey_question,parent,false);
                TextView questionText=child.findViewById(ViewIds2.questionTextView);
                viewHolder = new QuestionViewHolder(child, questionText);
                break;
            case SURVEY_CHOICE_CAN_VOTE_ITEM_VIEW_TYPE:
                child=inflater.inflate(LayoutResIds.recycler_row_pulse_survey_choice_can_vote,parent,false);
                TextView choiceText=child.findViewById(ViewIds2.choiceTextView);
                viewHolder = new CanVoteViewHolder(child, choiceText);
                break;
            case SURVEY_CHOICE_VOTED_ITEM_VIEW_TYPE:
                child=inflater.inflate(LayoutResIds.recycler_row_pulse_survey_choice_voted,parent,false);
                FrameLayout percentageBackFill= child.findViewById(ViewIds2.percentageBackFillFrameLayout);
                TextView choiceText2=child.findViewById(ViewIds2.choiceTextView);
                TextView percentageText=child.findViewById(ViewIds2.percentageTextView);
                viewHolder =new VotedViewHolder(child, percentageBackFill, choiceText2, percentageText);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The binding is chosen by holder class, so it has to match the holder that
        // onCreateViewHolder built for the item's type.
        super.onBindViewHolder(holder, position);
        final Object itemData = getItemData(position);

        if(holder instanceof QuestionViewHolder){
            QuestionViewHolder questionViewHolder=(QuestionViewHolder)holder;
            questionViewHolder.questionText.setText(PrinerelDataUtils.getString("question",itemData));
        }else if (holder instanceof CanVoteViewHolder) {
            ((CanVoteViewHolder)holder).choiceText.setText(PrinerelDataUtils.getString("text",itemData));
        }else if(holder instanceof VotedViewHolder){
            final VotedViewHolder votedViewHolder=(VotedViewHolder)holder;
            votedViewHolder.choiceText.setText(PrinerelDataUtils.getString("text",itemData));
            // MessageFormat puts the sign before the number and formats the float for the default
            // locale; in an English locale 42.5 shows as "%42.5", and a missing percent shows
            // "%0".
            votedViewHolder.percentageText.setText(MessageFormat.format("%{0}",PrinerelDataUtils.getFloatOr("percent", itemData,0.0f)));
            // The back fill width depends on the row width, which is only known after layout
            votedViewHolder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself on the first callback makes the listener run once per bind
                    // rather than on every later layout pass.
                    votedViewHolder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    float percent = PrinerelDataUtils.getFloatOr("percent", itemData, 0.0f);
                    // The width is the row width times percent over 100, truncated: an 800 px row
                    // at 33.3 percent gives 266 px, and 0 percent gives 0. The new params keep the
                    // back fill's current height but replace any other layout params it had.
                    votedViewHolder.percentageBackFill.setLayoutParams(new FrameLayout.LayoutParams(percent==0 ?0 :(int) (holder.itemView.getWidth()*percent/100),votedViewHolder.percentageBackFill.getHeight()));

                }
            });
        }
    }

    /**
     * Reads "status" from the first item of the question section; a null or empty status gives
     * null, and so does text that matches no SurveyStatus.
     */
    @Nullable
    private SurveyStatus getCurrentStatus(){
        SurveyStatus surveyStatus=null;
        String status = PrinerelDataUtils.getString("status", getItemDataWithinSection(SECTION_SURVEY_QUESTION, 0));
        if(status==null || status.isEmpty()){
            return surveyStatus;
        }else{
            return SurveyStatus.fromDataValue(status);
        }
    }

    @Override
    public List<String> getItemViewTypes() {
        // This must list every type string that processData writes, since onCreateViewHolder
        // handles only these three.
        return Arrays.asList(SURVEY_QUESTION_ITEM_VIEW_TYPE,SURVEY_CHOICE_CAN_VOTE_ITEM_VIEW_TYPE,SURVEY_CHOICE_VOTED_ITEM_VIEW_TYPE);
    }

    @Override
    public List<SectionConfig> getOrderedSections() {
        // Question section first, then choices; the choice section uses "id" as its compare key.
        SectionConfig.SectionConfigBuilder question=new SectionConfig.SectionConfigBuilder(SECTION_SURVEY_QUESTION);
        question.setVisible(true);
        SectionConfig.SectionConfigBuilder choice=new SectionConfig.SectionConfigBuilder(SECTION_SURVEY_CHOICE);
        choice.setVisible(true).setCompareKey("id");
        return Arrays.asList(question.build(), choice.build());
    }
}
