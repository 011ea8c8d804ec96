// Stand-in for com.basgeekball.awesomevalidation.AwesomeValidation of the AwesomeValidation library
// (not served), with only the members the app calls. In the COLORATION style an invalid field's
// text takes the set colour and a valid field gets its own colour back.
package com.basgeekball.awesomevalidation;

import android.content.res.ColorStateList;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class AwesomeValidation {

    private final ValidationStyle style;

    private final List<Rule> rules = new ArrayList<>();

    private final Map<EditText, ColorStateList> originalColors = new HashMap<>();

    private int color;

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void addValidation(EditText editText, String regex, String errMsg) {
        addValidation(editText, Pattern.compile(regex), errMsg);
    }

    public void addValidation(EditText editText, Pattern pattern, String errMsg) {
        rules.add(new Rule(editText, pattern, errMsg));
        if (!originalColors.containsKey(editText)) {
            originalColors.put(editText, editText.getTextColors());
        }
    }

    /**
     * Checks every rule; a field is valid when its whole text matches all of its patterns.
     */
    public boolean validate() {
        Map<EditText, Boolean> fieldValid = new HashMap<>();
        for (Rule rule : rules) {
            boolean matches = rule.pattern.matcher(rule.editText.getText().toString()).matches();
            Boolean valid = fieldValid.get(rule.editText);
            fieldValid.put(rule.editText, (valid == null || valid) && matches);
        }

        boolean allValid = true;
        for (Map.Entry<EditText, Boolean> entry : fieldValid.entrySet()) {
            EditText editText = entry.getKey();
            if (entry.getValue()) {
                editText.setTextColor(originalColors.get(editText));
            } else {
                allValid = false;
                if (style == ValidationStyle.COLORATION) {
                    editText.setTextColor(color);
                }
            }
        }
        return allValid;
    }

    private static class Rule {
        final EditText editText;
        final Pattern pattern;
        final String errMsg;

        Rule(EditText editText, Pattern pattern, String errMsg) {
            this.editText = editText;
            this.pattern = pattern;
            this.errMsg = errMsg;
        }
    }
}
