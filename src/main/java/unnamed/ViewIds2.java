/*
 * Holds integer resource ids for views as public static int fields of an abstract class, so
 * callers read them as ViewIds2.name without creating an instance. The fields are listed in
 * character-code order of their names: upper-case names first, then lower-case ones, with '_'
 * sorting after upper-case letters and before lower-case ones. Their values rise strictly in that
 * same order, so no two fields share a value. Values are not contiguous: neighbours differ by one
 * or by larger steps. No field is final, so reads happen at run time rather than being folded in
 * as compile-time constants, and none can serve as a switch case label.
 */
package unnamed;

/** Resource ids of the views in the app's layouts. */
public abstract class ViewIds2 {
    public static int A = 2131361792;
    public static int B = 2131361795;
    public static int G = 2131361804;
    public static int IMAPlayerFragmentContainer = 2131361805;
    public static int M = 2131361808;
    public static int O = 2131361812;
    public static int P = 2131361813;
    public static int Y = 2131361824;
    /**
     * accent is the first lower-case name and follows every upper-case one, because upper-case
     * letters have lower character codes. Its value, 2131361835, is above every value before it,
     * which keeps the rising order across that boundary.
     */
    public static int accent = 2131361835;
    /**
     * action sorts before actionButtonContainer because a name that is a prefix of another sorts
     * first. The step between them is 2 (2131361869 to 2131361871), so adjacent names do not
     * always hold adjacent ids.
     */
    public static int action = 2131361869;
    public static int actionButtonContainer = 2131361871;
    /**
     * Each action* group gives its CountTextView and ImageButton neighbouring ids, with
     * CountTextView one lower because 'C' sorts before 'I'. For example, the Comment pair is
     * 2131361872 and 2131361873, and the Dislike pair is 2131361874 and 2131361875.
     */
    public static int actionCommentCountTextView = 2131361872;
    public static int actionCommentImageButton = 2131361873;
    public static int actionDislikeCountTextView = 2131361874;
    public static int actionDislikeImageButton = 2131361875;
    /**
     * The Like pair starts at 2131361878, three above actionDislikeImageButton. The Share pair
     * then continues directly at 2131361880 and 2131361881.
     */
    public static int actionLikeCountTextView = 2131361878;
    public static int actionLikeImageButton = 2131361879;
    public static int actionShareCountTextView = 2131361880;
    public static int actionShareImageButton = 2131361881;
    public static int actionThumb = 2131361882;
    /**
     * action_clear_staging_domain follows actionThumb because '_' sorts after every upper-case
     * letter, including 'T'. Its value is 2131361892, ten above actionThumb's 2131361882. The
     * other action_ names follow it, since '_' also sorts before lower-case letters.
     */
    public static int action_clear_staging_domain = 2131361892;
    public static int action_search = 2131361902;
    public static int action_select_filter = 2131361903;
    public static int action_select_team = 2131361904;
    public static int action_share = 2131361905;
    public static int action_truncate_ad_load_log = 2131361907;
    public static int adUiContainer = 2131361913;
    public static int age = 2131361950;
    public static int ago = 2131361951;
    /**
     * The five aiSummary* fields hold the consecutive run 2131361952 to 2131361956, in name order.
     * For example, aiSummaryDisclaimer is 2131361953, between DisabledPlaceholderText and
     * StateLabel.
     */
    public static int aiSummaryDisabledPlaceholderText = 2131361952;
    public static int aiSummaryDisclaimer = 2131361953;
    public static int aiSummaryStateLabel = 2131361954;
    public static int aiSummaryText = 2131361955;
    public static int aiSummaryToggleSwitch = 2131361956;
    public static int allBetText = 2131361961;
    public static int alreadyHaveAccountContainer = 2131361963;
    public static int announcement = 2131361985;
    public static int announcementTextView = 2131361986;
    public static int anonymousUserLoginButton = 2131361987;
    public static int anonymousUserLoginWarningContainer = 2131361988;
    /**
     * The four answerButton* fields hold 2131361989 through 2131361992, one apart and in digit
     * order. So answerButton3 is answerButton1 plus 2. That relation holds only because of these
     * literal values; nothing in this class enforces it.
     */
    public static int answerButton1 = 2131361989;
    public static int answerButton2 = 2131361990;
    public static int answerButton3 = 2131361991;
    public static int answerButton4 = 2131361992;
    public static int apiName = 2131361995;
    public static int app_bar = 2131362002;
    /**
     * The avatar* fields run consecutively from 2131362042 to 2131362046. The bare name avatar
     * comes first, then Container, OverlayButton, PlaceholderForReplyComments and SimpleDrawee.
     */
    public static int avatar = 2131362042;
    public static int avatarContainer = 2131362043;
    public static int avatarOverlayButton = 2131362044;
    public static int avatarPlaceholderForReplyComments = 2131362045;
    public static int avatarSimpleDrawee = 2131362046;
    public static int betText = 2131362067;
    public static int betType = 2131362068;
    public static int betsContainer = 2131362069;
    public static int bilyonerLiveStaticText = 2131362070;
    public static int bilyonerLogo = 2131362071;
    public static int bitexenBanner = 2131362072;
    public static int bodyTextView = 2131362074;
    public static int bottomAdContainer = 2131362077;
    public static int bottomBarLeftButton = 2131362078;
    public static int bottomBarRightButton = 2131362079;
    public static int brandName = 2131362086;
    /**
     * buttonOne, buttonThree and buttonTwo are listed alphabetically, not in counting order, so
     * Three (2131362097) comes before Two (2131362098). buttonOne is 2131362095, two below
     * buttonThree.
     */
    public static int buttonOne = 2131362095;
    public static int buttonThree = 2131362097;
    public static int buttonTwo = 2131362098;
    public static int buyNow = 2131362101;
    public static int calendar = 2131362103;
    public static int cameraButton = 2131362105;
    public static int cancel = 2131362106;
    public static int cancelButton = 2131362107;
    public static int categoryLogo = 2131362113;
    public static int centerGuideline = 2131362116;
    public static int centerPoint = 2131362118;
    public static int centerSlash = 2131362119;
    public static int changeDate = 2131362125;
    public static int changePasswordTextView = 2131362126;
    public static int changePlayer = 2131362127;
    public static int channel = 2131362128;
    public static int channelLogo = 2131362129;
    public static int checkButton = 2131362130;
    public static int choiceTextView = 2131362134;
    public static int circleImageView = 2131362136;
    public static int closeButton = 2131362142;
    public static int code = 2131362153;
    public static int colorPreview = 2131362156;
    /**
     * column0 to column2 hold the consecutive values 2131362158, 2131362159 and 2131362160, so
     * column index n corresponds to column0 plus n for these values.
     */
    public static int column0 = 2131362158;
    public static int column1 = 2131362159;
    public static int column2 = 2131362160;
    public static int commentEditText = 2131362177;
    public static int commentImageView = 2131362178;
    public static int commentMessageEditText = 2131362179;
    public static int commentsConstraintLayout = 2131362180;
    public static int commentsConstraintLayoutCollapseButton = 2131362181;
    public static int conditionsButton = 2131362185;
    public static int conditionsOfParticipationButton = 2131362186;
    public static int constraintLayout = 2131362192;
    public static int contactUsLogo = 2131362194;
    public static int container = 2131362195;
    public static int contentContainer = 2131362198;
    public static int content_frame = 2131362200;
    public static int continueWithOutTeamSelection = 2131362202;
    /**
     * convertToTicket, convertToTicketButton and convertToTickets are three separate ids:
     * 2131362204, 2131362205 and 2131362206. The Button form sorts before the plural because 'B'
     * has a lower code than 's', so a name that differs by one letter still reads a different id.
     */
    public static int convertToTicket = 2131362204;
    public static int convertToTicketButton = 2131362205;
    public static int convertToTickets = 2131362206;
    public static int cookie = 2131362207;
    public static int coordinatorLayout = 2131362209;
    public static int count = 2131362211;
    public static int countDownToWheelAvailability = 2131362212;
    public static int countDownToWheelAvailabilityText = 2131362213;
    public static int countryName = 2131362216;
    public static int createAccountContainer = 2131362218;
    public static int createdFormation = 2131362219;
    public static int creator_name = 2131362220;
    public static int cropButton = 2131362221;
    public static int cropImageControlsContainer = 2131362222;
    public static int cropImageView = 2131362223;
    public static int date = 2131362230;
    public static int dateAndSourceContainer = 2131362231;
    public static int dateOrStatus = 2131362232;
    public static int datePicker = 2131362233;
    public static int deleteAccountTextView = 2131362239;
    public static int dialogButtonContainer = 2131362249;
    public static int dislikeButton = 2131362259;
    public static int dislikeTextView = 2131362260;
    /**
     * dislike_number comes after dislikeTextView because '_' sorts after 'T'. The ids are
     * 2131362261 and 2131362260, one apart.
     */
    public static int dislike_number = 2131362261;
    public static int displayName = 2131362262;
    public static int dmPlayerCloseButton = 2131362264;
    public static int dm_player_web_view = 2131362265;
    public static int dm_player_web_view_container = 2131362266;
    public static int dm_player_web_view_container_close_button = 2131362267;
    public static int domain = 2131362268;

