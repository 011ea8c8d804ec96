/*
 * Answer button that carries an integer dataIndex, read from its XML attribute, and an answerId
 * that is assigned in code after construction.
 */
package net.caldalor.maksapp.widgets.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import net.caldalor.maksapp.R;

public class WhoIsThisAnswerButton extends AppCompatButton {

    //region Fields
    public int dataIndex;
    private String answerId;
    //endregion

    public WhoIsThisAnswerButton(Context context) {
        // Built without attributes, dataIndex stays 0 and answerId stays null until they are set.
        super(context);
    }

    public WhoIsThisAnswerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupComponent(context, attrs);
    }

    public WhoIsThisAnswerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupComponent(context, attrs);
    }

    //region Util

    private void getDataIndexFromAttributeSet(Context context, AttributeSet attrs) {
        // region Getting attribute(s) from attrs.xml
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WhoIsThisAnswerButton);
        // Defaults to 0 when the layout omits dataIndex.
        dataIndex = typedArray.getInt(R.styleable.WhoIsThisAnswerButton_dataIndex, 0);
        typedArray.recycle();
        // endregion
    }

    //endregion

    //region Getters / Setters
    public String getAnswerId() {
        return answerId;
    }

    /**
     * answerId is never read from XML; only this setter assigns it.
     */
    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }
    //endregion

    public void setupComponent(Context context, AttributeSet attrs) {
        getDataIndexFromAttributeSet(context, attrs);
    }

}
