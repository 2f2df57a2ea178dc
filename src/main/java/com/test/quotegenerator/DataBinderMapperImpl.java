/*
 * Resolves Android layout resource ids and view tags to data binding objects for 121 layouts. A
 * static SparseIntArray turns each R.layout id into a dense local number from 1 to 121.
 * getDataBinder switches on that number, requires the view's tag to equal the one exact string for
 * that layout, and builds the matching binding class from the caller's component and view; it
 * throws when the tag is missing or names another layout. getLayoutId goes the other way, from tag
 * string to R.layout id, through a HashMap in a nested holder class filled on first use, while
 * convertBrIdToString names binding variable ids through a second holder. The sparse table, the
 * switch and the tag map list the same 121 layouts and must be edited together.
 */
package com.test.quotegenerator;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.databinding.ActivityActivateKeyboardBindingImpl;
import com.test.quotegenerator.databinding.ActivityAdvertScreenBindingImpl;
import com.test.quotegenerator.databinding.ActivityBotBindingImpl;
import com.test.quotegenerator.databinding.ActivityEditQuoteBindingImpl;
import com.test.quotegenerator.databinding.ActivityFacebookMessengerReplyBindingImpl;
import com.test.quotegenerator.databinding.ActivityFavoritesBindingImpl;
import com.test.quotegenerator.databinding.ActivityGameRegistrationBindingImpl;
import com.test.quotegenerator.databinding.ActivityGameStickersBindingImpl;
import com.test.quotegenerator.databinding.ActivityGifComposerBindingImpl;
import com.test.quotegenerator.databinding.ActivityGifPreviewBindingImpl;
import com.test.quotegenerator.databinding.ActivityGifsListBindingImpl;
import com.test.quotegenerator.databinding.ActivityIncomingNotificationBindingImpl;
import com.test.quotegenerator.databinding.ActivityKeyboardOnboardingBindingImpl;
import com.test.quotegenerator.databinding.ActivityLoginBindingImpl;
import com.test.quotegenerator.databinding.ActivityMyersBriggsBindingImpl;
import com.test.quotegenerator.databinding.ActivityNotificationsMessagesBindingImpl;
import com.test.quotegenerator.databinding.ActivityPickUserBindingImpl;
import com.test.quotegenerator.databinding.ActivityPicturesRecommendationBindingImpl;
import com.test.quotegenerator.databinding.ActivityPopularContentBindingImpl;
import com.test.quotegenerator.databinding.ActivityProfilePictureBindingImpl;
import com.test.quotegenerator.databinding.ActivityQuestionsBindingImpl;
import com.test.quotegenerator.databinding.ActivityQuizListBindingImpl;
import com.test.quotegenerator.databinding.ActivityRatingBindingImpl;
import com.test.quotegenerator.databinding.ActivityRecyclerViewBindingImpl;
import com.test.quotegenerator.databinding.ActivitySearchBindingImpl;
import com.test.quotegenerator.databinding.ActivitySendMessagePreviewBindingImpl;
import com.test.quotegenerator.databinding.ActivitySettingsBindingImpl;
import com.test.quotegenerator.databinding.ActivityStickerPalsFilterBindingImpl;
import com.test.quotegenerator.databinding.ActivityStickersChooseUnlockBindingImpl;
import com.test.quotegenerator.databinding.ActivityStickersGamePlayBindingImpl;
import com.test.quotegenerator.databinding.ActivityStickersImagesBindingImpl;
import com.test.quotegenerator.databinding.ActivityStickersMainBindingImpl;
import com.test.quotegenerator.databinding.ActivityStickersMostPopularBindingImpl;
import com.test.quotegenerator.databinding.ActivitySuggestTextBindingImpl;
import com.test.quotegenerator.databinding.ActivityTextRecommendationBindingImpl;
import com.test.quotegenerator.databinding.ActivityThankYouBindingImpl;
import com.test.quotegenerator.databinding.ActivityTranslationBindingImpl;
import com.test.quotegenerator.databinding.ActivityUnlockUserProfileBindingImpl;
import com.test.quotegenerator.databinding.DialogDeveloperModeBindingImpl;
import com.test.quotegenerator.databinding.DialogGameEndBindingImpl;
import com.test.quotegenerator.databinding.DialogGenderChooseBindingImpl;
import com.test.quotegenerator.databinding.DialogGifPreviewBindingImpl;
import com.test.quotegenerator.databinding.DialogHelpUsBindingImpl;
import com.test.quotegenerator.databinding.DialogPurchaseFullVersionBindingImpl;
import com.test.quotegenerator.databinding.DialogSendChooserBindingImpl;
import com.test.quotegenerator.databinding.DialogShareSettingsBindingImpl;
import com.test.quotegenerator.databinding.DialogThankYouRateUsBindingImpl;
import com.test.quotegenerator.databinding.FragmentAskHuggyBindingImpl;
import com.test.quotegenerator.databinding.FragmentChatbotBindingImpl;
import com.test.quotegenerator.databinding.FragmentDailySugestionsSwipeBindingImpl;
import com.test.quotegenerator.databinding.FragmentDonationBindingImpl;
import com.test.quotegenerator.databinding.FragmentKeyboardOnboardingBindingImpl;
import com.test.quotegenerator.databinding.FragmentProfileInfoBindingImpl;
import com.test.quotegenerator.databinding.FragmentProfilePhotoBindingImpl;
import com.test.quotegenerator.databinding.FragmentPromoBindingImpl;
import com.test.quotegenerator.databinding.FragmentQuestionBindingImpl;
import com.test.quotegenerator.databinding.FragmentRecyclerViewBindingImpl;
import com.test.quotegenerator.databinding.FragmentRecyclerViewOnboardingBindingImpl;
import com.test.quotegenerator.databinding.FragmentSideMenuBindingImpl;
import com.test.quotegenerator.databinding.FragmentStickerPalsBindingImpl;
import com.test.quotegenerator.databinding.FragmentSuggestionsSettingsBindingImpl;
import com.test.quotegenerator.databinding.FragmentTranslationCustomLanguageBindingImpl;
import com.test.quotegenerator.databinding.FragmentTranslationPreviewBindingImpl;
import com.test.quotegenerator.databinding.FragmentUserPageBindingImpl;
import com.test.quotegenerator.databinding.ItemAnimatedGifPreviewBindingImpl;
import com.test.quotegenerator.databinding.ItemArrowAnimationBindingImpl;
import com.test.quotegenerator.databinding.ItemBonusContentBindingImpl;
import com.test.quotegenerator.databinding.ItemBotCardMessageBindingImpl;
import com.test.quotegenerator.databinding.ItemBotCarouselContainerBindingImpl;
import com.test.quotegenerator.databinding.ItemBotCommandsBindingImpl;
import com.test.quotegenerator.databinding.ItemBotCommandsCenteredBindingImpl;
import com.test.quotegenerator.databinding.ItemBotCommandsContainerBindingImpl;
import com.test.quotegenerator.databinding.ItemBotGifMessageBindingImpl;
import com.test.quotegenerator.databinding.ItemBotGifMessageFullBindingImpl;
import com.test.quotegenerator.databinding.ItemBotImageMessageBindingImpl;
import com.test.quotegenerator.databinding.ItemBotImageMessageFullBindingImpl;
import com.test.quotegenerator.databinding.ItemBotLinkBindingImpl;
import com.test.quotegenerator.databinding.ItemBotOnboardingBindingImpl;
import com.test.quotegenerator.databinding.ItemBotOnboardingCommandsBindingImpl;
import com.test.quotegenerator.databinding.ItemBotSequenceMessageBindingImpl;
import com.test.quotegenerator.databinding.ItemBotTextMessageBindingImpl;
import com.test.quotegenerator.databinding.ItemBotTypingBindingImpl;
import com.test.quotegenerator.databinding.ItemBotUserMessageBindingImpl;
import com.test.quotegenerator.databinding.ItemCommandCardImageTextViewBindingImpl;
import com.test.quotegenerator.databinding.ItemCommandCardImageViewBindingImpl;
import com.test.quotegenerator.databinding.ItemCommandCardTextViewBindingImpl;
import com.test.quotegenerator.databinding.ItemCommandCardViewBindingImpl;
import com.test.quotegenerator.databinding.ItemCommandCarouselBindingImpl;
import com.test.quotegenerator.databinding.ItemCommandCarouselNoBtnBindingImpl;
import com.test.quotegenerator.databinding.ItemCommandSkipBindingImpl;
import com.test.quotegenerator.databinding.ItemCommandViewBindingImpl;
import com.test.quotegenerator.databinding.ItemDailySuggestionBindingImpl;
import com.test.quotegenerator.databinding.ItemFacebookUserBindingImpl;
import com.test.quotegenerator.databinding.ItemFillProfileBindingImpl;
import com.test.quotegenerator.databinding.ItemFilterQuestionBindingImpl;
import com.test.quotegenerator.databinding.ItemFramePreviewBindingImpl;
import com.test.quotegenerator.databinding.ItemGifBindingImpl;
import com.test.quotegenerator.databinding.ItemGifSimpleBindingImpl;
import com.test.quotegenerator.databinding.ItemGuessImageBindingImpl;
import com.test.quotegenerator.databinding.ItemImageSimpleBindingImpl;
import com.test.quotegenerator.databinding.ItemIntentionBindingImpl;
import com.test.quotegenerator.databinding.ItemIntentionGridBindingImpl;
import com.test.quotegenerator.databinding.ItemKeyboardCategoryBindingImpl;
import com.test.quotegenerator.databinding.ItemKeyboardImageBindingImpl;
import com.test.quotegenerator.databinding.ItemMoodMenuBindingImpl;
import com.test.quotegenerator.databinding.ItemNotificationBindingImpl;
import com.test.quotegenerator.databinding.ItemPictureBindingImpl;
import com.test.quotegenerator.databinding.ItemPictureRecommendationBindingImpl;
import com.test.quotegenerator.databinding.ItemProfileQuestionBindingImpl;
import com.test.quotegenerator.databinding.ItemProfileSettingBindingImpl;
import com.test.quotegenerator.databinding.ItemQuizSelectableBindingImpl;
import com.test.quotegenerator.databinding.ItemQuoteRecommendationBindingImpl;
import com.test.quotegenerator.databinding.ItemRecipientBindingImpl;
import com.test.quotegenerator.databinding.ItemSideMenuIntentionBindingImpl;
import com.test.quotegenerator.databinding.ItemSideMenuPromotionBindingImpl;
import com.test.quotegenerator.databinding.ItemSideMenuPromotionWithDividerBindingImpl;
import com.test.quotegenerator.databinding.ItemSimpleQuizBindingImpl;
import com.test.quotegenerator.databinding.ItemStickerImageBindingImpl;
import com.test.quotegenerator.databinding.ItemStickerPalsFillProfileBindingImpl;
import com.test.quotegenerator.databinding.ItemUserGridBindingImpl;
import com.test.quotegenerator.databinding.KeyboardViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper and keeps no instance fields, so every
 * instance reads the same static tables, and nothing writes to those tables after class
 * initialization. Adding a layout takes four matching edits: a new constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case and an InnerLayoutIdLookup entry. Leaving out the
 * lookup entry or the case makes getDataBinder return null for that layout. Leaving out the tag
 * entry makes getLayoutId return 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ constants number the layouts densely from 1 to 121, in the alphabetical order of
   * the layout names. They are local switch keys, not resource ids. They must be positive because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats only values above 0 as
   * a hit. A constant of 0 would look the same as an unknown layout. Beyond that, any distinct
   * positive values would work, and the order carries no meaning.
   */
  private static final int LAYOUT_ACTIVITYACTIVATEKEYBOARD = 1;

  private static final int LAYOUT_ACTIVITYADVERTSCREEN = 2;

  private static final int LAYOUT_ACTIVITYBOT = 3;

  private static final int LAYOUT_ACTIVITYEDITQUOTE = 4;

  private static final int LAYOUT_ACTIVITYFACEBOOKMESSENGERREPLY = 5;

  private static final int LAYOUT_ACTIVITYFAVORITES = 6;

  private static final int LAYOUT_ACTIVITYGAMEREGISTRATION = 7;

  private static final int LAYOUT_ACTIVITYGAMESTICKERS = 8;

  private static final int LAYOUT_ACTIVITYGIFCOMPOSER = 9;

  private static final int LAYOUT_ACTIVITYGIFPREVIEW = 10;

  private static final int LAYOUT_ACTIVITYGIFSLIST = 11;

  private static final int LAYOUT_ACTIVITYINCOMINGNOTIFICATION = 12;

  private static final int LAYOUT_ACTIVITYKEYBOARDONBOARDING = 13;

  private static final int LAYOUT_ACTIVITYLOGIN = 14;

  private static final int LAYOUT_ACTIVITYMYERSBRIGGS = 15;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSMESSAGES = 16;

  private static final int LAYOUT_ACTIVITYPICKUSER = 17;

  private static final int LAYOUT_ACTIVITYPICTURESRECOMMENDATION = 18;

  private static final int LAYOUT_ACTIVITYPOPULARCONTENT = 19;

  private static final int LAYOUT_ACTIVITYPROFILEPICTURE = 20;

  private static final int LAYOUT_ACTIVITYQUESTIONS = 21;

  private static final int LAYOUT_ACTIVITYQUIZLIST = 22;

  private static final int LAYOUT_ACTIVITYRATING = 23;

  /**
   * Number 24 belongs to the activity-level recycler view layout, and 57 below belongs to the
   * fragment-level one. The two names share a suffix but get separate numbers, switch cases and
   * tag strings.
   */
  private static final int LAYOUT_ACTIVITYRECYCLERVIEW = 24;

  private static final int LAYOUT_ACTIVITYSEARCH = 25;

  private static final int LAYOUT_ACTIVITYSENDMESSAGEPREVIEW = 26;

  private static final int LAYOUT_ACTIVITYSETTINGS = 27;

  private static final int LAYOUT_ACTIVITYSTICKERPALSFILTER = 28;

  private static final int LAYOUT_ACTIVITYSTICKERSCHOOSEUNLOCK = 29;

  private static final int LAYOUT_ACTIVITYSTICKERSGAMEPLAY = 30;

  private static final int LAYOUT_ACTIVITYSTICKERSIMAGES = 31;

  private static final int LAYOUT_ACTIVITYSTICKERSMAIN = 32;

  private static final int LAYOUT_ACTIVITYSTICKERSMOSTPOPULAR = 33;

  private static final int LAYOUT_ACTIVITYSUGGESTTEXT = 34;

  private static final int LAYOUT_ACTIVITYTEXTRECOMMENDATION = 35;

  private static final int LAYOUT_ACTIVITYTHANKYOU = 36;

  private static final int LAYOUT_ACTIVITYTRANSLATION = 37;

  private static final int LAYOUT_ACTIVITYUNLOCKUSERPROFILE = 38;

  /**
   * Dialog layouts take the numbers 39 to 47. The split into activity, dialog, fragment and item
   * ranges only follows from sorting the names, and no code tests which range a number falls in.
   */
  private static final int LAYOUT_DIALOGDEVELOPERMODE = 39;

  private static final int LAYOUT_DIALOGGAMEEND = 40;

  private static final int LAYOUT_DIALOGGENDERCHOOSE = 41;

  private static final int LAYOUT_DIALOGGIFPREVIEW = 42;

  private static final int LAYOUT_DIALOGHELPUS = 43;

  private static final int LAYOUT_DIALOGPURCHASEFULLVERSION = 44;

  private static final int LAYOUT_DIALOGSENDCHOOSER = 45;

  private static final int LAYOUT_DIALOGSHARESETTINGS = 46;

  private static final int LAYOUT_DIALOGTHANKYOURATEUS = 47;

  /**
   * Fragment layouts take 48 to 64, following straight after the last dialog number.
   */
  private static final int LAYOUT_FRAGMENTASKHUGGY = 48;

  private static final int LAYOUT_FRAGMENTCHATBOT = 49;

  private static final int LAYOUT_FRAGMENTDAILYSUGESTIONSSWIPE = 50;

  private static final int LAYOUT_FRAGMENTDONATION = 51;

  private static final int LAYOUT_FRAGMENTKEYBOARDONBOARDING = 52;

  private static final int LAYOUT_FRAGMENTPROFILEINFO = 53;

  private static final int LAYOUT_FRAGMENTPROFILEPHOTO = 54;

  private static final int LAYOUT_FRAGMENTPROMO = 55;

  private static final int LAYOUT_FRAGMENTQUESTION = 56;

  private static final int LAYOUT_FRAGMENTRECYCLERVIEW = 57;

  private static final int LAYOUT_FRAGMENTRECYCLERVIEWONBOARDING = 58;

  private static final int LAYOUT_FRAGMENTSIDEMENU = 59;

  private static final int LAYOUT_FRAGMENTSTICKERPALS = 60;

  private static final int LAYOUT_FRAGMENTSUGGESTIONSSETTINGS = 61;

  private static final int LAYOUT_FRAGMENTTRANSLATIONCUSTOMLANGUAGE = 62;

  private static final int LAYOUT_FRAGMENTTRANSLATIONPREVIEW = 63;

  private static final int LAYOUT_FRAGMENTUSERPAGE = 64;

  /**
   * Item layouts take 65 to 120, the largest group. Many of them come in pairs such as plain and
   * full, or plain and no-button variants, and each variant has its own number.
   */
  private static final int LAYOUT_ITEMANIMATEDGIFPREVIEW = 65;

  private static final int LAYOUT_ITEMARROWANIMATION = 66;

  private static final int LAYOUT_ITEMBONUSCONTENT = 67;

  private static final int LAYOUT_ITEMBOTCARDMESSAGE = 68;

  private static final int LAYOUT_ITEMBOTCAROUSELCONTAINER = 69;

  private static final int LAYOUT_ITEMBOTCOMMANDS = 70;

  private static final int LAYOUT_ITEMBOTCOMMANDSCENTERED = 71;

  private static final int LAYOUT_ITEMBOTCOMMANDSCONTAINER = 72;

  private static final int LAYOUT_ITEMBOTGIFMESSAGE = 73;

  private static final int LAYOUT_ITEMBOTGIFMESSAGEFULL = 74;

  private static final int LAYOUT_ITEMBOTIMAGEMESSAGE = 75;

  private static final int LAYOUT_ITEMBOTIMAGEMESSAGEFULL = 76;

  private static final int LAYOUT_ITEMBOTLINK = 77;

  private static final int LAYOUT_ITEMBOTONBOARDING = 78;

  private static final int LAYOUT_ITEMBOTONBOARDINGCOMMANDS = 79;

  private static final int LAYOUT_ITEMBOTSEQUENCEMESSAGE = 80;

  private static final int LAYOUT_ITEMBOTTEXTMESSAGE = 81;

  private static final int LAYOUT_ITEMBOTTYPING = 82;

  private static final int LAYOUT_ITEMBOTUSERMESSAGE = 83;

  private static final int LAYOUT_ITEMCOMMANDCARDIMAGETEXTVIEW = 84;

  private static final int LAYOUT_ITEMCOMMANDCARDIMAGEVIEW = 85;

  private static final int LAYOUT_ITEMCOMMANDCARDTEXTVIEW = 86;

  private static final int LAYOUT_ITEMCOMMANDCARDVIEW = 87;

  private static final int LAYOUT_ITEMCOMMANDCAROUSEL = 88;

  private static final int LAYOUT_ITEMCOMMANDCAROUSELNOBTN = 89;

  private static final int LAYOUT_ITEMCOMMANDSKIP = 90;

  private static final int LAYOUT_ITEMCOMMANDVIEW = 91;

  private static final int LAYOUT_ITEMDAILYSUGGESTION = 92;

  private static final int LAYOUT_ITEMFACEBOOKUSER = 93;

  private static final int LAYOUT_ITEMFILLPROFILE = 94;

  private static final int LAYOUT_ITEMFILTERQUESTION = 95;

  private static final int LAYOUT_ITEMFRAMEPREVIEW = 96;

  /**
   * Number 97 belongs to item_gif and 98 to item_gif_simple. The two layouts share a prefix, but
   * each keeps its own number so that the switch can tell them apart.
   */
  private static final int LAYOUT_ITEMGIF = 97;

  private static final int LAYOUT_ITEMGIFSIMPLE = 98;

  private static final int LAYOUT_ITEMGUESSIMAGE = 99;

  private static final int LAYOUT_ITEMIMAGESIMPLE = 100;

  private static final int LAYOUT_ITEMINTENTION = 101;

  private static final int LAYOUT_ITEMINTENTIONGRID = 102;

  private static final int LAYOUT_ITEMKEYBOARDCATEGORY = 103;

  private static final int LAYOUT_ITEMKEYBOARDIMAGE = 104;

  private static final int LAYOUT_ITEMMOODMENU = 105;

  private static final int LAYOUT_ITEMNOTIFICATION = 106;

  private static final int LAYOUT_ITEMPICTURE = 107;

  private static final int LAYOUT_ITEMPICTURERECOMMENDATION = 108;

  private static final int LAYOUT_ITEMPROFILEQUESTION = 109;

  private static final int LAYOUT_ITEMPROFILESETTING = 110;

  private static final int LAYOUT_ITEMQUIZSELECTABLE = 111;

  private static final int LAYOUT_ITEMQUOTERECOMMENDATION = 112;

  private static final int LAYOUT_ITEMRECIPIENT = 113;

  private static final int LAYOUT_ITEMSIDEMENUINTENTION = 114;

  private static final int LAYOUT_ITEMSIDEMENUPROMOTION = 115;

  private static final int LAYOUT_ITEMSIDEMENUPROMOTIONWITHDIVIDER = 116;

  private static final int LAYOUT_ITEMSIMPLEQUIZ = 117;

  private static final int LAYOUT_ITEMSTICKERIMAGE = 118;

  private static final int LAYOUT_ITEMSTICKERPALSFILLPROFILE = 119;

  private static final int LAYOUT_ITEMUSERGRID = 120;

  /**
   * The highest key, 121, equals the number of layouts. It matches the initial capacities given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup's map below.
   */
  private static final int LAYOUT_KEYBOARDVIEW = 121;

  /**
   * Maps R.layout resource ids (keys) to the LAYOUT_ constants (values). SparseIntArray keeps its
   * keys sorted in parallel int arrays and looks them up by binary search, so a lookup costs about
   * seven comparisons for 121 keys and boxes nothing. The capacity argument sizes the arrays for
   * all 121 entries that the static block adds.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(121);

  static {
    // This static initializer runs once, during class initialization and before any method can
    // read the table. put keeps the keys sorted whatever order the calls come in, so reordering
    // these lines changes nothing. For example, after this line,
    // get(R.layout.activity_activate_keyboard) returns 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_activate_keyboard, LAYOUT_ACTIVITYACTIVATEKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advert_screen, LAYOUT_ACTIVITYADVERTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bot, LAYOUT_ACTIVITYBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_quote, LAYOUT_ACTIVITYEDITQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_facebook_messenger_reply, LAYOUT_ACTIVITYFACEBOOKMESSENGERREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorites, LAYOUT_ACTIVITYFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_registration, LAYOUT_ACTIVITYGAMEREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_stickers, LAYOUT_ACTIVITYGAMESTICKERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gif_composer, LAYOUT_ACTIVITYGIFCOMPOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gif_preview, LAYOUT_ACTIVITYGIFPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gifs_list, LAYOUT_ACTIVITYGIFSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_incoming_notification, LAYOUT_ACTIVITYINCOMINGNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_keyboard_onboarding, LAYOUT_ACTIVITYKEYBOARDONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_myers_briggs, LAYOUT_ACTIVITYMYERSBRIGGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notifications_messages, LAYOUT_ACTIVITYNOTIFICATIONSMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_user, LAYOUT_ACTIVITYPICKUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pictures_recommendation, LAYOUT_ACTIVITYPICTURESRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_popular_content, LAYOUT_ACTIVITYPOPULARCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_picture, LAYOUT_ACTIVITYPROFILEPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_questions, LAYOUT_ACTIVITYQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz_list, LAYOUT_ACTIVITYQUIZLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rating, LAYOUT_ACTIVITYRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycler_view, LAYOUT_ACTIVITYRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_message_preview, LAYOUT_ACTIVITYSENDMESSAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sticker_pals_filter, LAYOUT_ACTIVITYSTICKERPALSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stickers_choose_unlock, LAYOUT_ACTIVITYSTICKERSCHOOSEUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stickers_game_play, LAYOUT_ACTIVITYSTICKERSGAMEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stickers_images, LAYOUT_ACTIVITYSTICKERSIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stickers_main, LAYOUT_ACTIVITYSTICKERSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stickers_most_popular, LAYOUT_ACTIVITYSTICKERSMOSTPOPULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suggest_text, LAYOUT_ACTIVITYSUGGESTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_recommendation, LAYOUT_ACTIVITYTEXTRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_thank_you, LAYOUT_ACTIVITYTHANKYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translation, LAYOUT_ACTIVITYTRANSLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unlock_user_profile, LAYOUT_ACTIVITYUNLOCKUSERPROFILE);
    // The dialog entries start here and map to 39 through 47. Each R.layout id appears once, so no
    // later put overwrites an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_developer_mode, LAYOUT_DIALOGDEVELOPERMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_end, LAYOUT_DIALOGGAMEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gender_choose, LAYOUT_DIALOGGENDERCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gif_preview, LAYOUT_DIALOGGIFPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_help_us, LAYOUT_DIALOGHELPUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_purchase_full_version, LAYOUT_DIALOGPURCHASEFULLVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_send_chooser, LAYOUT_DIALOGSENDCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_settings, LAYOUT_DIALOGSHARESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_thank_you_rate_us, LAYOUT_DIALOGTHANKYOURATEUS);
    // The fragment entries map to 48 through 64.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ask_huggy, LAYOUT_FRAGMENTASKHUGGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chatbot, LAYOUT_FRAGMENTCHATBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily_sugestions_swipe, LAYOUT_FRAGMENTDAILYSUGESTIONSSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_donation, LAYOUT_FRAGMENTDONATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_keyboard_onboarding, LAYOUT_FRAGMENTKEYBOARDONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_info, LAYOUT_FRAGMENTPROFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_photo, LAYOUT_FRAGMENTPROFILEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promo, LAYOUT_FRAGMENTPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question, LAYOUT_FRAGMENTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_view, LAYOUT_FRAGMENTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_view_onboarding, LAYOUT_FRAGMENTRECYCLERVIEWONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_side_menu, LAYOUT_FRAGMENTSIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sticker_pals, LAYOUT_FRAGMENTSTICKERPALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suggestions_settings, LAYOUT_FRAGMENTSUGGESTIONSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_translation_custom_language, LAYOUT_FRAGMENTTRANSLATIONCUSTOMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_translation_preview, LAYOUT_FRAGMENTTRANSLATIONPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_page, LAYOUT_FRAGMENTUSERPAGE);
    // The item entries map to 65 through 120. Resource ids of similar names, such as
    // item_bot_gif_message and item_bot_gif_message_full, are separate keys with separate values.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_animated_gif_preview, LAYOUT_ITEMANIMATEDGIFPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_arrow_animation, LAYOUT_ITEMARROWANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bonus_content, LAYOUT_ITEMBONUSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bot_card_message, LAYOUT_ITEMBOTCARDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bot_carousel_container, LAYOUT_ITEMBOTCAROUSELCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bot_commands, LAYOUT_ITEMBOTCOMMANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bot_commands_centered, LAYOUT_ITEMBOTCOMMANDSCENTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bot_commands_container, LAYOUT_ITEMBOTCOMMANDSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bot_gif_message, LAYOUT_ITEMBOTGIFMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bot_gif_message_full, LAYOUT_ITEMBOTGIFMESSAGEFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bot_image_message, LAYOUT_ITEMBOTIMAGEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bot_image_message_full, LAYOUT_ITEMBOTIMAGEMESSAGEFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bot_link, LAYOUT_ITEMBOTLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bot_onboarding, LAYOUT_ITEMBOTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bot_onboarding_commands, LAYOUT_ITEMBOTONBOARDINGCOMMANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bot_sequence_message, LAYOUT_ITEMBOTSEQUENCEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bot_text_message, LAYOUT_ITEMBOTTEXTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bot_typing, LAYOUT_ITEMBOTTYPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bot_user_message, LAYOUT_ITEMBOTUSERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_command_card_image_text_view, LAYOUT_ITEMCOMMANDCARDIMAGETEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_command_card_image_view, LAYOUT_ITEMCOMMANDCARDIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_command_card_text_view, LAYOUT_ITEMCOMMANDCARDTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_command_card_view, LAYOUT_ITEMCOMMANDCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_command_carousel, LAYOUT_ITEMCOMMANDCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_command_carousel_no_btn, LAYOUT_ITEMCOMMANDCAROUSELNOBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_command_skip, LAYOUT_ITEMCOMMANDSKIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_command_view, LAYOUT_ITEMCOMMANDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daily_suggestion, LAYOUT_ITEMDAILYSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_facebook_user, LAYOUT_ITEMFACEBOOKUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fill_profile, LAYOUT_ITEMFILLPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_question, LAYOUT_ITEMFILTERQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_frame_preview, LAYOUT_ITEMFRAMEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gif, LAYOUT_ITEMGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gif_simple, LAYOUT_ITEMGIFSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guess_image, LAYOUT_ITEMGUESSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_simple, LAYOUT_ITEMIMAGESIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intention, LAYOUT_ITEMINTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intention_grid, LAYOUT_ITEMINTENTIONGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyboard_category, LAYOUT_ITEMKEYBOARDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyboard_image, LAYOUT_ITEMKEYBOARDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mood_menu, LAYOUT_ITEMMOODMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picture, LAYOUT_ITEMPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picture_recommendation, LAYOUT_ITEMPICTURERECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_question, LAYOUT_ITEMPROFILEQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_setting, LAYOUT_ITEMPROFILESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quiz_selectable, LAYOUT_ITEMQUIZSELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quote_recommendation, LAYOUT_ITEMQUOTERECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recipient, LAYOUT_ITEMRECIPIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_side_menu_intention, LAYOUT_ITEMSIDEMENUINTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_side_menu_promotion, LAYOUT_ITEMSIDEMENUPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_side_menu_promotion_with_divider, LAYOUT_ITEMSIDEMENUPROMOTIONWITHDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_quiz, LAYOUT_ITEMSIMPLEQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_image, LAYOUT_ITEMSTICKERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_pals_fill_profile, LAYOUT_ITEMSTICKERPALSFILLPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_grid, LAYOUT_ITEMUSERGRID);
    // This is the last of the 121 puts. Any R.layout id not listed in this block reads back as 0,
    // and getDataBinder answers null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keyboard_view, LAYOUT_KEYBOARDVIEW);
  }

  /**
   * Turns a single inflated root view into its binding object in three steps: resource id to local
   * number through the sparse table, a non-null check on the view's tag, then a switch on the
   * local number. Each case accepts only its own tag string and constructs the matching binding
   * class. The method returns null for layout ids outside the table. It throws RuntimeException
   * when the tag is null and IllegalArgumentException when the tag names another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: layoutId = R.layout.activity_bot gives 3. An id that is not a key, such as
    // one from a layout without binding, gives SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go past this point. For an unknown id the view is never touched, so even
    // a null view gets null back here instead of a NullPointerException.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused for the comparison and the error message. It is typed
      // Object, so a tag of any class can reach the switch.
      final Object tag = view.getTag();
      // A null tag fails here, before any case runs, with a plain RuntimeException. Without this
      // check every case would throw IllegalArgumentException ending in "Received: null".
      // IllegalArgumentException extends RuntimeException, so a caller catching RuntimeException
      // sees both failures.
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // All 121 local numbers have a case, and each case either returns or throws, so no case
      // falls into the next. For a known layout, control never reaches the final return null.
      switch(localizedLayoutId) {
        // Worked trace for number 1: a view tagged "layout/activity_activate_keyboard_0" passed
        // with R.layout.activity_activate_keyboard returns a new
        // ActivityActivateKeyboardBindingImpl. The same view passed with any other known layout id
        // throws in that layout's case.
        case  LAYOUT_ACTIVITYACTIVATEKEYBOARD: {
          // The literal sits on the left of equals, so a tag that is not a String compares false
          // instead of causing a cast failure. The match is exact:
          // "layout/activity_activate_keyboard" without the "_0" suffix, or with different case,
          // is rejected. This string is also the key under which InnerLayoutIdLookup maps the tag
          // back to this layout.
          if ("layout/activity_activate_keyboard_0".equals(tag)) {
            // A new binding is constructed on every call, and nothing here caches it, so two calls
            // for the same view return two separate objects. The component argument is passed on
            // unchanged, null included.
            return new ActivityActivateKeyboardBindingImpl(component, view);
          }
          // Reached when the layout id says activity_activate_keyboard but the tag says something
          // else. String concatenation puts the tag's toString into the message, so a tag of
          // another class still shows up readably.
          throw new IllegalArgumentException("The tag for activity_activate_keyboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADVERTSCREEN: {
          if ("layout/activity_advert_screen_0".equals(tag)) {
            return new ActivityAdvertScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advert_screen is invalid. Received: " + tag);
        }
        // Example: getDataBinder(c, v, R.layout.activity_bot) with v tagged
        // "layout/activity_bot_0" looks up 3, lands here and returns an ActivityBotBindingImpl
        // built from c and v.
        case  LAYOUT_ACTIVITYBOT: {
          if ("layout/activity_bot_0".equals(tag)) {
            return new ActivityBotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITQUOTE: {
          if ("layout/activity_edit_quote_0".equals(tag)) {
            return new ActivityEditQuoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_quote is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACEBOOKMESSENGERREPLY: {
          if ("layout/activity_facebook_messenger_reply_0".equals(tag)) {
            return new ActivityFacebookMessengerReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_facebook_messenger_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITES: {
          if ("layout/activity_favorites_0".equals(tag)) {
            return new ActivityFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEREGISTRATION: {
          if ("layout/activity_game_registration_0".equals(tag)) {
            return new ActivityGameRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMESTICKERS: {
          if ("layout/activity_game_stickers_0".equals(tag)) {
            return new ActivityGameStickersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_stickers is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFCOMPOSER: {
          if ("layout/activity_gif_composer_0".equals(tag)) {
            return new ActivityGifComposerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gif_composer is invalid. Received: " + tag);
        }
        // activity_gif_preview and dialog_gif_preview differ only in prefix, and the prefix is
        // part of the tag. A view tagged "layout/dialog_gif_preview_0" but passed with
        // R.layout.activity_gif_preview fails this equals and throws with "Received:
        // layout/dialog_gif_preview_0".
        case  LAYOUT_ACTIVITYGIFPREVIEW: {
          if ("layout/activity_gif_preview_0".equals(tag)) {
            return new ActivityGifPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gif_preview is invalid. Received: " + tag);
        }
        // "layout/activity_gifs_list_0" differs from the gif_preview tag above after the same
        // opening letters. Because equals compares the whole string, shared prefixes never cause a
        // wrong match.
        case  LAYOUT_ACTIVITYGIFSLIST: {
          if ("layout/activity_gifs_list_0".equals(tag)) {
            return new ActivityGifsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gifs_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINCOMINGNOTIFICATION: {
          if ("layout/activity_incoming_notification_0".equals(tag)) {
            return new ActivityIncomingNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_incoming_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEYBOARDONBOARDING: {
          if ("layout/activity_keyboard_onboarding_0".equals(tag)) {
            return new ActivityKeyboardOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_keyboard_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYERSBRIGGS: {
          if ("layout/activity_myers_briggs_0".equals(tag)) {
            return new ActivityMyersBriggsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_myers_briggs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONSMESSAGES: {
          if ("layout/activity_notifications_messages_0".equals(tag)) {
            return new ActivityNotificationsMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notifications_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKUSER: {
          if ("layout/activity_pick_user_0".equals(tag)) {
            return new ActivityPickUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pick_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICTURESRECOMMENDATION: {
          if ("layout/activity_pictures_recommendation_0".equals(tag)) {
            return new ActivityPicturesRecommendationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pictures_recommendation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOPULARCONTENT: {
          if ("layout/activity_popular_content_0".equals(tag)) {
            return new ActivityPopularContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_popular_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILEPICTURE: {
          if ("layout/activity_profile_picture_0".equals(tag)) {
            return new ActivityProfilePictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONS: {
          if ("layout/activity_questions_0".equals(tag)) {
            return new ActivityQuestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUIZLIST: {
          if ("layout/activity_quiz_list_0".equals(tag)) {
            return new ActivityQuizListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quiz_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRATING: {
          if ("layout/activity_rating_0".equals(tag)) {
            return new ActivityRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rating is invalid. Received: " + tag);
        }
        // The activity recycler view case expects the "activity_" prefix in its tag. A view
        // inflated from the fragment recycler view layout is refused here even though the rest of
        // the name matches.
        case  LAYOUT_ACTIVITYRECYCLERVIEW: {
          if ("layout/activity_recycler_view_0".equals(tag)) {
            return new ActivityRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDMESSAGEPREVIEW: {
          if ("layout/activity_send_message_preview_0".equals(tag)) {
            return new ActivitySendMessagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_message_preview is invalid. Received: " + tag);
        }
        // Like every case, the settings case checks one tag only. A layout with several tag
        // variants would need more equals checks here, and the switch holds none.
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTICKERPALSFILTER: {
          if ("layout/activity_sticker_pals_filter_0".equals(tag)) {
            return new ActivityStickerPalsFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sticker_pals_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTICKERSCHOOSEUNLOCK: {
          if ("layout/activity_stickers_choose_unlock_0".equals(tag)) {
            return new ActivityStickersChooseUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stickers_choose_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTICKERSGAMEPLAY: {
          if ("layout/activity_stickers_game_play_0".equals(tag)) {
            return new ActivityStickersGamePlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stickers_game_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTICKERSIMAGES: {
          if ("layout/activity_stickers_images_0".equals(tag)) {
            return new ActivityStickersImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stickers_images is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTICKERSMAIN: {
          if ("layout/activity_stickers_main_0".equals(tag)) {
            return new ActivityStickersMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stickers_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTICKERSMOSTPOPULAR: {
          if ("layout/activity_stickers_most_popular_0".equals(tag)) {
            return new ActivityStickersMostPopularBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stickers_most_popular is invalid. Received: " + tag);
        }
        // The suggest-text case is number 34. Its position in the switch has no effect on lookup
        // cost, because dispatch goes straight to the case for the local number.
        case  LAYOUT_ACTIVITYSUGGESTTEXT: {
          if ("layout/activity_suggest_text_0".equals(tag)) {
            return new ActivitySuggestTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_suggest_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEXTRECOMMENDATION: {
          if ("layout/activity_text_recommendation_0".equals(tag)) {
            return new ActivityTextRecommendationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_recommendation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHANKYOU: {
          if ("layout/activity_thank_you_0".equals(tag)) {
            return new ActivityThankYouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_thank_you is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLATION: {
          if ("layout/activity_translation_0".equals(tag)) {
            return new ActivityTranslationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translation is invalid. Received: " + tag);
        }
        // Last activity case, number 38. The dialog cases that follow use the same
        // check-then-construct pattern.
        case  LAYOUT_ACTIVITYUNLOCKUSERPROFILE: {
          if ("layout/activity_unlock_user_profile_0".equals(tag)) {
            return new ActivityUnlockUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unlock_user_profile is invalid. Received: " + tag);
        }
        // Dialog cases, numbers 39 to 47, begin here. They differ from the activity cases only in
        // the expected tag string and the binding class they construct.
        case  LAYOUT_DIALOGDEVELOPERMODE: {
          if ("layout/dialog_developer_mode_0".equals(tag)) {
            return new DialogDeveloperModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_developer_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMEEND: {
          if ("layout/dialog_game_end_0".equals(tag)) {
            return new DialogGameEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_end is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGENDERCHOOSE: {
          if ("layout/dialog_gender_choose_0".equals(tag)) {
            return new DialogGenderChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gender_choose is invalid. Received: " + tag);
        }
        // This is the counterpart of the activity_gif_preview case. Its tag
        // "layout/dialog_gif_preview_0" is accepted only when the caller passes
        // R.layout.dialog_gif_preview as the layout id.
        case  LAYOUT_DIALOGGIFPREVIEW: {
          if ("layout/dialog_gif_preview_0".equals(tag)) {
            return new DialogGifPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gif_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHELPUS: {
          if ("layout/dialog_help_us_0".equals(tag)) {
            return new DialogHelpUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_help_us is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPURCHASEFULLVERSION: {
          if ("layout/dialog_purchase_full_version_0".equals(tag)) {
            return new DialogPurchaseFullVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_purchase_full_version is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSENDCHOOSER: {
          if ("layout/dialog_send_chooser_0".equals(tag)) {
            return new DialogSendChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_send_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARESETTINGS: {
          if ("layout/dialog_share_settings_0".equals(tag)) {
            return new DialogShareSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_settings is invalid. Received: " + tag);
        }
        // Last dialog case, number 47. A tag of "layout/dialog_thank_you_rate_us_0" paired with
        // this layout is the only input that returns DialogThankYouRateUsBindingImpl.
        case  LAYOUT_DIALOGTHANKYOURATEUS: {
          if ("layout/dialog_thank_you_rate_us_0".equals(tag)) {
            return new DialogThankYouRateUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_thank_you_rate_us is invalid. Received: " + tag);
        }
        // Fragment cases, numbers 48 to 64, begin here.
        case  LAYOUT_FRAGMENTASKHUGGY: {
          if ("layout/fragment_ask_huggy_0".equals(tag)) {
            return new FragmentAskHuggyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ask_huggy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATBOT: {
          if ("layout/fragment_chatbot_0".equals(tag)) {
            return new FragmentChatbotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chatbot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAILYSUGESTIONSSWIPE: {
          if ("layout/fragment_daily_sugestions_swipe_0".equals(tag)) {
            return new FragmentDailySugestionsSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_sugestions_swipe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDONATION: {
          if ("layout/fragment_donation_0".equals(tag)) {
            return new FragmentDonationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_donation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKEYBOARDONBOARDING: {
          if ("layout/fragment_keyboard_onboarding_0".equals(tag)) {
            return new FragmentKeyboardOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_keyboard_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEINFO: {
          if ("layout/fragment_profile_info_0".equals(tag)) {
            return new FragmentProfileInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEPHOTO: {
          if ("layout/fragment_profile_photo_0".equals(tag)) {
            return new FragmentProfilePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMO: {
          if ("layout/fragment_promo_0".equals(tag)) {
            return new FragmentPromoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTION: {
          if ("layout/fragment_question_0".equals(tag)) {
            return new FragmentQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question is invalid. Received: " + tag);
        }
        // The fragment recycler view case. Its tag must carry the "fragment_" prefix, which keeps
        // it apart from the activity case at number 24.
        case  LAYOUT_FRAGMENTRECYCLERVIEW: {
          if ("layout/fragment_recycler_view_0".equals(tag)) {
            return new FragmentRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler_view is invalid. Received: " + tag);
        }
        // The onboarding variant shares the name "fragment_recycler_view" as a prefix. Because
        // equals is exact, a view tagged "layout/fragment_recycler_view_0" is rejected here, and
        // one tagged with the onboarding string is rejected by case 57.
        case  LAYOUT_FRAGMENTRECYCLERVIEWONBOARDING: {
          if ("layout/fragment_recycler_view_onboarding_0".equals(tag)) {
            return new FragmentRecyclerViewOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler_view_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIDEMENU: {
          if ("layout/fragment_side_menu_0".equals(tag)) {
            return new FragmentSideMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_side_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTICKERPALS: {
          if ("layout/fragment_sticker_pals_0".equals(tag)) {
            return new FragmentStickerPalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sticker_pals is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUGGESTIONSSETTINGS: {
          if ("layout/fragment_suggestions_settings_0".equals(tag)) {
            return new FragmentSuggestionsSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_suggestions_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSLATIONCUSTOMLANGUAGE: {
          if ("layout/fragment_translation_custom_language_0".equals(tag)) {
            return new FragmentTranslationCustomLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_translation_custom_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSLATIONPREVIEW: {
          if ("layout/fragment_translation_preview_0".equals(tag)) {
            return new FragmentTranslationPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_translation_preview is invalid. Received: " + tag);
        }
        // Last fragment case, number 64.
        case  LAYOUT_FRAGMENTUSERPAGE: {
          if ("layout/fragment_user_page_0".equals(tag)) {
            return new FragmentUserPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_page is invalid. Received: " + tag);
        }
        // Item cases, numbers 65 to 120, begin here. Items are constructed the same way as
        // screens: one tag string, one binding class per case.
        case  LAYOUT_ITEMANIMATEDGIFPREVIEW: {
          if ("layout/item_animated_gif_preview_0".equals(tag)) {
            return new ItemAnimatedGifPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_animated_gif_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARROWANIMATION: {
          if ("layout/item_arrow_animation_0".equals(tag)) {
            return new ItemArrowAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_arrow_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBONUSCONTENT: {
          if ("layout/item_bonus_content_0".equals(tag)) {
            return new ItemBonusContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bonus_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTCARDMESSAGE: {
          if ("layout/item_bot_card_message_0".equals(tag)) {
            return new ItemBotCardMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_card_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTCAROUSELCONTAINER: {
          if ("layout/item_bot_carousel_container_0".equals(tag)) {
            return new ItemBotCarouselContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_carousel_container is invalid. Received: " + tag);
        }
        // item_bot_commands, item_bot_commands_centered and item_bot_commands_container are three
        // cases with three different tags. A container-tagged view passed with the plain commands
        // layout id throws here.
        case  LAYOUT_ITEMBOTCOMMANDS: {
          if ("layout/item_bot_commands_0".equals(tag)) {
            return new ItemBotCommandsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_commands is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTCOMMANDSCENTERED: {
          if ("layout/item_bot_commands_centered_0".equals(tag)) {
            return new ItemBotCommandsCenteredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_commands_centered is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTCOMMANDSCONTAINER: {
          if ("layout/item_bot_commands_container_0".equals(tag)) {
            return new ItemBotCommandsContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_commands_container is invalid. Received: " + tag);
        }
        // The shorter name of a prefix pair. "layout/item_bot_gif_message_full_0" starts with
        // "layout/item_bot_gif_message" but is not equal to "layout/item_bot_gif_message_0", so it
        // lands in the exception below.
        case  LAYOUT_ITEMBOTGIFMESSAGE: {
          if ("layout/item_bot_gif_message_0".equals(tag)) {
            return new ItemBotGifMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_gif_message is invalid. Received: " + tag);
        }
        // The full variant needs both its own layout id (number 74) and its own tag. Mixing the id
        // of one variant with the tag of the other always throws.
        case  LAYOUT_ITEMBOTGIFMESSAGEFULL: {
          if ("layout/item_bot_gif_message_full_0".equals(tag)) {
            return new ItemBotGifMessageFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_gif_message_full is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTIMAGEMESSAGE: {
          if ("layout/item_bot_image_message_0".equals(tag)) {
            return new ItemBotImageMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_image_message is invalid. Received: " + tag);
        }
        // The image message pair behaves like the gif pair: numbers 75 and 76, each tied to
        // exactly one tag string.
        case  LAYOUT_ITEMBOTIMAGEMESSAGEFULL: {
          if ("layout/item_bot_image_message_full_0".equals(tag)) {
            return new ItemBotImageMessageFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_image_message_full is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTLINK: {
          if ("layout/item_bot_link_0".equals(tag)) {
            return new ItemBotLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_link is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTONBOARDING: {
          if ("layout/item_bot_onboarding_0".equals(tag)) {
            return new ItemBotOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTONBOARDINGCOMMANDS: {
          if ("layout/item_bot_onboarding_commands_0".equals(tag)) {
            return new ItemBotOnboardingCommandsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_onboarding_commands is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTSEQUENCEMESSAGE: {
          if ("layout/item_bot_sequence_message_0".equals(tag)) {
            return new ItemBotSequenceMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_sequence_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTEXTMESSAGE: {
          if ("layout/item_bot_text_message_0".equals(tag)) {
            return new ItemBotTextMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_text_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTYPING: {
          if ("layout/item_bot_typing_0".equals(tag)) {
            return new ItemBotTypingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_typing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTUSERMESSAGE: {
          if ("layout/item_bot_user_message_0".equals(tag)) {
            return new ItemBotUserMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_user_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMANDCARDIMAGETEXTVIEW: {
          if ("layout/item_command_card_image_text_view_0".equals(tag)) {
            return new ItemCommandCardImageTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_command_card_image_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMANDCARDIMAGEVIEW: {
          if ("layout/item_command_card_image_view_0".equals(tag)) {
            return new ItemCommandCardImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_command_card_image_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMANDCARDTEXTVIEW: {
          if ("layout/item_command_card_text_view_0".equals(tag)) {
            return new ItemCommandCardTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_command_card_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMANDCARDVIEW: {
          if ("layout/item_command_card_view_0".equals(tag)) {
            return new ItemCommandCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_command_card_view is invalid. Received: " + tag);
        }
        // The carousel case, number 88. The no-button variant at 89 has a longer tag that this
        // case rejects.
        case  LAYOUT_ITEMCOMMANDCAROUSEL: {
          if ("layout/item_command_carousel_0".equals(tag)) {
            return new ItemCommandCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_command_carousel is invalid. Received: " + tag);
        }
        // The tag must end in "carousel_no_btn_0". The plain carousel tag does not equal it, so a
        // mixed call throws instead of returning the wrong binding class.
        case  LAYOUT_ITEMCOMMANDCAROUSELNOBTN: {
          if ("layout/item_command_carousel_no_btn_0".equals(tag)) {
            return new ItemCommandCarouselNoBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_command_carousel_no_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMANDSKIP: {
          if ("layout/item_command_skip_0".equals(tag)) {
            return new ItemCommandSkipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_command_skip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMANDVIEW: {
          if ("layout/item_command_view_0".equals(tag)) {
            return new ItemCommandViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_command_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAILYSUGGESTION: {
          if ("layout/item_daily_suggestion_0".equals(tag)) {
            return new ItemDailySuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFACEBOOKUSER: {
          if ("layout/item_facebook_user_0".equals(tag)) {
            return new ItemFacebookUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_facebook_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILLPROFILE: {
          if ("layout/item_fill_profile_0".equals(tag)) {
            return new ItemFillProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fill_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERQUESTION: {
          if ("layout/item_filter_question_0".equals(tag)) {
            return new ItemFilterQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAMEPREVIEW: {
          if ("layout/item_frame_preview_0".equals(tag)) {
            return new ItemFramePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_frame_preview is invalid. Received: " + tag);
        }
        // Example of exact matching: "layout/item_gif_simple_0" passed with R.layout.item_gif
        // reaches this case and throws, because the strings differ after "item_gif".
        case  LAYOUT_ITEMGIF: {
          if ("layout/item_gif_0".equals(tag)) {
            return new ItemGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gif is invalid. Received: " + tag);
        }
        // With R.layout.item_gif_simple, the lookup gives 98 and only the simple tag is accepted,
        // returning an ItemGifSimpleBindingImpl.
        case  LAYOUT_ITEMGIFSIMPLE: {
          if ("layout/item_gif_simple_0".equals(tag)) {
            return new ItemGifSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gif_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUESSIMAGE: {
          if ("layout/item_guess_image_0".equals(tag)) {
            return new ItemGuessImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guess_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGESIMPLE: {
          if ("layout/item_image_simple_0".equals(tag)) {
            return new ItemImageSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTENTION: {
          if ("layout/item_intention_0".equals(tag)) {
            return new ItemIntentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_intention is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTENTIONGRID: {
          if ("layout/item_intention_grid_0".equals(tag)) {
            return new ItemIntentionGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_intention_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKEYBOARDCATEGORY: {
          if ("layout/item_keyboard_category_0".equals(tag)) {
            return new ItemKeyboardCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_keyboard_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKEYBOARDIMAGE: {
          if ("layout/item_keyboard_image_0".equals(tag)) {
            return new ItemKeyboardImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_keyboard_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOODMENU: {
          if ("layout/item_mood_menu_0".equals(tag)) {
            return new ItemMoodMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mood_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATION: {
          if ("layout/item_notification_0".equals(tag)) {
            return new ItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICTURE: {
          if ("layout/item_picture_0".equals(tag)) {
            return new ItemPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICTURERECOMMENDATION: {
          if ("layout/item_picture_recommendation_0".equals(tag)) {
            return new ItemPictureRecommendationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picture_recommendation is invalid. Received: " + tag);
        }
        // The profile question and profile setting layouts are numbers 109 and 110. Their tags
        // differ after "item_profile_", so neither case accepts the other's view.
        case  LAYOUT_ITEMPROFILEQUESTION: {
          if ("layout/item_profile_question_0".equals(tag)) {
            return new ItemProfileQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILESETTING: {
          if ("layout/item_profile_setting_0".equals(tag)) {
            return new ItemProfileSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUIZSELECTABLE: {
          if ("layout/item_quiz_selectable_0".equals(tag)) {
            return new ItemQuizSelectableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quiz_selectable is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUOTERECOMMENDATION: {
          if ("layout/item_quote_recommendation_0".equals(tag)) {
            return new ItemQuoteRecommendationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quote_recommendation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECIPIENT: {
          if ("layout/item_recipient_0".equals(tag)) {
            return new ItemRecipientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recipient is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIDEMENUINTENTION: {
          if ("layout/item_side_menu_intention_0".equals(tag)) {
            return new ItemSideMenuIntentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_side_menu_intention is invalid. Received: " + tag);
        }
        // Number 115, the promotion item without a divider. The "_with_divider" tag is longer and
        // fails this equals.
        case  LAYOUT_ITEMSIDEMENUPROMOTION: {
          if ("layout/item_side_menu_promotion_0".equals(tag)) {
            return new ItemSideMenuPromotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_side_menu_promotion is invalid. Received: " + tag);
        }
        // Number 116. Its binding class is separate from the plain promotion binding, so a view
        // for one cannot be bound by the other.
        case  LAYOUT_ITEMSIDEMENUPROMOTIONWITHDIVIDER: {
          if ("layout/item_side_menu_promotion_with_divider_0".equals(tag)) {
            return new ItemSideMenuPromotionWithDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_side_menu_promotion_with_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLEQUIZ: {
          if ("layout/item_simple_quiz_0".equals(tag)) {
            return new ItemSimpleQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTICKERIMAGE: {
          if ("layout/item_sticker_image_0".equals(tag)) {
            return new ItemStickerImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sticker_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTICKERPALSFILLPROFILE: {
          if ("layout/item_sticker_pals_fill_profile_0".equals(tag)) {
            return new ItemStickerPalsFillProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sticker_pals_fill_profile is invalid. Received: " + tag);
        }
        // Last item case, number 120.
        case  LAYOUT_ITEMUSERGRID: {
          if ("layout/item_user_grid_0".equals(tag)) {
            return new ItemUserGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_grid is invalid. Received: " + tag);
        }
        // Number 121, the only layout whose name starts with "keyboard_". Its case works exactly
        // like the others.
        case  LAYOUT_KEYBOARDVIEW: {
          if ("layout/keyboard_view_0".equals(tag)) {
            return new KeyboardViewBindingImpl(component, view);
          }
          // This is the last throw in the switch. For every known layout, an unexpected tag ends
          // in an IllegalArgumentException of the same form.
          throw new IllegalArgumentException("The tag for keyboard_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not a key in INTERNAL_LAYOUT_ID_LOOKUP, so null means "no
    // binding known here" and never "tag mismatch".
    return null;
  }

  /**
   * The multi-root form of getDataBinder takes the array of root views instead of one view. It
   * does the same table lookup and null-tag check, reading the tag of the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the views[0] read
    // below within bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same sparse table and the same 0-means-unknown rule as the single-view form.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read. Tags on the other roots are not inspected here.
      final Object tag = views[0].getTag();
      // A null first-root tag throws the same RuntimeException as in the single-view form, even
      // though no binding would be returned afterwards.
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tagged first view, control drops
      // through to the return below. This method therefore returns null or throws on a missing
      // tag, and constructs nothing.
      switch(localizedLayoutId) {
      }
    }
    // Unknown layouts, known layouts, and empty or null arrays all end here with null.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id. It gives the opposite direction of the switch in
   * getDataBinder, so feeding the result back into getDataBinder with a view carrying that same
   * tag returns that layout's binding.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 for a null tag also avoids touching InnerLayoutIdLookup, so its class
    // initialization, and the 121 puts it runs, is not triggered by a null query.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes InnerLayoutIdLookup and fills its map, and later calls
    // reuse it. get returns the boxed resource id, or null for a tag not in the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null guard comes before unboxing, which would otherwise throw NullPointerException.
    // Example: "layout/item_gif_0" gives R.layout.item_gif, while "layout/item_gif_1" or
    // "item_gif" gives 0, the same "not found" value the sparse table uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable id through the InnerBrLookup holder.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id other than 0 or 1 comes back as
    // null. The stored string is returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the further mappers this one relies on. Here that is a single mapper from the data
   * binding library's base adapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 fits the single entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that mapper has the same simple name as this
    // class. A fresh instance is created on every call, and the list is new each time too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class: under Java's class-initialization rules its static block runs only when sKeys
   * is first read, which happens in convertBrIdToString. The JVM runs that initialization once and
   * makes the filled array visible to every thread that reads it afterwards.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two entries put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Key 0 maps to the name "_all". With key 1 below, these are the only ids
      // convertBrIdToString can turn into a name.
      sKeys.put(0, "_all");
      // Key 1 maps to "viewModel". Adding a binding variable would mean another put here with the
      // next free key.
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holds the tag-to-resource-id map used by getLayoutId. Because it is a separate nested class,
   * its 121 puts run only when getLayoutId first receives a non-null tag, not when
   * DataBinderMapperImpl itself is initialized.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 121 up to 128 buckets, with a resize threshold of 0.75 × 128
     * = 96. Adding the 97th of the 121 entries grows the table to 256 buckets with a threshold of
     * 192, and after that no further resize occurs.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(121);

    static {
      // Each key is exactly the string that the matching switch case compares against, "layout/" +
      // name + "_0". Each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to the same
      // local number. For example, this entry sends "layout/activity_activate_keyboard_0" to the
      // id that the sparse table maps to 1.
      sKeys.put("layout/activity_activate_keyboard_0", com.test.quotegenerator.R.layout.activity_activate_keyboard);
      sKeys.put("layout/activity_advert_screen_0", com.test.quotegenerator.R.layout.activity_advert_screen);
      sKeys.put("layout/activity_bot_0", com.test.quotegenerator.R.layout.activity_bot);
      sKeys.put("layout/activity_edit_quote_0", com.test.quotegenerator.R.layout.activity_edit_quote);
      sKeys.put("layout/activity_facebook_messenger_reply_0", com.test.quotegenerator.R.layout.activity_facebook_messenger_reply);
      sKeys.put("layout/activity_favorites_0", com.test.quotegenerator.R.layout.activity_favorites);
      sKeys.put("layout/activity_game_registration_0", com.test.quotegenerator.R.layout.activity_game_registration);
      sKeys.put("layout/activity_game_stickers_0", com.test.quotegenerator.R.layout.activity_game_stickers);
      sKeys.put("layout/activity_gif_composer_0", com.test.quotegenerator.R.layout.activity_gif_composer);
      sKeys.put("layout/activity_gif_preview_0", com.test.quotegenerator.R.layout.activity_gif_preview);
      sKeys.put("layout/activity_gifs_list_0", com.test.quotegenerator.R.layout.activity_gifs_list);
      sKeys.put("layout/activity_incoming_notification_0", com.test.quotegenerator.R.layout.activity_incoming_notification);
      sKeys.put("layout/activity_keyboard_onboarding_0", com.test.quotegenerator.R.layout.activity_keyboard_onboarding);
      sKeys.put("layout/activity_login_0", com.test.quotegenerator.R.layout.activity_login);
      sKeys.put("layout/activity_myers_briggs_0", com.test.quotegenerator.R.layout.activity_myers_briggs);
      sKeys.put("layout/activity_notifications_messages_0", com.test.quotegenerator.R.layout.activity_notifications_messages);
      sKeys.put("layout/activity_pick_user_0", com.test.quotegenerator.R.layout.activity_pick_user);
      sKeys.put("layout/activity_pictures_recommendation_0", com.test.quotegenerator.R.layout.activity_pictures_recommendation);
      sKeys.put("layout/activity_popular_content_0", com.test.quotegenerator.R.layout.activity_popular_content);
      sKeys.put("layout/activity_profile_picture_0", com.test.quotegenerator.R.layout.activity_profile_picture);
      sKeys.put("layout/activity_questions_0", com.test.quotegenerator.R.layout.activity_questions);
      sKeys.put("layout/activity_quiz_list_0", com.test.quotegenerator.R.layout.activity_quiz_list);
      sKeys.put("layout/activity_rating_0", com.test.quotegenerator.R.layout.activity_rating);
      sKeys.put("layout/activity_recycler_view_0", com.test.quotegenerator.R.layout.activity_recycler_view);
      sKeys.put("layout/activity_search_0", com.test.quotegenerator.R.layout.activity_search);
      sKeys.put("layout/activity_send_message_preview_0", com.test.quotegenerator.R.layout.activity_send_message_preview);
      sKeys.put("layout/activity_settings_0", com.test.quotegenerator.R.layout.activity_settings);
      sKeys.put("layout/activity_sticker_pals_filter_0", com.test.quotegenerator.R.layout.activity_sticker_pals_filter);
      sKeys.put("layout/activity_stickers_choose_unlock_0", com.test.quotegenerator.R.layout.activity_stickers_choose_unlock);
      sKeys.put("layout/activity_stickers_game_play_0", com.test.quotegenerator.R.layout.activity_stickers_game_play);
      sKeys.put("layout/activity_stickers_images_0", com.test.quotegenerator.R.layout.activity_stickers_images);
      sKeys.put("layout/activity_stickers_main_0", com.test.quotegenerator.R.layout.activity_stickers_main);
      sKeys.put("layout/activity_stickers_most_popular_0", com.test.quotegenerator.R.layout.activity_stickers_most_popular);
      sKeys.put("layout/activity_suggest_text_0", com.test.quotegenerator.R.layout.activity_suggest_text);
      sKeys.put("layout/activity_text_recommendation_0", com.test.quotegenerator.R.layout.activity_text_recommendation);
      sKeys.put("layout/activity_thank_you_0", com.test.quotegenerator.R.layout.activity_thank_you);
      sKeys.put("layout/activity_translation_0", com.test.quotegenerator.R.layout.activity_translation);
      sKeys.put("layout/activity_unlock_user_profile_0", com.test.quotegenerator.R.layout.activity_unlock_user_profile);
      // The dialog tags start here. Their keys keep the "dialog_" prefix, so they never collide
      // with the activity tags of similar names above, such as the two gif preview layouts.
      sKeys.put("layout/dialog_developer_mode_0", com.test.quotegenerator.R.layout.dialog_developer_mode);
      sKeys.put("layout/dialog_game_end_0", com.test.quotegenerator.R.layout.dialog_game_end);
      sKeys.put("layout/dialog_gender_choose_0", com.test.quotegenerator.R.layout.dialog_gender_choose);
      sKeys.put("layout/dialog_gif_preview_0", com.test.quotegenerator.R.layout.dialog_gif_preview);
      sKeys.put("layout/dialog_help_us_0", com.test.quotegenerator.R.layout.dialog_help_us);
      sKeys.put("layout/dialog_purchase_full_version_0", com.test.quotegenerator.R.layout.dialog_purchase_full_version);
      sKeys.put("layout/dialog_send_chooser_0", com.test.quotegenerator.R.layout.dialog_send_chooser);
      sKeys.put("layout/dialog_share_settings_0", com.test.quotegenerator.R.layout.dialog_share_settings);
      sKeys.put("layout/dialog_thank_you_rate_us_0", com.test.quotegenerator.R.layout.dialog_thank_you_rate_us);
      // The fragment tags start here, covering the same 17 layouts as switch cases 48 to 64.
      sKeys.put("layout/fragment_ask_huggy_0", com.test.quotegenerator.R.layout.fragment_ask_huggy);
      sKeys.put("layout/fragment_chatbot_0", com.test.quotegenerator.R.layout.fragment_chatbot);
      sKeys.put("layout/fragment_daily_sugestions_swipe_0", com.test.quotegenerator.R.layout.fragment_daily_sugestions_swipe);
      sKeys.put("layout/fragment_donation_0", com.test.quotegenerator.R.layout.fragment_donation);
      sKeys.put("layout/fragment_keyboard_onboarding_0", com.test.quotegenerator.R.layout.fragment_keyboard_onboarding);
      sKeys.put("layout/fragment_profile_info_0", com.test.quotegenerator.R.layout.fragment_profile_info);
      sKeys.put("layout/fragment_profile_photo_0", com.test.quotegenerator.R.layout.fragment_profile_photo);
      sKeys.put("layout/fragment_promo_0", com.test.quotegenerator.R.layout.fragment_promo);
      sKeys.put("layout/fragment_question_0", com.test.quotegenerator.R.layout.fragment_question);
      sKeys.put("layout/fragment_recycler_view_0", com.test.quotegenerator.R.layout.fragment_recycler_view);
      sKeys.put("layout/fragment_recycler_view_onboarding_0", com.test.quotegenerator.R.layout.fragment_recycler_view_onboarding);
      sKeys.put("layout/fragment_side_menu_0", com.test.quotegenerator.R.layout.fragment_side_menu);
      sKeys.put("layout/fragment_sticker_pals_0", com.test.quotegenerator.R.layout.fragment_sticker_pals);
      sKeys.put("layout/fragment_suggestions_settings_0", com.test.quotegenerator.R.layout.fragment_suggestions_settings);
      sKeys.put("layout/fragment_translation_custom_language_0", com.test.quotegenerator.R.layout.fragment_translation_custom_language);
      sKeys.put("layout/fragment_translation_preview_0", com.test.quotegenerator.R.layout.fragment_translation_preview);
      sKeys.put("layout/fragment_user_page_0", com.test.quotegenerator.R.layout.fragment_user_page);
      // The item tags start here. Prefix pairs such as item_gif and item_gif_simple are separate
      // keys, because HashMap compares whole strings with equals.
      sKeys.put("layout/item_animated_gif_preview_0", com.test.quotegenerator.R.layout.item_animated_gif_preview);
      sKeys.put("layout/item_arrow_animation_0", com.test.quotegenerator.R.layout.item_arrow_animation);
      sKeys.put("layout/item_bonus_content_0", com.test.quotegenerator.R.layout.item_bonus_content);
      sKeys.put("layout/item_bot_card_message_0", com.test.quotegenerator.R.layout.item_bot_card_message);
      sKeys.put("layout/item_bot_carousel_container_0", com.test.quotegenerator.R.layout.item_bot_carousel_container);
      sKeys.put("layout/item_bot_commands_0", com.test.quotegenerator.R.layout.item_bot_commands);
      sKeys.put("layout/item_bot_commands_centered_0", com.test.quotegenerator.R.layout.item_bot_commands_centered);
      sKeys.put("layout/item_bot_commands_container_0", com.test.quotegenerator.R.layout.item_bot_commands_container);
      sKeys.put("layout/item_bot_gif_message_0", com.test.quotegenerator.R.layout.item_bot_gif_message);
      sKeys.put("layout/item_bot_gif_message_full_0", com.test.quotegenerator.R.layout.item_bot_gif_message_full);
      sKeys.put("layout/item_bot_image_message_0", com.test.quotegenerator.R.layout.item_bot_image_message);
      sKeys.put("layout/item_bot_image_message_full_0", com.test.quotegenerator.R.layout.item_bot_image_message_full);
      sKeys.put("layout/item_bot_link_0", com.test.quotegenerator.R.layout.item_bot_link);
      sKeys.put("layout/item_bot_onboarding_0", com.test.quotegenerator.R.layout.item_bot_onboarding);
      sKeys.put("layout/item_bot_onboarding_commands_0", com.test.quotegenerator.R.layout.item_bot_onboarding_commands);
      sKeys.put("layout/item_bot_sequence_message_0", com.test.quotegenerator.R.layout.item_bot_sequence_message);
      sKeys.put("layout/item_bot_text_message_0", com.test.quotegenerator.R.layout.item_bot_text_message);
      sKeys.put("layout/item_bot_typing_0", com.test.quotegenerator.R.layout.item_bot_typing);
      sKeys.put("layout/item_bot_user_message_0", com.test.quotegenerator.R.layout.item_bot_user_message);
      sKeys.put("layout/item_command_card_image_text_view_0", com.test.quotegenerator.R.layout.item_command_card_image_text_view);
      sKeys.put("layout/item_command_card_image_view_0", com.test.quotegenerator.R.layout.item_command_card_image_view);
      sKeys.put("layout/item_command_card_text_view_0", com.test.quotegenerator.R.layout.item_command_card_text_view);
      sKeys.put("layout/item_command_card_view_0", com.test.quotegenerator.R.layout.item_command_card_view);
      sKeys.put("layout/item_command_carousel_0", com.test.quotegenerator.R.layout.item_command_carousel);
      sKeys.put("layout/item_command_carousel_no_btn_0", com.test.quotegenerator.R.layout.item_command_carousel_no_btn);
      sKeys.put("layout/item_command_skip_0", com.test.quotegenerator.R.layout.item_command_skip);
      sKeys.put("layout/item_command_view_0", com.test.quotegenerator.R.layout.item_command_view);
      sKeys.put("layout/item_daily_suggestion_0", com.test.quotegenerator.R.layout.item_daily_suggestion);
      sKeys.put("layout/item_facebook_user_0", com.test.quotegenerator.R.layout.item_facebook_user);
      sKeys.put("layout/item_fill_profile_0", com.test.quotegenerator.R.layout.item_fill_profile);
      sKeys.put("layout/item_filter_question_0", com.test.quotegenerator.R.layout.item_filter_question);
      sKeys.put("layout/item_frame_preview_0", com.test.quotegenerator.R.layout.item_frame_preview);
      sKeys.put("layout/item_gif_0", com.test.quotegenerator.R.layout.item_gif);
      sKeys.put("layout/item_gif_simple_0", com.test.quotegenerator.R.layout.item_gif_simple);
      sKeys.put("layout/item_guess_image_0", com.test.quotegenerator.R.layout.item_guess_image);
      sKeys.put("layout/item_image_simple_0", com.test.quotegenerator.R.layout.item_image_simple);
      sKeys.put("layout/item_intention_0", com.test.quotegenerator.R.layout.item_intention);
      sKeys.put("layout/item_intention_grid_0", com.test.quotegenerator.R.layout.item_intention_grid);
      sKeys.put("layout/item_keyboard_category_0", com.test.quotegenerator.R.layout.item_keyboard_category);
      sKeys.put("layout/item_keyboard_image_0", com.test.quotegenerator.R.layout.item_keyboard_image);
      sKeys.put("layout/item_mood_menu_0", com.test.quotegenerator.R.layout.item_mood_menu);
      sKeys.put("layout/item_notification_0", com.test.quotegenerator.R.layout.item_notification);
      sKeys.put("layout/item_picture_0", com.test.quotegenerator.R.layout.item_picture);
      sKeys.put("layout/item_picture_recommendation_0", com.test.quotegenerator.R.layout.item_picture_recommendation);
      sKeys.put("layout/item_profile_question_0", com.test.quotegenerator.R.layout.item_profile_question);
      sKeys.put("layout/item_profile_setting_0", com.test.quotegenerator.R.layout.item_profile_setting);
      sKeys.put("layout/item_quiz_selectable_0", com.test.quotegenerator.R.layout.item_quiz_selectable);
      sKeys.put("layout/item_quote_recommendation_0", com.test.quotegenerator.R.layout.item_quote_recommendation);
      sKeys.put("layout/item_recipient_0", com.test.quotegenerator.R.layout.item_recipient);
      sKeys.put("layout/item_side_menu_intention_0", com.test.quotegenerator.R.layout.item_side_menu_intention);
      sKeys.put("layout/item_side_menu_promotion_0", com.test.quotegenerator.R.layout.item_side_menu_promotion);
      sKeys.put("layout/item_side_menu_promotion_with_divider_0", com.test.quotegenerator.R.layout.item_side_menu_promotion_with_divider);
      sKeys.put("layout/item_simple_quiz_0", com.test.quotegenerator.R.layout.item_simple_quiz);
      sKeys.put("layout/item_sticker_image_0", com.test.quotegenerator.R.layout.item_sticker_image);
      sKeys.put("layout/item_sticker_pals_fill_profile_0", com.test.quotegenerator.R.layout.item_sticker_pals_fill_profile);
      sKeys.put("layout/item_user_grid_0", com.test.quotegenerator.R.layout.item_user_grid);
      // This is the last of the 121 entries. Any tag string not listed in this block makes
      // getLayoutId return 0.
      sKeys.put("layout/keyboard_view_0", com.test.quotegenerator.R.layout.keyboard_view);
    }
  }
}