    /**
     * drawer_layout is 2131362278, ten above domain's 2131362268. This shows the step sizes
     * between neighbouring fields vary.
     */
    public static int drawer_layout = 2131362278;
    public static int edit = 2131362286;
    public static int editProfilePhotoButton = 2131362287;
    public static int email = 2131362291;
    public static int emailEditText = 2131362292;
    public static int end = 2131362295;
    public static int errorTextView = 2131362303;
    public static int eventMinute = 2131362305;
    public static int eventVisualizer = 2131362306;
    public static int eventVisualizerContainer = 2131362307;
    public static int excludeCrossDomainFeedsSwitch = 2131362308;
    public static int facebookLoginButton = 2131362369;
    public static int fact = 2131362370;
    public static int facts = 2131362371;
    public static int fb_login_button = 2131362373;
    public static int field = 2131362374;
    public static int fieldAdvertising = 2131362375;
    public static int fieldImage = 2131362376;
    public static int firstNameEditText = 2131362385;
    public static int firstUpperData = 2131362386;
    public static int floatingActionButton = 2131362402;
    public static int fontSizeDown = 2131362403;
    public static int fontSizeUp = 2131362404;
    public static int forgetPassword = 2131362406;
    public static int forgotPasswordContainer = 2131362407;
    public static int fragmentContainerView = 2131362408;
    public static int frameLayout = 2131362410;
    public static int galleryButton = 2131362414;
    public static int givenFormationName = 2131362418;
    public static int googleLoginButton = 2131362423;
    public static int googleMobileAdsPremiumAd = 2131362424;
    public static int googleMobileAdsPremiumAdContainer = 2131362425;
    public static int guideline = 2131362433;
    public static int headerContainer = 2131362435;
    public static int headerViewBackground = 2131362436;
    public static int headerViewFragment = 2131362437;
    public static int headline = 2131362439;
    public static int headlineTextView = 2131362440;
    public static int height = 2131362441;
    public static int horseName = 2131362452;
    public static int hour = 2131362453;
    public static int icon = 2131362501;
    public static int iconAddChange = 2131362502;
    public static int iconAddStatic = 2131362503;
    public static int iconBackground = 2131362504;
    /**
     * imageView is 2131362512 and imageView2 is 2131362513. The bare name sorts before its
     * digit-suffixed form.
     */
    public static int imageView = 2131362512;
    public static int imageView2 = 2131362513;
    public static int inbox = 2131362518;
    public static int inboxButton = 2131362519;
    public static int include = 2131362520;
    public static int indicator = 2131362523;
    public static int informationTextView = 2131362526;
    public static int installId = 2131362536;
    public static int isNicknameEditable = 2131362546;
    public static int is_email_verified = 2131362548;
    public static int iv_icon = 2131362565;
    public static int jockeyName = 2131362568;
    public static int kingBet = 2131362572;
    /**
     * The kvkk* fields run from 2131362573 to 2131362576. kvkkSwitch comes last because 'S' sorts
     * after 'P', which places it after both kvkkParticipant* fields even though it is shorter.
     */
    public static int kvkkButton = 2131362573;
    public static int kvkkParticipantButton = 2131362574;
    public static int kvkkParticipantSwitch = 2131362575;
    public static int kvkkSwitch = 2131362576;
    public static int label = 2131362577;
    public static int lastUpdateTextView = 2131362580;
    /**
     * last_email_verification_link_sent_time, at 2131362581, sits between lastUpdateTextView
     * (2131362580) and lastnameEditText (2131362582). '_' sorts after 'U' but before 'n'.
     */
    public static int last_email_verification_link_sent_time = 2131362581;
    public static int lastnameEditText = 2131362582;
    public static int league = 2131362585;
    public static int leagueAbbreviation = 2131362586;
    public static int leftIcon = 2131362588;
    public static int leftIconWide = 2131362589;
    public static int left_drawer = 2131362591;
    /**
     * legand sorts before legendary because the two names first differ at their fourth character,
     * where 'a' comes before 'e'. Their ids are 2131362593 and 2131362594.
     */
    public static int legand = 2131362593;

