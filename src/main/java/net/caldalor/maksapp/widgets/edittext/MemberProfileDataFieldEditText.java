/*
 * Text field that records which member profile field it edits. The field comes from a layout
 * attribute, used as an index into the ProfileField enum.
 */
package net.caldalor.maksapp.widgets.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import net.caldalor.maksapp.R;
import unnamed.MemberProfileData;

public class MemberProfileDataFieldEditText extends AppCompatEditText {
    /**
     * Set only by the two constructors that take an AttributeSet. The Context-only constructor
     * leaves it null until a caller assigns it.
     */
    public MemberProfileData.ProfileField field;

    public MemberProfileDataFieldEditText(Context context) {
        super(context);
    }

    public MemberProfileDataFieldEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setupComponent(context, attributeSet);
    }

    public MemberProfileDataFieldEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupComponent(context, attributeSet);
    }

    private void getFieldFromAttributeSet(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MemberProfileDataFieldEditText);
        // The integer attribute is used as an ordinal into values(). If the attribute is missing
        // it defaults to 0, which selects the first constant. An index at or past the enum's
        // length throws ArrayIndexOutOfBoundsException.
        field = MemberProfileData.ProfileField.values()[typedArray.getInt(R.styleable.MemberProfileDataFieldEditText_field, 0)];
        typedArray.recycle();
    }

    public void setupComponent(Context context, AttributeSet attributeSet) {
        getFieldFromAttributeSet(context, attributeSet);
    }
}
