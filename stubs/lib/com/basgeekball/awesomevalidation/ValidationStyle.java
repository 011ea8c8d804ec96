// Stand-in for com.basgeekball.awesomevalidation.ValidationStyle of the AwesomeValidation library
// (not served); only the style the app uses.
package com.basgeekball.awesomevalidation;

/**
 * Only COLORATION is here, while the library's enum also has BASIC, UNDERLABEL and
 * TEXT_INPUT_LAYOUT.
 */
public enum ValidationStyle {
    /** Invalid fields are shown by colouring their text. */
    COLORATION
}