    public static int legendary = 2131362594;

    public static int legendaryPlaceHolder = 2131362595;
    public static int likeAndDislikeContainer = 2131362597;
    public static int likeButton = 2131362598;
    public static int likeCountTextView = 2131362599;
    public static int likeImageButton = 2131362600;
    public static int likeTextView = 2131362601;
    public static int like_number = 2131362602;
    public static int linearLayout = 2131362606;
    public static int lineup_image = 2131362607;
    public static int listViewRow = 2131362610;
    public static int liveBet = 2131362612;
    public static int logo = 2131362617;
    public static int logoPlaceHolder = 2131362618;
    public static int lower = 2131362619;
    public static int lowerDataRow = 2131362620;
    public static int lowerTitle = 2131362621;
    public static int luckyWheel = 2131362623;
    public static int mainView = 2131362626;
    public static int makeRequestButton = 2131362627;
    /**
     * mediaFrameLayout is 2131362840, a step of 213 from makeRequestButton's 2131362627. This is a
     * wide jump between neighbouring fields, but the values still rise.
     */
    public static int mediaFrameLayout = 2131362840;
    public static int memberAvatar = 2131362843;
    public static int memberContainerConstraintLayout = 2131362844;
    public static int memberNicknameTextView = 2131362845;
    public static int message = 2131362847;
    public static int messageTextView = 2131362848;
    public static int meta = 2131362851;
    public static int metaDataContainer = 2131362852;
    /**
     * The three milestonesStepView* fields hold 2131362854 to 2131362856 in a row. The bare name
     * sorts ahead of FirstLine and SecondLine.
     */
    public static int milestonesStepView = 2131362854;
    public static int milestonesStepViewFirstLine = 2131362855;
    public static int milestonesStepViewSecondLine = 2131362856;
    public static int minuteOrStatus = 2131362858;
    public static int motion_layout = 2131362868;
    /**
     * ms0, ms1 and ms2 hold 2131362873, 2131362874 and 2131362875, one apart in digit order.
     */
    public static int ms0 = 2131362873;
    public static int ms1 = 2131362874;
    public static int ms2 = 2131362875;

