/*
 * Holds index constants for the CropImageView attribute set: the int array lists forty entries,
 * and each named field gives the position of one entry within that array. A value read at position
 * i belongs to the field whose value is i, so field values and array order must stay in step when
 * either changes.
 */
package unnamed;

public abstract class CropImageViewAttrs {
    /**
     * Never assigned in the static block, so it keeps Java's default of 0 and names the first
     * array entry.
     */
    public static int CropImageView_cornerShape;
    /**
     * These fields are non-final statics set once in the static initializer below; code that
     * reassigns one changes the index every reader sees.
     */
    public static int CropImageView_cropAspectRatioX;
    public static int CropImageView_cropAspectRatioY;
    public static int CropImageView_cropAutoZoomEnabled;
    public static int CropImageView_cropBackgroundColor;
    public static int CropImageView_cropBorderCornerColor;
    public static int CropImageView_cropBorderCornerLength;
    public static int CropImageView_cropBorderCornerOffset;
    public static int CropImageView_cropBorderCornerThickness;
    public static int CropImageView_cropBorderLineColor;
    public static int CropImageView_cropBorderLineThickness;
    public static int CropImageView_cropCenterMoveEnabled;
    public static int CropImageView_cropCornerCircleFillColor;
    public static int CropImageView_cropCornerRadius;
    public static int CropImageView_cropFixAspectRatio;
    public static int CropImageView_cropFlipHorizontally;
    public static int CropImageView_cropFlipVertically;
    public static int CropImageView_cropGuidelines;
    public static int CropImageView_cropGuidelinesColor;
    public static int CropImageView_cropGuidelinesThickness;
    public static int CropImageView_cropInitialCropWindowPaddingRatio;
    public static int CropImageView_cropMaxCropResultHeightPX;
    public static int CropImageView_cropMaxCropResultWidthPX;
    public static int CropImageView_cropMaxZoom;
    public static int CropImageView_cropMinCropResultHeightPX;
    public static int CropImageView_cropMinCropResultWidthPX;
    public static int CropImageView_cropMinCropWindowHeight;
    public static int CropImageView_cropMinCropWindowWidth;
    public static int CropImageView_cropMultiTouchEnabled;
    public static int CropImageView_cropSaveBitmapToInstanceState;
    public static int CropImageView_cropScaleType;
    public static int CropImageView_cropShape;
    public static int CropImageView_cropShowCropOverlay;
    public static int CropImageView_cropShowLabel;
    public static int CropImageView_cropShowProgressBar;
    public static int CropImageView_cropSnapRadius;
    public static int CropImageView_cropTouchRadius;
    /**
     * The cropper fields sort after cropTouchRadius because the order goes by character code,
     * where lowercase p comes after uppercase T.
     */
    public static int CropImageView_cropperLabelText;
    public static int CropImageView_cropperLabelTextColor;
    public static int CropImageView_cropperLabelTextSize;
    /**
     * Forty entries: position 0 for cornerShape, then 1 through 39 for the fields assigned below,
     * in the same order as the field list.
     */
    public static int[] CropImageView;
    static {
        // Indexes run consecutively from 1 in field declaration order with no gaps, so adding an
        // attribute means inserting its entry in the array and renumbering every later field.
        CropImageView_cropAspectRatioX = 1;
        CropImageView_cropAspectRatioY = 2;
        CropImageView_cropAutoZoomEnabled = 3;
        CropImageView_cropBackgroundColor = 4;
        CropImageView_cropBorderCornerColor = 5;
        CropImageView_cropBorderCornerLength = 6;
        CropImageView_cropBorderCornerOffset = 7;
        CropImageView_cropBorderCornerThickness = 8;
        CropImageView_cropBorderLineColor = 9;
        CropImageView_cropBorderLineThickness = 10;
        CropImageView_cropCenterMoveEnabled = 11;
        CropImageView_cropCornerCircleFillColor = 12;
        CropImageView_cropCornerRadius = 13;
        CropImageView_cropFixAspectRatio = 14;
        CropImageView_cropFlipHorizontally = 15;
        CropImageView_cropFlipVertically = 16;
        CropImageView_cropGuidelines = 17;
        CropImageView_cropGuidelinesColor = 18;
        CropImageView_cropGuidelinesThickness = 19;
        CropImageView_cropInitialCropWindowPaddingRatio = 20;
        CropImageView_cropMaxCropResultHeightPX = 21;
        CropImageView_cropMaxCropResultWidthPX = 22;
        CropImageView_cropMaxZoom = 23;
        CropImageView_cropMinCropResultHeightPX = 24;
        CropImageView_cropMinCropResultWidthPX = 25;
        CropImageView_cropMinCropWindowHeight = 26;
        CropImageView_cropMinCropWindowWidth = 27;
        CropImageView_cropMultiTouchEnabled = 28;
        CropImageView_cropSaveBitmapToInstanceState = 29;
        CropImageView_cropScaleType = 30;
        CropImageView_cropShape = 31;
        CropImageView_cropShowCropOverlay = 32;
        CropImageView_cropShowLabel = 33;
        CropImageView_cropShowProgressBar = 34;
        CropImageView_cropSnapRadius = 35;
        CropImageView_cropTouchRadius = 36;
        CropImageView_cropperLabelText = 37;
        CropImageView_cropperLabelTextColor = 38;
        CropImageView_cropperLabelTextSize = 39;
        // Values ascend through the array. Each position pairs with the field whose value equals
        // it, e.g. CropImageView[31] goes with CropImageView_cropShape, which is set to 31.
        CropImageView = new int[]{2130969006, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056};
    }
}
