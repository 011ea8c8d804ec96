/*
 * Image button that reads its ActionType from the actionType XML attribute when it is built from a
 * layout.
 */
package net.caldalor.maksapp.widgets.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import net.caldalor.maksapp.R;

public class MemberProfileDataFieldActionButton extends AppCompatImageButton {

    public enum ActionType {
        UNKNOWN, EDIT, CANCEL, SAVE;
    }

    //region Fields
    public ActionType actionType;
    //endregion

    public MemberProfileDataFieldActionButton(Context context) {
        // This constructor skips setupComponent, so actionType stays null.
        super(context);
    }

    public MemberProfileDataFieldActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupComponent(context, attrs);
    }

    public MemberProfileDataFieldActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupComponent(context, attrs);
    }

    //region Util
    private void getActionTypeFromAttributeSet(Context context, AttributeSet attrs) {
        // region Getting attribute(s) from attrs.xml
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MemberProfileDataFieldActionButton);
        // The attribute's integer is used as an index into ActionType.values(), so its values must
        // follow the enum order. A missing attribute gives 0, which is UNKNOWN, and a number
        // outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        actionType = ActionType.values()[typedArray.getInt(R.styleable.MemberProfileDataFieldActionButton_actionType, 0)];
        // The TypedArray is recycled as soon as the value is read, as the platform requires.
        typedArray.recycle();
        // endregion
    }

    //endregion

    public void setupComponent(Context context, AttributeSet attrs) {
        getActionTypeFromAttributeSet(context, attrs);
    }
}