    public static int myListView = 2131362903;
    public static int myLonelyBarrier = 2131362904;
    public static int myTeamContainer = 2131362905;
    public static int myTeamLogo = 2131362906;
    public static int myTeamName = 2131362907;
    public static int myTicketsStaticTextView = 2131362908;
    public static int my_app_layout = 2131362909;
    public static int name = 2131362910;
    public static int nameAndSurname = 2131362911;
    public static int nameEditText = 2131362912;
    public static int navigationBarSpacer = 2131362920;
    public static int needle = 2131362931;
    public static int negativeButton = 2131362932;
    public static int newBadge = 2131362949;
    public static int newSeasonStaticText = 2131362950;
    public static int newsDetailRelativeLayout = 2131362951;
    public static int newsDetailRelativeLayoutCollapseButton = 2131362952;
    public static int newsDetailRelativeLayoutOpenButton = 2131362953;
    public static int newsImageView = 2131362954;
    public static int newsPhotoImageView = 2131362955;
    public static int newsSource = 2131362956;
    public static int nickname = 2131362957;
    public static int nicknameEditText = 2131362958;
    public static int no = 2131362959;
    public static int notificationIcon = 2131362967;
    public static int numberOfTicketsWonTextView = 2131362972;
    public static int numberOfUnreadPNs = 2131362973;
    public static int odd = 2131362974;
    public static int offsetGuideline = 2131362979;
    public static int oldStaticText = 2131362980;
    public static int order = 2131363004;
    public static int page = 2131363012;
    public static int parentCommentClearButton = 2131363015;
    public static int parentCommentContainer = 2131363016;
    public static int parentCommentTextTextView = 2131363017;
    public static int participantButton = 2131363021;
    public static int password = 2131363022;
    public static int passwordAgain = 2131363023;
    public static int passwordEditText = 2131363024;
    public static int percentageBackFillFrameLayout = 2131363030;
    public static int percentageTextView = 2131363031;
    public static int phoneNumber = 2131363032;
    public static int phoneNumberEditText = 2131363033;
    public static int photoSource = 2131363034;
    public static int photoUpdated = 2131363035;
    public static int photoUrl = 2131363036;
    public static int playBetNow = 2131363041;
    public static int playerName = 2131363044;
    public static int playerPhoto = 2131363045;
    public static int playerSearch = 2131363046;
    public static int playerSearchResultsRecyclerView = 2131363047;
    public static int playerThumb = 2131363048;
    public static int points = 2131363049;
    public static int pointsTextView = 2131363050;
    public static int positiveButton = 2131363053;
    public static int privacyAndPolicyTextView = 2131363058;
    public static int prizeImageView = 2131363063;
    public static int prizes = 2131363064;
    public static int prizesImageSimpleDrawee = 2131363065;
    public static int prizesImageView = 2131363066;
    public static int providerId = 2131363073;
    public static int pulseDiscoverButton = 2131363074;
    public static int pulseLogoAndHeadlineContainer = 2131363075;
    public static int pulseLogoImageView = 2131363076;
    public static int pulseTagTextView = 2131363077;
    public static int pulseTimelineButton = 2131363078;
    public static int questionTextView = 2131363079;
    /**
     * race1 through race6 hold the six consecutive values 2131363080 to 2131363085. For example,
     * race4 equals race1 plus 3 with these literals.
     */
    public static int race1 = 2131363080;
    public static int race2 = 2131363081;
    public static int race3 = 2131363082;
    public static int race4 = 2131363083;
    public static int race5 = 2131363084;
    public static int race6 = 2131363085;
    /**
     * The six rangeSeekBar* fields occupy 2131363087 to 2131363092 with no step greater than one.
     * The bare rangeSeekBar comes first, then Container, and then LeftSeekBarValue, MaxValue,
     * MinValue and RightSeekBarValue in letter order.
     */
    public static int rangeSeekBar = 2131363087;
    public static int rangeSeekBarContainer = 2131363088;
    public static int rangeSeekBarLeftSeekBarValue = 2131363089;
    public static int rangeSeekBarMaxValue = 2131363090;
    public static int rangeSeekBarMinValue = 2131363091;
    public static int rangeSeekBarRightSeekBarValue = 2131363092;
    public static int rate = 2131363093;
    public static int rePasswordEditText = 2131363095;
    public static int reSendButton = 2131363096;
    /**
     * The recyclerView* names form an unbroken run of thirteen values, from recyclerView at
     * 2131363101 to recyclerViewTags at 2131363113. Comments-prefixed names sort before
     * EmbedMessage-prefixed ones because 'C' comes before 'E'.
     */
    public static int recyclerView = 2131363101;
    public static int recyclerViewComments = 2131363102;
    public static int recyclerViewCommentsEmbedMessage = 2131363103;
    public static int recyclerViewCommentsEmbedMessageContainer = 2131363104;
    public static int recyclerViewCommentsEmbedMessageImage = 2131363105;
    public static int recyclerViewCommentsEmbedMessageTitle = 2131363106;
    public static int recyclerViewEmbedMessage = 2131363107;
    public static int recyclerViewEmbedMessageContainer = 2131363108;
    public static int recyclerViewEmbedMessageImage = 2131363109;
    public static int recyclerViewEmbedMessageTitle = 2131363110;
    public static int recyclerViewNewsDetail = 2131363111;
    public static int recyclerViewSurvey = 2131363112;
    public static int recyclerViewTags = 2131363113;
    public static int release = 2131363115;
    public static int reminderSwitch = 2131363116;
    public static int replayButton = 2131363117;
    public static int replayImageButtonStaticTextView = 2131363118;
    public static int reply = 2131363119;
    public static int replyActionContainer = 2131363120;
    public static int replyAndReportActionButtonsContainer = 2131363121;
    public static int report = 2131363122;
    public static int reportActionContainer = 2131363123;
    public static int reportButton = 2131363124;
    public static int reportImageButtonStaticTextView = 2131363125;

    public static int reserveWinner = 2131363128;
    public static int restartButton = 2131363129;
    public static int result = 2131363130;
    public static int resultAnnouncementButton = 2131363131;
    public static int resultLabel = 2131363132;
    public static int resultValue = 2131363133;
    public static int resultsButton = 2131363134;
    public static int rightIcon = 2131363140;
    public static int rootConstraintLayout = 2131363146;

    public static int save = 2131363152;
    public static int saveButton = 2131363153;
    public static int score = 2131363158;
    public static int scoreOrMinute = 2131363159;
    public static int searchView = 2131363172;
    public static int secondDataContainer = 2131363183;
    public static int secondUpperData = 2131363184;
    public static int selectedAccent = 2131363190;
    public static int selectorTabbar = 2131363192;
    public static int settingsButton = 2131363196;
    public static int shareButton = 2131363197;
    public static int share_facebook = 2131363198;
    public static int share_static_text = 2131363199;
    public static int share_telegram = 2131363200;
    public static int share_whatsapp = 2131363201;
    public static int share_x = 2131363202;
    public static int shortcutsRecyclerView = 2131363206;
    public static int signInAndUp = 2131363213;
    public static int signInTextView = 2131363214;
    public static int signOutButton = 2131363215;
    public static int signUp = 2131363216;
    public static int signUpTextView = 2131363217;
    public static int sourcePlatformIconImageView = 2131363230;
    public static int sourcePlatformNameTextView = 2131363231;
    public static int spinItButton = 2131363240;
    public static int spinLuckyWheelButton = 2131363241;
    public static int sponsoredImageView = 2131363250;
    public static int stadiumBg = 2131363259;

    public static int start = 2131363261;
    /**
     * Most static* fields are consecutive, from 2131363266 upward. The one exception is the step
     * from staticGalleryThumbImageView (2131363273) to staticQuestionMarkImageView (2131363276),
     * which is 3.
     */
    public static int staticAnonymousTicketNotificationStaticTextView = 2131363266;
    public static int staticCameraTextView = 2131363267;
    public static int staticCameraThumbImageView = 2131363268;
    public static int staticCancelTextView = 2131363269;
    public static int staticCurrentPointsNotificationTextView = 2131363270;
    public static int staticFeedImageView = 2131363271;
    public static int staticGalleryTextView = 2131363272;
    public static int staticGalleryThumbImageView = 2131363273;
    public static int staticQuestionMarkImageView = 2131363276;
    public static int staticText = 2131363277;
    /**
     * staticText, staticText_1 and staticText_2 hold 2131363277, 2131363278 and 2131363279. The
     * bare name sorts first, then the suffixed forms in digit order.
     */
    public static int staticText_1 = 2131363278;
    public static int staticText_2 = 2131363279;
    public static int staticTitleTextView = 2131363280;
    public static int staticTotal = 2131363281;
    public static int statisticName = 2131363282;
    /**
     * The fourteen stats* fields hold the unbroken run 2131363283 to 2131363296. Scroll and Sticky
     * appear twice: once under the FillRate prefix (2131363289 and 2131363290) and once on their
     * own (2131363294 and 2131363295), and these are distinct ids.
     */
    public static int statsAmrInitAvg = 2131363283;
    public static int statsAmrInitMax = 2131363284;
    public static int statsAmrInitMin = 2131363285;
    public static int statsAmrInitTotal = 2131363286;
    public static int statsFillRate = 2131363287;
    public static int statsFillRateInterstitial = 2131363288;
    public static int statsFillRateScroll = 2131363289;
    public static int statsFillRateSticky = 2131363290;
    public static int statsInterstitial = 2131363291;
    public static int statsLoadReason = 2131363292;
    public static int statsResults = 2131363293;
    public static int statsScroll = 2131363294;
    public static int statsSticky = 2131363295;
    public static int statsTotal = 2131363296;
    public static int status = 2131363297;

    public static int statusBarSpacer = 2131363298;
    public static int stepView = 2131363302;
    public static int stepViewArrowImageView = 2131363303;
    public static int streakGameFormStaticSubtitleTextView = 2131363305;
    public static int streakGameMemberInfoContainerCenterGuideline = 2131363306;
    public static int subTitleTextView = 2131363308;
    public static int submit = 2131363310;
    public static int submitButton = 2131363311;
    public static int submitCommentImageButton = 2131363312;
    public static int summary = 2131363314;
    public static int summaryOfTheDayDateDialogStaticTitleTextView = 2131363315;

    public static int supportEmail = 2131363318;
    public static int surfaceView = 2131363320;
    public static int surname = 2131363322;
    public static int surnameEditText = 2131363323;
    /**
     * surveyButtonRow1 and surveyButtonRow2 hold 2131363324 and 2131363325, one apart in digit
     * order.
     */
    public static int surveyButtonRow1 = 2131363324;
    public static int surveyButtonRow2 = 2131363325;
    public static int surveyContainer = 2131363326;
    public static int sweepstake = 2131363327;
    public static int swipeRefresh = 2131363328;

    public static int tabContainer = 2131363331;
    public static int tabLayout = 2131363332;
    public static int tabs = 2131363334;
    /**
     * team1* and team2* use the same eleven suffixes in the same order, so each team2 field equals
     * its team1 counterpart plus 11. For example, team1Bar is 2131363351 and team2Bar is
     * 2131363362; team1Score is 2131363361 and team2Score is 2131363372.
     */
    public static int team1Bar = 2131363351;
    public static int team1BarContainer = 2131363352;
    public static int team1Data = 2131363353;
    public static int team1Event = 2131363354;
    public static int team1EventThumb = 2131363355;
    public static int team1LastFiveMatchesContainer = 2131363356;
    public static int team1Logo = 2131363357;
    public static int team1Name = 2131363358;
    public static int team1PlayerName = 2131363359;
    public static int team1PlayerNo = 2131363360;
    public static int team1Score = 2131363361;
    public static int team2Bar = 2131363362;
    public static int team2BarContainer = 2131363363;
    public static int team2Data = 2131363364;
    public static int team2Event = 2131363365;
    public static int team2EventThumb = 2131363366;
    public static int team2LastFiveMatchesContainer = 2131363367;
    public static int team2Logo = 2131363368;
    public static int team2Name = 2131363369;
    public static int team2PlayerName = 2131363370;
    public static int team2PlayerNo = 2131363371;
    public static int team2Score = 2131363372;
    public static int teamName = 2131363373;
    public static int teamNames = 2131363374;
    /**
     * teamOne* and teamTwo* pair up with a gap of 4. For example, teamOneName is 2131363375 and
     * teamTwoName is 2131363379. teamPlayersRecyclerView, at 2131363378, falls between the two
     * groups because 'P' sorts between 'O' and 'T'.
     */
    public static int teamOneName = 2131363375;
    public static int teamOneNameButton = 2131363376;
    public static int teamOneThumb = 2131363377;
    public static int teamPlayersRecyclerView = 2131363378;
    public static int teamTwoName = 2131363379;
    public static int teamTwoNameButton = 2131363380;
    public static int teamTwoThumb = 2131363381;
    /**
     * team_logo and team_name come after teamTwoThumb because '_' sorts after every upper-case
     * letter. They hold 2131363382 and 2131363383.
     */
    public static int team_logo = 2131363382;
    public static int team_name = 2131363383;
    public static int termsAndConditionsButton = 2131363384;
    public static int text = 2131363385;
    /**
     * textView, textView1, textView2 and textViewBody hold 2131363392 to 2131363395. Digit
     * suffixes sort before the letter suffix because digits have lower character codes.
     */
    public static int textView = 2131363392;
    public static int textView1 = 2131363393;
    public static int textView2 = 2131363394;
    public static int textViewBody = 2131363395;
    public static int thumb = 2131363407;
    public static int thumbContainer = 2131363408;
    public static int thumb_dislike = 2131363409;
    public static int thumb_like = 2131363410;
    public static int ticketStaticImageView = 2131363411;
    public static int ticketsInformation = 2131363412;
    public static int ticketsWonStaticTextView = 2131363413;
    public static int time = 2131363414;
    public static int title = 2131363415;
    public static int titleAndHeadlineContainer = 2131363417;
    public static int titleContainer = 2131363418;
    public static int titleTextView = 2131363420;
    public static int toggleSwitch = 2131363425;
    public static int toggleVideoPlaybackSoundImageButton = 2131363426;
    public static int toolbar = 2131363427;
    public static int topAdContainer = 2131363429;
    public static int total = 2131363434;
    public static int totalBet = 2131363435;
    public static int totalBetsContainer = 2131363436;
    public static int totalContainer = 2131363437;
    public static int totalOdd = 2131363438;
    public static int totalTickets = 2131363439;

    public static int tournamentLogo = 2131363441;
    public static int tournamentName = 2131363442;
    public static int trailingIcon = 2131363443;
    public static int tutorial = 2131363455;
    public static int tv_message = 2131363466;
    public static int tv_title = 2131363467;
    public static int twitterLoginButton = 2131363468;
    public static int typeTitle = 2131363470;
    /**
     * uId and uid are different fields because Java names are case-sensitive. They hold different
     * ids, 2131363471 and 2131363472, so using one in place of the other reads the wrong value.
     * uId comes first because 'I' sorts before 'i'.
     */
    public static int uId = 2131363471;
    public static int uid = 2131363472;
    public static int unknown = 2131363475;
    public static int updateButton = 2131363478;
    public static int upper = 2131363479;
    public static int upperDataRow = 2131363480;
    public static int upperTitle = 2131363481;
    public static int url = 2131363482;
    public static int usernameEditText = 2131363484;
    public static int value = 2131363485;
    public static int verticalCenterGuideline = 2131363488;
    public static int verticalGuideline75 = 2131363489;
    public static int videoContainer = 2131363491;
    public static int videoPlayer = 2131363492;
    public static int videoPlayerWithAdPlayback = 2131363493;
    public static int videoView = 2131363494;
    public static int viewPager = 2131363496;
    public static int visualContainer = 2131363506;
    public static int visualImageView = 2131363507;
    public static int votes = 2131363508;
    public static int voucherName = 2131363509;
    public static int warningText = 2131363511;
    public static int webView = 2131363512;
    public static int weight = 2131363515;
    public static int wheel = 2131363517;
    public static int whenLuckyWheelWillBeAvailableContainer = 2131363518;
    public static int whenResultsWillBeAnnouncedButton = 2131363519;
    public static int whoIsThisStaticText = 2131363521;
    public static int winner = 2131363523;
    public static int writeCommentContainer = 2131363533;
    public static int writerName = 2131363534;
    /**
     * zoomableThumb is the last name in sort order and holds the highest value, 2131363543. That
     * is 1751 above the lowest value in this class, 2131361792, so the ids span 1752 integers but
     * leave many of them unused.
     */
    public static int zoomableThumb = 2131363543;
}
