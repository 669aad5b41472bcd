/*
 * Builds, lays out, animates and draws a menu screen and turns key and pointer input into menu
 * events. A caller sets the shared sprites and fonts through the static setters, then calls
 * setScreen, fills slots with the set*Item methods and calls setSize or setBounds, which measures
 * the title bar, wraps texts and stores each item's box in mItemBounds. Each frame, logicUpdate
 * advances timers and scrolling and returns at most one event pair queued by input handlers, and
 * doDraw paints from the stored layout. A type 3 screen holds one sub menu per slot and passes
 * updates, input and drawing to the selected one.
 */
package com.talriro.androidainfinity;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The code branches on these screen types. Type 0 is rows of one common height that the user
 * selects. Type 1 is text wrapped onto a grid of font-height-plus-one lines and scrolled. Type 3,
 * SCREEN_TYPE_MENU_COMBINER, holds one sub menu per slot. Type 101,
 * SCREEN_TYPE_HORIZONTAL_SELECTION, places item sprites on an ellipse. Item types are 0 plain, 5
 * switch, 6 table and 7 sub menu, and -1 marks an empty slot.
 */
public class MenuObject implements IMenu {
    public static final int STYLE_BLANK = 1;
    public static final int STYLE_DEFAULT = 2;
    public static final int STYLE_FULL_SCREEN = 3;
    public static final int STYLE_BOX = 4;
    public static final int STYLE_BOX_EMBEDDED_TITLE_BAR = 5;
    public static final int STYLE_SUB_MENU = 6;
    public static final int STYLE_SUB_MENU_BORDERS = 7;
    /**
     * Has the same value as STYLE_DEFAULT, so setStyle gives both the same settings.
     */
    public static final int STYLE_TRANSPARENT = 2;
    public static final int SCREEN_TYPE_MENU_COMBINER = 3;
    /**
     * A column weight of -1 makes calculateTableItemLayout size that column to its widest cell;
     * other weights are percentages of the width left over.
     */
    public static final int TABLE_COLUMN_WEIGHT_COMPACT = -1;
    /**
     * Alignment is a bit mask: besides these two bits, layout and drawing test bit 1 for
     * horizontal centring and bit 2 for vertical centring; with no horizontal bit an item stays at
     * the left.
     */
    public static final int ALIGNMENT_RIGHT = 4;
    public static final int ALIGNMENT_BOTTOM = 8;
    /**
     * Value 1 (ITEM_STATE_LOCKED) blocks activation and switch changes; any non-zero state picks
     * the locked icon.
     */
    public static final int ITEM_STATE_NORMAL = 0;
    public static final int ITEM_STATE_LOCKED = 1;
    /**
     * Indices into each item's icon array and sprite animations, chosen per frame by drawItemIcon;
     * index 3 is used for a switch whose value is 0.
     */
    public static final int ITEM_ICON_INDEX_NOT_SELECTED = 0;
    public static final int ITEM_ICON_INDEX_SELECTED = 1;
    public static final int ITEM_ICON_INDEX_LOCKED = 2;
    public static final int ITEM_ICON_INDEX_SETTING_OFF = 3;
    public static final int EXTENDED_PARAMETER_DEFAULT = -1;
    public static final int SCREEN_TYPE_HORIZONTAL_SELECTION = 101;
    public static final int SCREEN_TYPE_EXAMPLE_HORIZONTAL_ARROWS = 100;
    public static final int BORDER_STYLE_CLASSIC = 1;
    public static final int BORDER_THICKNESS = 4;
    public static final int HORIZONTAL_MENU_APPEAR_TIME = 400;
    /**
     * Scroll arrow sprites shared by every menu; the up and down ones are cloned by each setScreen
     * call, the left and right ones are drawn directly.
     */
    private static SpriteObject smScrollArrowDownAnimations = null;
    private static SpriteObject smScrollArrowLeftAnimations = null;
    private static SpriteObject smScrollArrowRightAnimations = null;
    private static SpriteObject smScrollArrowUpAnimations = null;
    private static Image smScrollArrowImage = null;
    /**
     * Room reserved for each arrow: the largest frame extent over all of its animations plus 2 px.
     */
    private static int smScrollArrowUpSpace = 0;
    private static int smScrollArrowDownSpace = 0;
    private static int smScrollArrowLeftSpace = 0;
    private static int smScrollArrowRightSpace = 0;
    private static final int TABLE_CELL_X_BORDER = 6;
    private static final boolean DEBUG_LAYOUT = false;
    private static final int ITEM_TYPE_INPUT_BOX = 3;
    private static final int ITEM_TYPE_SLIDER = 4;
    private static final int ITEM_TYPE_SWITCH = 5;
    private static final int ITEM_TYPE_TABLE = 6;
    private static final int ITEM_TYPE_SUB_MENU = 7;
    private static final int INVALID_DRAWING_COORDINATE = 0x7FFFFFFF;
    private static final int TEXT_LINE_Y_MARGIN = 1;
    private static final int ITEM_TEXT_SCROLLING_TIME = 2000;
    private static final int ITEM_TEXT_SCROLLING_WAIT = 500;
    private static final int HORIZONTAL_SCROLLING_DELAY = 40;
    private static final int SLIDER_SECTION_WIDTH = 18;
    private static final int ITEM_Y_MARGIN = 2;
    private static final int ITEM_X_MARGIN = 10;
    private static final int INVALID_ITEM_INDEX = -1;
    private static final int ITEM_INDEX_TITLE_BAR = -2;
    /**
     * Values of mScrollingEvent: 1 moves the offset down the content, 2 moves it up.
     */
    private static final int SCROLLING_EVENT_NONE = 0;
    private static final int SCROLLING_EVENT_DOWN = 1;
    private static final int SCROLLING_EVENT_UP = 2;
    /**
     * States of mEnsureScrollOnce, which makes a short tap scroll for at least one update before
     * the release stops it.
     */
    private static final int ENSURE_SCROLL_STARTED = 0;
    private static final int ENSURE_SCROLL_SCROLLED = 1;
    private static final int ENSURE_SCROLL_STOP_AFTER_SCROLLED = 2;
    private static final int SCROLLING_DIRECTION_LEFT = 0;
    private static final int SCROLLING_DIRECTION_RIGHT = 1;
    private static final int SCROLL_ANIMATION_INDEX_NORMAL = 0;
    private static final int SCROLL_ANIMATION_INDEX_CLICKED = 1;
    private static final int SCROLL_ANIMATION_INDEX_PRESSED = 2;
    private static final int INPUT_CURSOR_BLINK_DURATION = 1000;
    private static final int INPUT_KEY_VARIATION_DELAY = 750;
    /**
     * Offsets of x, y, width and height inside each item's four-int block of mItemBounds; the code
     * writes them as the literals 0 to 3 with a stride of 4.
     */
    private static final int BOUNDS_X = 0;
    private static final int BOUNDS_Y = 1;
    private static final int BOUNDS_WIDTH = 2;
    private static final int BOUNDS_HEIGHT = 3;
    private static final int BOUNDS_SIZE = 4;
    private static final int TITLE_BAR_GRADIENT_SLIDE_HEIGHT = 2;
    private static final int BACKGROUND_GRADIENT_SLIDE_HEIGHT = 2;
    private static final int HORIZONTAL_SCROLLING_TURNOVER_DELAY = 2000;
    private static final int TRANSITION_TIME = 300;
    private static final int VERTICAL_SCROLLING_LINE_DELAY = 300;
    private static final int LINE_VISIBLE_TIME = 2000;
    private static final int BACKGROUND_COLOR = 2536446;
    private static final boolean ENABLE_BACKGROUND_GRADIENT = true;
    private static final boolean USE_VERTICAL_INPUT_CURSOR = true;
    private static final boolean ENABLE_INPUT_ITEMS = false;
    private static final boolean ENABLE_SLIDER_ITEMS = false;
    private static final boolean ENABLE_TABLE_ITEMS = true;
    private static final boolean ENABLE_ITEM_SPECIFIC_TITLE_BARS = false;
    private static final boolean ENABLE_EXTENDED_ITEM_PARAMETERS = false;
    private static final boolean ENABLE_SUB_MENUS = true;
    private static final boolean ENABLE_TITLE_BARS = true;
    private static final boolean ENABLE_ITEM_SCROLLING = true;
    private static final boolean ENABLE_EXAMPLE_HORIZONTAL_ARROWS = false;
    private static final boolean ENABLE_ITEM_BLINK = true;
    private static final boolean ENABLE_SMOOTH_TEXT_SCROLLING = true;
    private static final boolean ENABLE_BORDERS = true;
    private static final boolean ENABLE_IMAGE_ICONS = true;
    private static final boolean ENABLE_DAVINCI_ICONS = true;
    private static final boolean ENABLE_DAVINCI_SCROLL_ARROWS = true;
    /**
     * Fonts that setScreen gives to each new menu through setImageFonts.
     */
    public static ImageFont smDefaultTitleBarFont;
    public static ImageFont smDefaultTextFont;
    public static ImageFont smDefaultSelectionFont;
    /**
     * Set by a combiner while it updates its selected sub menu, so the shared static arrow sprites
     * advance once per frame rather than once per nested menu.
     */
    private static boolean smDisableArrowUpdate = false;
    /**
     * The menu whose logicUpdate ran last; a combiner's update ends inside its sub menu's, so this
     * ends up as the innermost active menu.
     */
    private static MenuObject smMenuObject;
    /**
     * Font for the private splitString, passed through this field and set back to null at the end
     * of every split, so it must be assigned right before each call.
     */
    private static ImageFont smSplitStringFont;
    /**
     * Clones of the up and down arrows; being static, all menus draw the clones made by the latest
     * setScreen.
     */
    private static SpriteObject mScrollUpAnimations;
    private static SpriteObject mScrollDownAnimations;
    private boolean mDrawSelectionBackground;
    private boolean mEnableBackground;
    private boolean mEnableBorders;
    private int mBackgroundColor;
    private int mBackgroundGradientColor;
    private int mScreenXMargin;
    private int mScreenYMargin;
    /**
     * Item area rectangle relative to the menu origin; item boxes in mItemBounds are offsets
     * inside it.
     */
    private int mItemAreaX;
    private int mItemAreaY;
    private int mItemAreaWidth;
    private int mItemAreaHeight;
    public int mScreenType;
    private int mItemAlignment;
    /**
     * The raw key code of the last key event; the handler compares it with game action values as
     * well, so a key whose code equals one of them acts like that action.
     */
    int mHorizontalKeypressedAction;
    private int[] mItemAlignments;
    private int mSelectedItemBackgroundColor;
    private boolean mSeparateTitleBarBackground;
    private int mTitleBarBackgroundColor;
    private int mTitleBarBackgroundGradientColor;
    /**
     * Table data per item slot, each array holding cells in row-major order: cell = row *
     * columnCount + column.
     */
    private int[][] mTableItemColumnWeights;
    private int[][] mTableItemColumnAlignments;
    private String[][] mTableItemSourceTexts;
    private Image[][] mTableItemIcons;
    private SpriteObject[][] mTableItemSprites;
    /**
     * For type 1, how many text lines of each item sit beside its icon; those lines are narrowed
     * by the icon width.
     */
    private int[] mItemCornerRows;
    private int[][] mTableItemColumnWidths;
    private int[][] mTableItemRowHeights;
    private String[][][] mTableItemTexts;
    public boolean mDrawBorderSpriteObject;
    private int mTitleBarAlignment;
    /**
     * When true, layout reserves scroll arrow space even if the items fit, as long as at least
     * three rows still fit in the shortened area.
     */
    private boolean mLooseItemAreaAlignment;
    private int mScreenMinX;
    private int mScreenMinY;
    private int mScreenMaxWidth;
    private int mScreenMaxHeight;
    private int mScreenSoftkeyAreaHeight;
    private int mStyle;
    private int mMaxItemCount;
    /**
     * Raw item text until layout wraps it into mItemTexts; a non-sizing layout then sets the slot
     * to null, so later layouts reuse the wrapped lines.
     */
    private String[] mItemSourceTexts;
    /**
     * Index of the selected slot, or -1 when no slot is selectable or none has been chosen yet.
     */
    private int mSelectedIndex;
    private String[] mTitleBarText;
    private int mTitleBarHeight;
    private boolean mHasTitleBar;
    private boolean mTransitionRight;
    private int mTitleBarX;
    private int mTitleBarScrollingDirection;
    private int mTitleBarVisibleLine;
    /**
     * Milliseconds until the title text moves its next pixel; setVisible sets 2000, which holds
     * the text still for two seconds.
     */
    private int mTitleBarUpdateTimer;
    private int mTitleBarScrollingOffset;
    private boolean mHasSeveralSubMenus;
    private int mSelectedItemUpdateTimer;
    private int mSelectedItemScrollingOffset;
    private int mSelectedItemScrollingDirection;
    private int mSelectedItemVisibleLine;
    /**
     * Scratch copies of one scroller's state: updateHorizontalScrolling works only on these, and
     * its callers copy the title bar's or the selected item's values in and out around the call.
     */
    private int mTemporaryUpdateTimer;
    private int mTemporaryVisibleLine;
    private int mTemporaryScrollingOffset;
    private int mTemporaryScrollingDirection;
    private int mX;
    private int mY;
    private int mWidth;
    private int mHeight;
    private int mIconWidth;
    private int mIconHeight;
    /**
     * Pixels of content scrolled off the top of the item area, kept between 0 and
     * mScrollingAreaHeight - mItemAreaHeight when the content scrolls.
     */
    private int mVerticalScrollingOffset;
    /**
     * One of the ENSURE_SCROLL_* states; logicUpdate and the key release branch move it along.
     */
    private int mEnsureScrollOnce;
    /**
     * Milliseconds not yet turned into scrolled pixels, carried to the next update so slow
     * scrolling still moves.
     */
    private int mScrollingTimer;
    private int mPageHeight;
    private int mCurrentPage;
    private int mScrollArrowX;
    private int mScrollArrowUpY;
    private int mScrollArrowDownY;
    /**
     * Direction flags of the automatic info text scroll; they are flipped together, so exactly one
     * of the two is true.
     */
    private boolean mScrollDowm = true;
    private boolean mScrollUp = false;
    private final int VERTICAL_INFO_TEXT_SCROLLING_LINE_DELAY;
    int menuOffsetY;
    /**
     * Origin used by the last doDraw, after its border, alignment and fixed offsets; pointer
     * coordinates are made relative to it. Integer.MAX_VALUE after setSize until the next draw or
     * setBounds.
     */
    private int mLastDrawX;
    private int mLastDrawY;
    private int mItemTextScrollingTime;
    private boolean mItemTextScrollingIsActive;
    /**
     * Counts down from 400 ms after setVisible on a type 101 screen; the selected item's text only
     * starts scrolling once it reaches 0.
     */
    public int mHorizontalMenuAppearTimer;
    private final int EFFECTS_DURATION;
    /**
     * Four ints per slot (x, y, width, height) relative to the item area, rebuilt on every layout;
     * y is the position in the scrolling content.
     */
    private int[] mItemBounds;
    private int[] mItemImageAreaWidths;
    private int[] mItemTextAreaWidths;
    private int mTitleBarTextAreaWidth;
    private int mTitleBarImageAreaWidth;
    private ImageFont[] mItemFont;
    private int mTitleBarFontHeight;
    private int mTextFontHeight;
    private int mSelectionFontHeight;
    private int mSelectionItemHeight;
    private int mSelectionItemsPerScreen;
    /**
     * Item type per slot; -1 marks an empty slot.
     */
    private int[] mItemTypes;
    private int[] mItemEvents;
    /**
     * ITEM_STATE_* value per slot.
     */
    private int[] mItemStates;
    /**
     * Per slot, images indexed by ITEM_ICON_INDEX_*; the array must be long enough for every index
     * drawItemIcon can pick for that item.
     */
    private Image[][] mItemIcons;
    private SpriteObject[] mItemSprites;
    private int mInputBoxHeight;
    private int mInputKeyVariationTimer;
    private boolean mInputKeyVariationTimerShouldDecrease;
    private int mInputKeyVariation;
    private int mInputPreviousKey;
    private boolean mInputEditing;
    private int mInputCursorBlinkTimer;
    private StringBuffer[] mInputItemTexts;
    private int mInputTextPosition;
    private char[] mInputChars;
    private int[] mInputItemMappingTypes;
    /**
     * Number of values a switch cycles through; the key and pointer handlers take the value modulo
     * this count, so it has to be above zero for a switch to be toggled.
     */
    private int[] mSettingItemValueCounts;
    private int[] mSettingItemValues;
    private int[] mSettingItemImageAreaWidths;
    private int[] mSettingItemTextAreaWidths;
    private String[][] mSwitchItemTexts;
    private Image[][] mSwitchItemIcons;
    private SpriteObject[] mSwitchItemSprites;
    private MenuObject[] mSubMenus;
    private Image mTitleBarImage;
    private String mTitleBarSourceText;
    private SpriteObject mTitleBarSprite;
    /**
     * Per slot, durations in ms of alternating shown and hidden phases, repeated.
     */
    private int[][] mItemBlinkSequence;
    public boolean mInfoTextScreen;
    /**
     * Milliseconds since the menu became visible, masked so it stays non-negative;
     * isBlinkStateHidden reduces it modulo a sequence's total.
     */
    private int mBlinkingTimer;
    private boolean mDisableItemAnimations;
    private int[] mPageBreaks;
    private int mOldSelectedIndex;
    private int mSubPointerX;
    /**
     * Pointer y in menu coordinates while a drag over the rows goes on, -1 after release;
     * logicUpdate selects the row under it.
     */
    private int itemSelectorScrollingY;
    private boolean itemSelectorScrolling;
    /**
     * Set by a pointer press on an activatable row; the matching release, or startMode, turns it
     * into an activation event and clears it. It also switches how the selection bar is drawn.
     */
    public boolean menuItemSelected;
    private int mLastPointerY;
    /**
     * True while mLastMenuEvent holds an event that logicUpdate has not yet returned; new key
     * input is ignored meanwhile.
     */
    private boolean mNewMenuEventAvailable;
    /**
     * Event pair: [0] is 1 for an item activation with [1] the item's event id, or 0 with [1] a
     * key code or soft key id. The same array object is returned every time.
     */
    private final int[] mLastMenuEvent = new int[2];
    /**
     * Soft key text ids for slots 0 and 1, -1 when unset.
     */
    private final int[] mSoftKeys = new int[2];
    private RoadSign mRoadSign;
    /**
     * When true the title bar spans the whole screen width from the screen bounds' top-left corner
     * instead of using the menu's own width.
     */
    private boolean mTitleBarsOnTop;
    /**
     * Wrapped lines per slot; types 0 and 101 keep one unwrapped line.
     */
    private String[][] mItemTexts;
    private int mScrollingEvent;
    /**
     * Total height of the content, the bottom edge of the last slot's box; scrolling and arrows
     * only apply when it exceeds mItemAreaHeight.
     */
    private int mScrollingAreaHeight;
    private ImageFont mTextFont;
    private ImageFont mSelectionFont;
    /**
     * Milliseconds since the last horizontal move on a type 101 screen, capped at 300; starting at
     * 300 means the carousel begins at rest.
     */
    private int mTransitionTimer = 300;
    private int mTimer;
    /**
     * Resource ids for the border sprites that initBorders loads, one sprite per entry.
     */
    public static final int[] BORDER_RIDS = {
        196718,
        196718,
        196718,
        196738,
        196718,
        196737,
        196718,
        196724
    };
    /**
     * Loaded once by initBorders and shared by all menus; drawTextBoxbackground reads it without a
     * null check, so initBorders must run first.
     */
    public static SpriteObject[] smBorderSprites = null;
    /**
     * Slot currently being placed by the carousel drawing, shared between
     * drawHorizontallyCircularSelectionScreen and drawCircularIconRotation.
     */
    public static int iconIndex = 0;
    public static Game mGame;
    public static SpriteObject spriteBGWindow;
    public static ImageFont mTitleBarFont = null;

    private static SpriteObject mMenuBackgroundMask = null;
    private static SpriteObject mHorizontalHudBackground = null;
    private static SpriteObject mHorizontalMenuBar = null;
    /**
     * Written while the carousel is drawn: menuIconX is the x of the last visible icon, and the
     * width and height are those of the selected item's sprite.
     */
    public static int menuIconX = 0;
    public static int menuIconWidth = 0;
    public static int menuIconHeight = 0;
    public static int radius = 0;
    private static SpriteObject mPlayMenuSelectionbarLeft = null;
    private static SpriteObject mPlayMenuSelectionbarMiddle = null;
    private static SpriteObject mPlayMenuSelectionbarRight = null;
    private static SpriteObject mPlayMenuSelectionbar_highlight = null;
    private static SpriteObject mPlayMenuSelectionbar_selected = null;
    public static int menuIconYUnSelected = 0;
    public static int virtualStoreIconY = 0;
    public static int virtualStoreIconX = 0;
    /**
     * Computed once when the class loads, from the screen size Toolkit reports at that moment.
     */
    public static int pixelCount=Toolkit.getScreenWidth()*Toolkit.getScreenHeight();

    public MenuObject() {
        this.VERTICAL_INFO_TEXT_SCROLLING_LINE_DELAY = 2500;
        this.menuOffsetY = 0;
        this.EFFECTS_DURATION = 1000;
    }

    /**
     * Stores fonts that later setScreen calls hand to each new menu; a null argument leaves that
     * menu's current font in place.
     */
    public static void setDefaultImageFonts(ImageFont defaultTitleBarFont, ImageFont defaultTextFont, ImageFont defaultSelectionFont) {
        smDefaultTitleBarFont = defaultTitleBarFont;
        smDefaultTextFont = defaultTextFont;
        smDefaultSelectionFont = defaultSelectionFont;
    }

    public static void setScrollArrows(Image scrollArrows) {
    }

    /**
     * Registers the vertical scroll arrows that every later setScreen clones, so it must run
     * before the first setScreen; the space values feed the shortened item area in
     * calculateItemLayout.
     */
    public static void setScrollArrowsDvc(SpriteObject scrollArrowUpSprite, SpriteObject scrollArrowDownSprite) {

        smScrollArrowUpAnimations = scrollArrowUpSprite;
        smScrollArrowDownAnimations = scrollArrowDownSprite;

        smScrollArrowUpSpace = 0;
        // Each animation is selected so getHeight measures it; with frame heights 12 and 14 the
        // space is 16. The sprite is left on its last animation until setVisible rewinds it.
        for (int i = 0; i < scrollArrowUpSprite.getAnimationCount(); i++) {
            scrollArrowUpSprite.setAnimation(i, -1, true);
            smScrollArrowUpSpace = Math.max(smScrollArrowUpSpace, scrollArrowUpSprite.getHeight() + 2);
        }
        smScrollArrowDownSpace = 0;
        for (int i = 0; i < scrollArrowDownSprite.getAnimationCount(); i++) {
            scrollArrowDownSprite.setAnimation(i, -1, true);
            smScrollArrowDownSpace = Math.max(smScrollArrowDownSpace, scrollArrowDownSprite.getHeight() + 2);
        }
    }

    /**
     * Same measuring by width for the left and right arrows; setVisible rewinds these sprites on
     * every menu, so they must be set before any menu is shown.
     */
    public static void setHorizontalScrollArrows(SpriteObject scrollArrowLeft, SpriteObject scrollArrowRight) {

        smScrollArrowLeftAnimations = scrollArrowLeft;
        smScrollArrowRightAnimations = scrollArrowRight;

        smScrollArrowLeftSpace = 0;
        smScrollArrowRightSpace = 0;

        for (int i = 0; i < scrollArrowLeft.getAnimationCount(); i++) {
            scrollArrowLeft.setAnimation(i, -1, true);
            smScrollArrowLeftSpace = Math.max(smScrollArrowLeftSpace, scrollArrowLeft.getWidth() + 2);
        }

        for (int i = 0; i < scrollArrowRight.getAnimationCount(); i++) {
            scrollArrowRight.setAnimation(i, -1, true);
            smScrollArrowRightSpace = Math.max(smScrollArrowRightSpace, scrollArrowRight.getWidth() + 2);
        }
    }

    /**
     * Prepares the menu for maxItemCount slots, all empty and none selected. It clones the arrows
     * from setScrollArrowsDvc, so that call comes first, and every set*Item call must follow it
     * because they index the arrays made here.
     */
    @Override
    public void setScreen(int screenType, int maxItemCount, int alignment) {
        this.mScreenType = screenType;
        this.mSelectedIndex = -1;
        this.mVerticalScrollingOffset = 0;
        this.mScrollingEvent = 0;
        this.mItemAlignment = alignment;
        this.mScrollingTimer = 0;
        this.mTitleBarAlignment = alignment;

        // The selection bar pieces are loaded again on each call into static fields shared by all
        // menus.
        mPlayMenuSelectionbarLeft = new SpriteObject(DavinciUtilities.loadAnimation(262351, false));
        mPlayMenuSelectionbarMiddle = new SpriteObject(DavinciUtilities.loadAnimation(262326, false));
        mPlayMenuSelectionbarRight = new SpriteObject(DavinciUtilities.loadAnimation(262327, false));
        mPlayMenuSelectionbar_highlight = new SpriteObject(DavinciUtilities.loadAnimation(262290, false));
        mPlayMenuSelectionbar_highlight.setLooping(-1);
        mPlayMenuSelectionbar_selected = new SpriteObject(DavinciUtilities.loadAnimation(262289, false));


        // The window sprite is shared and loaded only once; drawTextBoxBackground and the
        // selection bar position depend on it.
        if(spriteBGWindow==null){
            spriteBGWindow = new SpriteObject(DavinciUtilities.loadAnimation(262304), true);
        }

        // -1 marks a free slot; setItem and setSubMenuItem test it to decide whether old content
        // has to be destroyed.
        this.mItemTypes = new int[maxItemCount];
        for (int i = 0; i < maxItemCount; i++) {
            this.mItemTypes[i] = -1;
        }
        this.mItemSourceTexts = new String[maxItemCount];
        this.mItemTexts = new String[maxItemCount][];
        this.mItemEvents = new int[maxItemCount];
        this.mItemStates = new int[maxItemCount];
        this.mItemIcons = new Image[maxItemCount][];
        this.mItemSprites = new SpriteObject[maxItemCount];
        mScrollUpAnimations = smScrollArrowUpAnimations.clone();
        mScrollDownAnimations = smScrollArrowDownAnimations.clone();
        this.mMaxItemCount = maxItemCount;
        this.mTitleBarScrollingDirection = 1;
        this.mHasTitleBar = false;
        this.mSelectedItemScrollingDirection = 1;

        // Only a combiner gets the sub menu array, so setSubMenuItem works only on type 3 screens.
        if (screenType == 3) {
            this.mSubMenus = new MenuObject[maxItemCount];
        }

        this.mSoftKeys[0] = -1;
        this.mSoftKeys[1] = -1;

        // setStyle here resets colours, borders and margins, so a different style has to be set
        // after setScreen, and before setSize since the margins feed the layout.
        setImageFonts(smDefaultTitleBarFont, smDefaultTextFont, smDefaultSelectionFont);

        setStyle(STYLE_DEFAULT);

        // The bounds default to the full screen; setScreenBounds narrows them, as the combiner
        // does for its sub menus.
        this.mScreenMaxWidth = Toolkit.getScreenWidth();
        this.mScreenMaxHeight = Toolkit.getScreenHeight();
        this.mScreenSoftkeyAreaHeight = Toolkit.getSoftKeyAreaHeight();

        this.mDrawSelectionBackground = true;
    }

    /**
     * On key events of type 3, a key equal to slot 0 activates the selected item and a key equal
     * to slot 1 queues event 0 with the key code.
     */
    @Override
    public void setSoftkey(int softkeyTextID, int softkeyID) {
        this.mSoftKeys[softkeyID] = softkeyTextID;
    }

    /**
     * Sets background, title bar, selection and border settings for styles 1 to 7; style 2 leaves
     * the background colours as they were. Margins then follow the border flag, and an unknown
     * style changes only the margins and mStyle.
     */
    public void setStyle(int style) {
        switch (style) {
            case 1:
                this.mEnableBackground = true;
                this.mBackgroundColor = 16777215;
                this.mBackgroundGradientColor = 16777215;
                this.mTitleBarsOnTop = false;
                this.mSeparateTitleBarBackground = false;
                this.mSelectedItemBackgroundColor = 9486550;
                this.mEnableBorders = false;
                this.mLooseItemAreaAlignment = true;
                break;
            case 2:
                this.mEnableBackground = false;
                this.mTitleBarsOnTop = true;
                this.mSelectedItemBackgroundColor = 9951520;
                this.mEnableBorders = false;
                this.mLooseItemAreaAlignment = true;
                break;
            case 3:
                this.mEnableBackground = true;
                this.mBackgroundColor = 13434828;
                this.mBackgroundGradientColor = 10092441;
                this.mTitleBarsOnTop = false;
                this.mSeparateTitleBarBackground = true;
                this.mTitleBarBackgroundColor = 13421823;
                this.mTitleBarBackgroundGradientColor = 10066431;
                this.mSelectedItemBackgroundColor = 9951520;
                this.mEnableBorders = false;
                this.mLooseItemAreaAlignment = true;
                break;
            case 4:
                this.mEnableBackground = true;
                this.mBackgroundColor = 13434828;
                this.mBackgroundGradientColor = 10092441;
                this.mTitleBarsOnTop = true;
                this.mSeparateTitleBarBackground = true;
                this.mTitleBarBackgroundColor = 13421823;
                this.mTitleBarBackgroundGradientColor = 10066431;
                this.mSelectedItemBackgroundColor = 9951520;
                this.mEnableBorders = true;
                this.mLooseItemAreaAlignment = false;
                break;
            case 5:
                this.mEnableBackground = true;
                this.mBackgroundColor = 13434828;
                this.mBackgroundGradientColor = 10092441;
                this.mTitleBarsOnTop = false;
                this.mSeparateTitleBarBackground = true;
                this.mSelectedItemBackgroundColor = 9951520;
                this.mEnableBorders = true;
                this.mLooseItemAreaAlignment = false;
                break;
            case 6:
                this.mEnableBackground = false;
                this.mTitleBarsOnTop = false;
                this.mSeparateTitleBarBackground = true;
                this.mTitleBarBackgroundColor = 13421823;
                this.mTitleBarBackgroundGradientColor = 10066431;
                this.mSelectedItemBackgroundColor = 9951520;
                this.mEnableBorders = false;
                this.mLooseItemAreaAlignment = false;
                break;
            case 7:
                this.mEnableBackground = false;
                this.mTitleBarsOnTop = false;
                this.mSeparateTitleBarBackground = true;
                this.mTitleBarBackgroundColor = 13421823;
                this.mTitleBarBackgroundGradientColor = 10066431;
                this.mSelectedItemBackgroundColor = 9951520;
                this.mEnableBorders = true;
                this.mLooseItemAreaAlignment = false;
        }
        // Borders take 4 px on each side elsewhere, so the margin drops to 1 px; without them the
        // item area is inset 14 px sideways and 10 px vertically.
        if (this.mEnableBorders) {
            this.mScreenXMargin = 1;
            this.mScreenYMargin = 1;
        } else {
            this.mScreenXMargin = 14;
            this.mScreenYMargin = 10;
        }
        this.mStyle = style;
    }

    public int getStyle() {
        return this.mStyle;
    }

    /**
     * A title bar exists when there is text or an image. A text-only title is drawn by a RoadSign
     * placed at half the screen width, instead of as plain text, when ResourceManager has that
     * animation loaded.
     */
    @Override
    public void setTitleBar(String sourceText, Image image, int alignment) {
        this.mHasTitleBar = ((sourceText != null) || (image != null));
        this.mTitleBarSourceText = sourceText;
        this.mTitleBarImage = image;
        this.mTitleBarAlignment = alignment;

        if ((image == null) && (sourceText != null) && (ResourceManager.getAnimation(262195) != null)) {
            this.mRoadSign = new RoadSign(sourceText, Toolkit.getScreenWidth() >> 1, 5, 17, Toolkit.getScreenWidth() * 3 / 4);
        }
    }

    /**
     * Passing a null image keeps the RoadSign path open for text titles; the sprite then also
     * counts as a title, and calculateTitleBarLayout prefers its size over any image.
     */
    public void setTitleBarDvc(String sourceText, SpriteObject sprite, int alignment) {
        setTitleBar(sourceText, null, alignment);
        this.mHasTitleBar = ((this.mHasTitleBar) || (sprite != null));
        this.mTitleBarSprite = sprite;
    }

    /**
     * Fills a slot; a slot still holding content is destroyed first, which frees its sprites,
     * releases a sub menu and may move the selection. The text is kept raw until the next layout
     * wraps it.
     */
    @Override
    public void setItem(int index, int type, String sourceText, Image[] icons, int event) {
        if (this.mItemTypes[index] != -1) {
            destroyItem(index);
        }

        this.mItemTypes[index] = type;
        this.mItemEvents[index] = event;
        this.mItemIcons[index] = icons;
        this.mItemSourceTexts[index] = sourceText;
    }

    /**
     * The Dvc variants take a SpriteObject whose animations play the role of the icon array.
     */
    public void setItemDvc(int index, int type, String sourceText, SpriteObject sprite, int event) {
        setItem(index, type, sourceText, null, event);
        this.mItemSprites[index] = sprite;
    }

    @Override
    public void setInputItem(int index, int inputType, String initialInputText, String sourceText, Image[] icons, int maxLength, int event) {
    }

    public void setInputItemDvc(int index, int inputType, String initialInputText, String sourceText, SpriteObject sprite, int maxLength, int event) {
    }

    /**
     * Makes slot index a switch starting at value 0 whose value count is the larger of the text
     * and icon array lengths. The per-slot switch arrays are allocated on first use so later code
     * can index them for any slot.
     */
    public void setSwitchItem(int index, String sourceText, Image[] icons, String[] switchTexts, Image[] switchIcons, int event) {
        setItem(index, 5, sourceText, icons, event);

        if (this.mSettingItemValues == null) {
            this.mSettingItemValues = new int[this.mMaxItemCount];
            this.mSettingItemValueCounts = new int[this.mMaxItemCount];
        }

        this.mSettingItemValues[index] = 0;
        this.mSettingItemValueCounts[index] = (switchTexts != null ? switchTexts.length : 0);
        if (this.mSwitchItemTexts == null) {
            this.mSwitchItemTexts = new String[this.mMaxItemCount][];
        }
        this.mSwitchItemTexts[index] = switchTexts;

        this.mSettingItemValueCounts[index] = Math.max(this.mSettingItemValueCounts[index], switchIcons != null ? switchIcons.length : 0);
        if (this.mSwitchItemIcons == null) {
            this.mSwitchItemIcons = new Image[this.mMaxItemCount][];
        }
        this.mSwitchItemIcons[index] = switchIcons;

        // Allocated here as well, so layout and drawSwitch, which index it for switch slots
        // without a null check, also work for image-only switches.
        if (this.mSwitchItemSprites == null) {
            this.mSwitchItemSprites = new SpriteObject[this.mMaxItemCount];
        }
    }

    /**
     * Raises the value count to the switch sprite's animation count, since drawSwitch picks the
     * animation by value.
     */
    public void setSwitchItemDvc(int index, String sourceText, SpriteObject sprite, String[] switchTexts, SpriteObject switchSprite, int event) {
        setSwitchItem(index, sourceText, null, switchTexts, null, event);
        this.mSettingItemValueCounts[index] = Math.max(this.mSettingItemValueCounts[index], switchSprite != null ? switchSprite.getAnimationCount() : 0);
        this.mItemSprites[index] = sprite;
        this.mSwitchItemSprites[index] = switchSprite;
    }

    public void setSliderItem(int index, String sourceText, Image[] icons, int defaultValue, int maxValue, int event) {
    }

    public void setSliderItemDvc(int index, String sourceText, SpriteObject sprite, int defaultValue, int maxValue, int event) {
    }

    /**
     * Makes slot index a table (type 6) with no text and no event. Cells are row-major and
     * calculateTableItemLayout takes the row count as cells / columns, so the cells of an
     * incomplete last row are left out.
     */
    public void setTableItem(int index, int[] columnWeights, int[] columnAlignments, String[] sourceTexts, Image[] icons) {
        setItem(index, 6, null, null, -1);

        // The four table arrays are allocated together on first use, so all are non-null once any
        // table item exists.
        if (this.mTableItemColumnWeights == null) {
            this.mTableItemColumnWeights = new int[this.mMaxItemCount][];

            this.mTableItemColumnAlignments = new int[this.mMaxItemCount][];
            this.mTableItemSourceTexts = new String[this.mMaxItemCount][];
            this.mTableItemIcons = new Image[this.mMaxItemCount][];
        }
        if (this.mTableItemSprites == null) {
            this.mTableItemSprites = new SpriteObject[this.mMaxItemCount][];
        }

        this.mTableItemColumnWeights[index] = columnWeights;
        this.mTableItemColumnAlignments[index] = columnAlignments;
        this.mTableItemSourceTexts[index] = sourceTexts;
        this.mTableItemIcons[index] = icons;
    }

    /**
     * Sprites take the place of icons; the image array for this slot is null.
     */
    public void setTableItemDvc(int index, int[] columnWeights, int[] columnAlignments, String[] sourceTexts, SpriteObject[] sprites) {
        setTableItem(index, columnWeights, columnAlignments, sourceTexts, null);
        this.mTableItemSprites[index] = sprites;
    }

    /**
     * Type 7 for a sub menu, or an empty slot when subMenu is null. Needs a type 3 screen, since
     * only setScreen for that type creates mSubMenus.
     */
    public void setSubMenuItem(int index, MenuObject subMenu) {
        if (this.mItemTypes[index] != -1) {
            destroyItem(index);
        }
        if (subMenu != null) {
            this.mItemTypes[index] = 7;
        } else {
            this.mItemTypes[index] = -1;
        }
        this.mSubMenus[index] = subMenu;
    }

    public void setExtendedItemParameters(int index, int alignment, int xMargin) {
    }

    public void setItemSpecificTitleBar(int index, String sourceText) {
    }

    /**
     * Empties a slot: moves the selection off it, frees its sprites and recursively releases a sub
     * menu. On an empty slot it only clears the arrays.
     */
    @Override
    public void destroyItem(int index) {
        int originalType = this.mItemTypes[index];

        // A selected slot hands the selection to the next selectable slot; when that search wraps
        // to a lower index the previous selectable slot is taken instead, e.g. destroying the
        // selected last of five selectable slots moves the selection to 3 rather than 0.
        if ((originalType != -1) && (
                (this.mSelectedIndex == index))) {
            this.mSelectedIndex = getNextSelectableItemIndex(index);
            if (this.mSelectedIndex < index) {
                this.mSelectedIndex = getPreviousSelectableItemIndex(index);
            }

        }

        if (this.mItemIcons != null) {
            this.mItemIcons[index] = null;
        }
        if (this.mSwitchItemIcons != null) {
            this.mSwitchItemIcons[index] = null;
        }
        if (this.mTableItemIcons != null) {
            this.mTableItemIcons[index] = null;
        }
        // Sprites release their resources before the reference is dropped; images are only
        // dereferenced.
        if ((this.mItemSprites != null) && (this.mItemSprites[index] != null)) {
            this.mItemSprites[index].freeResources();
            this.mItemSprites[index] = null;
        }
        if ((this.mSwitchItemSprites != null) && (this.mSwitchItemSprites[index] != null)) {
            this.mSwitchItemSprites[index].freeResources();
            this.mSwitchItemSprites[index] = null;
        }
        if ((this.mTableItemSprites != null) && (this.mTableItemSprites[index] != null)) {
            for (int i = 0; i < this.mTableItemSprites[index].length; i++) {
                if (this.mTableItemSprites[index][i] != null) {
                    this.mTableItemSprites[index][i].freeResources();
                }
            }
            this.mTableItemSprites[index] = null;
        }
        this.mItemSourceTexts[index] = null;
        this.mItemTexts[index] = null;
        this.mItemTypes[index] = -1;
        if (this.mSwitchItemTexts != null) {
            this.mSwitchItemTexts[index] = null;
        }
        if (this.mTableItemColumnWeights != null) {
            this.mTableItemColumnWeights[index] = null;
            this.mTableItemColumnAlignments[index] = null;
            this.mTableItemSourceTexts[index] = null;
        }
        // Cached table measurements go too, so a new item in this slot is measured afresh.
        if (this.mTableItemColumnWidths != null) {
            this.mTableItemColumnWidths[index] = null;
            this.mTableItemRowHeights[index] = null;
            this.mTableItemTexts[index] = null;
        }
        // releaseScreen on the sub menu destroys its own items in turn.
        if ((this.mSubMenus != null) && (this.mSubMenus[index] != null)) {
            this.mSubMenus[index].releaseScreen();
            this.mSubMenus[index] = null;
        }
    }

    /**
     * Limits where layout may place the menu: title bars on top use the minimum corner and the
     * maximum width, and calculateItemLayout keeps items above screenY + screenMaxHeight -
     * softkeyAreaHeight.
     */
    public void setScreenBounds(int screenX, int screenY, int screenMaxWidth, int screenMaxHeight, int softkeyAreaHeight) {
        this.mScreenMinX = screenX;
        this.mScreenMinY = screenY;
        this.mScreenMaxWidth = screenMaxWidth;
        this.mScreenMaxHeight = screenMaxHeight;
        this.mScreenSoftkeyAreaHeight = softkeyAreaHeight;
    }

    /**
     * A null argument keeps the current font. The title bar font is static, so setting it changes
     * the title font of every menu.
     */
    public void setImageFonts(ImageFont titleBarFont, ImageFont textFont, ImageFont selectionFont) {
        if (titleBarFont != null) {
            mTitleBarFont = titleBarFont;
            this.mTitleBarFontHeight = titleBarFont.getHeight();
        }
        if (textFont != null) {
            this.mTextFont = textFont;
            this.mTextFontHeight = textFont.getHeight();
        }
        if (selectionFont != null) {
            this.mSelectionFont = selectionFont;
            this.mSelectionFontHeight = selectionFont.getHeight();
        }
    }

    /**
     * Runs a sizing layout at maxWidth, measuring texts but keeping them raw, and returns the
     * width the content needs, borders included.
     */
    public int getPreferredWidth(int maxWidth) {
        setSize(maxWidth, Integer.MAX_VALUE, true);

        int preferredWidth = 0;

        // A title bar drawn inside the menu must fit; one drawn on top of the screen does not
        // count.
        if (!this.mTitleBarsOnTop) {
            int titleBarWidth = this.mTitleBarTextAreaWidth + this.mTitleBarImageAreaWidth;

            preferredWidth = Math.max(preferredWidth, titleBarWidth);
        }

        // A combiner asks each sub menu for its width within the space left after arrows and
        // margins, and adds that space back.
        if (this.mScreenType == 3) {
            if (this.mEnableBorders) {
                maxWidth -= 8;
            }
            int subMenusStartWidth = this.mHasSeveralSubMenus ? smScrollArrowLeftSpace + smScrollArrowRightSpace : 0;
            subMenusStartWidth += (this.mScreenXMargin << 1);

            int widestSubMenu = 0;
            for (int i = 0; i < this.mMaxItemCount; i++) {
                MenuObject subMenu = this.mSubMenus[i];
                if (subMenu == null) {
                    continue;
                }
                int preferredSubMenuWidth = subMenu.getPreferredWidth(maxWidth - subMenusStartWidth);

                widestSubMenu = Math.max(widestSubMenu, preferredSubMenuWidth);
            }
            preferredWidth = Math.max(preferredWidth, widestSubMenu + subMenusStartWidth);
        } else {
            int widestItem = 0;
            for (int i = 0; i < this.mMaxItemCount; i++) {
                widestItem = Math.max(widestItem, this.mItemBounds[i * 4 + 2]);
            }
            // Returns mWidth less the unused part of the item area; e.g. mWidth 478, item area 452
            // and widest item 300 give 478 - 152 = 326.
            preferredWidth = Math.max(preferredWidth, this.mWidth - (this.mItemAreaWidth - widestItem));
        }

        // The 8 px taken off for borders in setSize is added back.
        if (this.mEnableBorders) {
            preferredWidth += 8;
        }

        return preferredWidth;
    }

    /**
     * Runs a sizing layout and returns the height the content needs, fitted to whole rows or lines
     * where the screen type uses a grid, plus borders.
     */
    public int getPreferredHeight(int width, int maxHeight) {
        setSize(width, maxHeight, true);

        int preferredHeight;
        if (this.mScreenType == 3) {
            if (this.mEnableBorders) {
                width -= 8;
                maxHeight -= 8;
            }

            int subMenusStartWidth = this.mHasSeveralSubMenus ? smScrollArrowLeftSpace + smScrollArrowRightSpace : 0;
            subMenusStartWidth += (this.mScreenXMargin << 1);
            // Sub menus sit below the title bar, so its height is added to the tallest sub menu.
            int subMenusStartHeight = this.mTitleBarHeight;

            int maxSubMenuHeight = 0;
            for (int i = 0; i < this.mMaxItemCount; i++) {
                MenuObject subMenu = this.mSubMenus[i];
                if (subMenu == null) {
                    continue;
                }
                int preferredSubMenuHeight = subMenu.getPreferredHeight(width - subMenusStartWidth, maxHeight - subMenusStartHeight);

                maxSubMenuHeight = Math.max(maxSubMenuHeight, preferredSubMenuHeight);
            }

            preferredHeight = maxSubMenuHeight + subMenusStartHeight;
        } else {
            // Content taller than the item area is limited to the area, since the rest scrolls.
            int itemsHeight = Math.min(this.mItemAreaHeight, this.mScrollingAreaHeight);
            if (this.mScreenType == 1) {
                boolean lineItemsOnly = false;
                // The loop ends true as soon as any slot has wrapped lines.
                for (int i = this.mMaxItemCount; --i >= 0;) {
                    if ((lineItemsOnly) || (this.mItemTexts[i] != null)) {
                        lineItemsOnly = true;
                    } else {
                        lineItemsOnly = false;
                    }
                }
                if (lineItemsOnly) {

                    // Rounds up to whole text lines: with a 19 px font (20 px lines) 310 becomes
                    // 320.
                    int itemHeight = this.mTextFontHeight + 1;
                    int preferredItemsHeight = itemsHeight / itemHeight * itemHeight;
                    if (preferredItemsHeight < itemsHeight) {
                        preferredItemsHeight += itemHeight;
                    }
                    itemsHeight = preferredItemsHeight;
                }
            } else if (this.mScreenType == 0) {
                // Rounds down to whole rows: 300 px with 64 px rows gives 256.
                int itemHeight = this.mSelectionItemHeight;
                int preferredItemsHeight = itemsHeight / itemHeight * itemHeight;

                itemsHeight = preferredItemsHeight;
            }

            // Keeps the menu's non-item parts such as title and margins and swaps the item area
            // height for the content height.
            preferredHeight = this.mHeight - (this.mItemAreaHeight - itemsHeight);

            // While TowerLogic.gameover is set, 30 px are added.
            if (TowerLogic.gameover) {
                preferredHeight = this.mHeight - (this.mItemAreaHeight - itemsHeight) + 30;
            }
        }

        if (this.mEnableBorders) {
            preferredHeight += 8;
        }
        return preferredHeight;
    }

    /**
     * Lays the menu out for real: wrapped texts replace the raw ones, and selection, scrolling and
     * borders are reset.
     */
    @Override
    public void setSize(int width, int height) {
        setSize(width, height, false);
    }

    /**
     * sizeRequest true measures without consuming raw texts or touching the selection, for the
     * getPreferred* methods.
     */
    private void setSize(int width, int height, boolean sizeRequest) {
        if (this.mEnableBorders) {
            width -= 8;
            height -= 8;
        }

        // The menu keeps 65 px less than the given height and 2 px less than the width; the item
        // area width below is taken from the full given width.
        this.mHeight = (height - 65);
        this.mWidth = (width-2);

        // Counting the sub menus decides whether left and right arrows are needed.
        if (this.mScreenType == 3) {
            int subMenuCount = 0;
            for (int i = 0; i < this.mSubMenus.length; i++) {
                MenuObject subMenu = this.mSubMenus[i];
                subMenuCount += (subMenu != null ? 1 : 0);
            }
            this.mHasSeveralSubMenus = (subMenuCount > 1);
        }

        this.mItemAreaX = this.mScreenXMargin;
        this.mItemAreaWidth = (width - (this.mScreenXMargin << 1));

        // Several sub menus need arrow space on both sides: a 480 px width with 14 px margins and
        // 30 px arrows leaves 480 - 28 - 60 = 392 px starting at x 44.
        if ((this.mScreenType == 3) && (this.mHasSeveralSubMenus)) {
            this.mItemAreaWidth -= (smScrollArrowLeftSpace + smScrollArrowRightSpace);
            this.mItemAreaX += smScrollArrowLeftSpace;
        }

        // The title bar is measured first because item layout starts below its height.
        calculateTitleBarLayout(sizeRequest);

        calculateItemLayout(sizeRequest);

        // The carousel's icon size comes from the first slot that has a sprite.
        if ((this.mScreenType == 101) && (this.mItemSprites != null)) {
            for (int i = 0; i < this.mItemSprites.length; i++) {
                if (this.mItemSprites[i] != null) {

                    this.mIconWidth = this.mItemSprites[i].getWidth();
                    this.mIconHeight = this.mItemSprites[i].getHeight();

                    break;
                }
            }
        }

        if (!sizeRequest) {

            // Rows per screen are whole rows; when content scrolls, half the leftover moves the
            // rows down, e.g. a 300 px area with 64 px rows shows 4 rows and shifts by 22 px.
            if (this.mScreenType == 0) {
                this.mSelectionItemsPerScreen = (this.mItemAreaHeight / this.mSelectionItemHeight);
                if (this.mItemAreaHeight < this.mScrollingAreaHeight) {
                    this.mItemAreaY += (this.mItemAreaHeight - this.mSelectionItemsPerScreen * this.mSelectionItemHeight >> 1);
                }
            }
            // A selectable index survives this next-then-previous pair unchanged; an unselectable
            // one ends on the closest selectable slot before it, wrapping, e.g. with only slots 1
            // and 2 of three selectable, 0 becomes 1 and then 2.
            if (this.mSelectedIndex == -1) {
                this.mSelectedIndex = 0;
            }
            this.mSelectedIndex = getNextSelectableItemIndex(this.mSelectedIndex);
            if (this.mSelectedIndex != -1) {
                this.mSelectedIndex = getPreviousSelectableItemIndex(this.mSelectedIndex);
            }
            this.mVerticalScrollingOffset = 0;
            this.mCurrentPage = 0;
            if (this.mSelectedIndex != -1) {
                setSelectedItem(this.mSelectedIndex);
            }
            // Integer.MAX_VALUE marks the origin as unknown until the next doDraw; setBounds
            // overwrites it right away.
            this.mLastDrawX = 2147483647;
            this.mLastDrawY = 2147483647;
            // Border sprites are loaded here, before any drawTextBoxbackground call needs them.
            initBorders();
        }
    }

    /**
     * Zeroes the position first so setSize starts from a clean origin, then stores the position as
     * both the bounds and the last drawn origin, so pointer events map correctly before the first
     * draw.
     */
    public void setBounds(int x, int y, int width, int height) {
        this.mX = (this.mY = this.mLastDrawX = this.mLastDrawY = 0);
        setSize(width, height);
        this.mX = x;
        this.mY = y;
        this.mLastDrawX = x;
        this.mLastDrawY = y;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public int getHeight() {
        return this.mHeight;
    }

    /**
     * Returns where the menu was last drawn, including doDraw's offsets, not the position given to
     * setBounds.
     */
    public int getX() {
        return this.mLastDrawX;
    }

    public int getY() {
        return this.mLastDrawY;
    }

    /**
     * Call when the menu comes on screen: refreshes soft keys, stops scrolling, restarts the title
     * and blink timers and rewinds all four arrow sprites; a type 101 screen also restarts its
     * appear timer and bar animation, so setCustomMenuGraphics must have run.
     */
    @Override
    public void setVisible() {
        selectionChanged();

        this.mScrollingEvent = 0;
        this.mTitleBarUpdateTimer = 2000;
        this.mTitleBarScrollingOffset = 0;
        this.mBlinkingTimer = 0;
        mScrollUpAnimations.setAnimation(0, -1, true);
        mScrollDownAnimations.setAnimation(0, -1, true);
        smScrollArrowRightAnimations.setAnimation(0, -1, true);
        smScrollArrowLeftAnimations.setAnimation(0, -1, true);

        if (this.mScreenType == 101) {
            this.mHorizontalMenuAppearTimer = 400;
            mHorizontalMenuBar.setAnimationFrame(0);
        }
    }

    /**
     * Advances the menu by deltaTime ms and returns the pending event pair, or null; a combiner
     * returns whatever its selected sub menu returns.
     */
    @Override
    public int[] logicUpdate(int deltaTime) {
        smMenuObject = this;

        // While a pointer drag that began on the rows goes on, the row under
        // itemSelectorScrollingY is selected each update, as long as the pointer is inside the
        // whole rows shown.
        if ((this.itemSelectorScrolling) && (this.mScreenType == 0)) {
            int itemBarHeight = this.mSelectionItemsPerScreen * this.mSelectionItemHeight;
            if ((this.itemSelectorScrollingY >= this.mItemAreaY) && (this.itemSelectorScrollingY < this.mItemAreaY + itemBarHeight)) {
                for (int i = 0; i < this.mMaxItemCount; i++) {
                    int itemY = this.mItemAreaY + this.mItemBounds[i * 4 + 1] - this.mVerticalScrollingOffset;
                    int itemH = this.mItemBounds[i * 4 + 3];
                    if ((this.itemSelectorScrollingY >= itemY) && (this.itemSelectorScrollingY < itemY + itemH)) {
                        setSelectedItem(i);
                        this.mSelectedIndex = i;
                    }
                }
            }
        }
        // While a row is pressed both bar sprites animate; otherwise only the highlight animates
        // and the selected bar is rewound to frame 0 so it replays from the start next time.
        if (this.menuItemSelected) {
            if (mPlayMenuSelectionbar_selected != null) {
                mPlayMenuSelectionbar_selected.logicUpdate(deltaTime);
            }

            if (mPlayMenuSelectionbar_highlight != null) {
                mPlayMenuSelectionbar_highlight.logicUpdate(deltaTime);

                mPlayMenuSelectionbar_selected.setLooping(1);
            }
        } else {
            if (mPlayMenuSelectionbar_highlight != null) {
                mPlayMenuSelectionbar_selected.setLooping(-1);
                mPlayMenuSelectionbar_highlight.logicUpdate(deltaTime);
            }

            if (mPlayMenuSelectionbar_selected != null) {
                mPlayMenuSelectionbar_selected.setAnimationFrame(0);
            }
        }
        // Info text screens scroll on their own when the text is taller than the area.
        if ((this.mScrollingAreaHeight > this.mItemAreaHeight) && (this.mInfoTextScreen)) {

            updateInfoTextScrolling(deltaTime);
        }
        if (this.mRoadSign != null) {
            this.mRoadSign.logicUpdate(deltaTime);
        }

        // Type 101 timing: ImageFont's shared timer advances only while
        // BuyStore.mBuyStoreDisplayable is false, the appear timer counts down to 0 and the
        // transition timer counts up to its 300 ms cap.
        if (this.mScreenType == 101) {
            if (!BuyStore.mBuyStoreDisplayable) {
                ImageFont.updateTimer(deltaTime);
            }
            this.mHorizontalMenuAppearTimer -= deltaTime;
            if (this.mHorizontalMenuAppearTimer < 0) {
                this.mHorizontalMenuAppearTimer = 0;
            }
            this.mTimer += deltaTime;
            this.mTransitionTimer = Math.min(this.mTransitionTimer + deltaTime, 300);
            // Once the bar has appeared, text wider than the bar's first collision box cycles
            // mItemTextScrollingTime from -2500 to 2500 ms after the bar animation finishes; until
            // then the bar keeps animating.
            if ((this.mSelectedIndex != -1) && (this.mItemTexts[this.mSelectedIndex] != null) && (this.mHorizontalMenuAppearTimer == 0)) {
                CollisionBox collisionBox = mHorizontalMenuBar.getCollisionBox(0);
                if (collisionBox != null) {
                    int bgWidth = collisionBox.getWidth();

                    if (this.mSelectionFont.stringWidth(this.mItemTexts[this.mSelectedIndex][0]) > bgWidth) {
                        if (mHorizontalMenuBar.isFinishedAnimation()) {
                            if (!this.mItemTextScrollingIsActive) {
                                this.mItemTextScrollingIsActive = true;
                                this.mItemTextScrollingTime = -2500;
                            } else if (this.mItemTextScrollingTime < 2500) {
                                this.mItemTextScrollingTime += deltaTime;
                            } else {
                                this.mItemTextScrollingTime = -2500;
                            }
                        } else {
                            mHorizontalMenuBar.logicUpdate(deltaTime);
                        }
                    }
                } else {
                    mHorizontalMenuBar.logicUpdate(deltaTime);
                }
            }

        }

        // The mask keeps the timer within 28 bits so it never turns negative; in game state 0
        // after the store was visited it is held at 0, which keeps blinking items at the start of
        // their sequence.
        if ((Game.mCurrentState != 0) || (!Game.mStoreVisited)) {
            this.mBlinkingTimer += deltaTime;
            this.mBlinkingTimer &= 268435455;
        } else {
            this.mBlinkingTimer = 0;
        }

        // Key scrolling moves one line per 300 ms and carries the remainder: with 20 px lines, 20
        // ms gives 20 * 20 / 300 = 1 px and subtracts 15 ms, leaving 5 ms for the next update.
        if ((this.mScrollingEvent != 0) && (this.mScrollingAreaHeight > this.mItemAreaHeight)) {
            this.mScrollingTimer += deltaTime;

            int linesBy300ms = this.mScrollingTimer * (this.mTextFontHeight + 1) / 300;
            this.mScrollingTimer -= linesBy300ms * 300 / (this.mTextFontHeight + 1);
            if (this.mScrollingEvent == 2) {
                this.mVerticalScrollingOffset -= linesBy300ms;
            } else if (this.mScrollingEvent == 1) {
                this.mVerticalScrollingOffset += linesBy300ms;
            }
            // A release that came before this first scroll set state 2, so the tap still scrolls
            // once and then stops; otherwise the state records that scrolling happened and a later
            // release stops it at once.
            if (this.mEnsureScrollOnce == 2) {
                this.mScrollingEvent = 0;
            } else {
                this.mEnsureScrollOnce = 1;
            }
            // Clamped to the scrollable range.
            this.mVerticalScrollingOffset = Math.max(this.mVerticalScrollingOffset, 0);
            this.mVerticalScrollingOffset = Math.min(this.mVerticalScrollingOffset, this.mScrollingAreaHeight - this.mItemAreaHeight);
        }

        if (this.mHasTitleBar) {
            updateTitleBar(deltaTime);
        }
        // Every slot is updated, empty ones included; updateItem skips what a slot lacks.
        for (int i = 0; i < this.mMaxItemCount; i++) {
            updateItem(i, deltaTime);
        }

        // Skipped while a combiner updates its sub menu, since the parent already advanced the
        // shared sprites this frame.
        if (!smDisableArrowUpdate) {
            mScrollUpAnimations.logicUpdate(deltaTime);
            mScrollDownAnimations.logicUpdate(deltaTime);
        }
        int animationIndex;
        // Text screens show the pressed animation (2) on the arrow whose direction is scrolling,
        // and the idle one (0) otherwise.
        if (this.mScreenType == 1) {
            animationIndex = this.mScrollingEvent == 2 ? 2 : 0;
            if (animationIndex != mScrollUpAnimations.getCurrentAnimationIndex()) {
                mScrollUpAnimations.setAnimation(animationIndex, -1, true);
            }
            animationIndex = this.mScrollingEvent == 1 ? 2 : 0;
            if (animationIndex != mScrollDownAnimations.getCurrentAnimationIndex()) {
                mScrollDownAnimations.setAnimation(animationIndex, -1, true);
            }
        } else {
            // Other screens return an arrow to its idle animation once the press animation started
            // by input has finished.
            if (mScrollUpAnimations.isFinishedAnimation()) {
                mScrollUpAnimations.setAnimation(0, -1, true);
            }
            if (mScrollDownAnimations.isFinishedAnimation()) {
                mScrollDownAnimations.setAnimation(0, -1, true);
            }
        }

        if (this.mScrollingEvent != 0) {
        }
        // The side arrows of a combiner animate and fall back to idle the same way.
        if ((this.mScreenType == 3) && (this.mHasSeveralSubMenus)) {
            if (smScrollArrowLeftAnimations != null) {
                if (!smDisableArrowUpdate) {
                    smScrollArrowLeftAnimations.logicUpdate(deltaTime);
                    smScrollArrowRightAnimations.logicUpdate(deltaTime);
                }
                if (smScrollArrowLeftAnimations.isFinishedAnimation()) {
                    smScrollArrowLeftAnimations.setAnimation(0, -1, true);
                }
                if (smScrollArrowRightAnimations.isFinishedAnimation()) {
                    smScrollArrowRightAnimations.setAnimation(0, -1, true);
                }
            }

        }

        int[] menuEvent = null;
        // A combiner returns its sub menu's event and does not read its own queue, since its input
        // was forwarded.
        if ((this.mScreenType == 3) && (this.mSelectedIndex != -1)) {
            MenuObject subMenu = this.mSubMenus[this.mSelectedIndex];
            smDisableArrowUpdate = true;
            menuEvent = subMenu.logicUpdate(deltaTime);
            smDisableArrowUpdate = false;
        } else if (this.mNewMenuEventAvailable) {
            this.mNewMenuEventAvailable = false;

            menuEvent = this.mLastMenuEvent;
        }

        return menuEvent;
    }

    /**
     * The up arrow shows when content scrolls and the offset is above 0, or while it plays its
     * clicked animation (1), so press feedback finishes even at the top; info text screens never
     * show it.
     */
    private boolean drawScrollUpArrow() {
        boolean drawUpArrow;
        if ((this.mInfoTextScreen) || (this.mScrollingAreaHeight <= this.mItemAreaHeight)) {
            drawUpArrow = false;
        } else {
            boolean shouldDraw = this.mVerticalScrollingOffset > 0;
            drawUpArrow = (shouldDraw) || (mScrollUpAnimations.getCurrentAnimationIndex() == 1);
        }
        return drawUpArrow;
    }

    /**
     * Same rule for the down arrow against the bottom of the content; type 101 screens never show
     * it.
     */
    private boolean drawScrollDownArrow() {
        boolean drawDownArrow;
        if ((this.mInfoTextScreen) || (this.mScrollingAreaHeight <= this.mItemAreaHeight) || (this.mScreenType == 101)) {
            drawDownArrow = false;
        } else {
            boolean shouldDraw = this.mVerticalScrollingOffset + this.mItemAreaHeight < this.mScrollingAreaHeight;

            drawDownArrow = (shouldDraw) || (mScrollDownAnimations.getCurrentAnimationIndex() == 1);
        }
        return drawDownArrow;
    }

    // Scrolls the info text slowly down to the end and back up again, endlessly.
    private void updateInfoTextScrolling(int deltaTime) {
        this.mScrollingTimer += deltaTime;
        // Moves one text line per 2500 ms with the remainder carried: 20 px lines and 125 ms give
        // 1 px.
        int scrolledPixels = this.mScrollingTimer * (this.mTextFontHeight + 1) / 2500;
        this.mScrollingTimer -= scrolledPixels * 2500 / (this.mTextFontHeight + 1);

        // The two checks run in sequence, so the update that reaches the bottom also moves back up
        // by the same amount within the same call.
        if (this.mScrollDowm) {
            this.mVerticalScrollingOffset += scrolledPixels;
            if (this.mVerticalScrollingOffset >= this.mScrollingAreaHeight - this.mItemAreaHeight) {
                this.mScrollDowm = false;
                this.mScrollUp = true;
            }
        }
        if (this.mScrollUp) {
            this.mVerticalScrollingOffset -= scrolledPixels;
            if (this.mVerticalScrollingOffset <= 0) {
                this.mScrollDowm = true;
                this.mScrollUp = false;
            }
        }
    }

    /**
     * Draws at screenX, screenY: background, title bar, the items for the screen type, then the
     * arrows over the caller's clip. The final origin is saved for pointer mapping.
     */
    @Override
    public void doDraw(Graphics g, int screenX, int screenY) {
        // Content starts inside the 4 px borders.
        if (this.mEnableBorders) {
            screenX += 4;
            screenY += 4;
        }

        // The caller's clip is saved and restored before the arrows and on exit.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();

        int titleBarBackgroundX = 0;
        int titleBarBackgroundY = 0;
        int titleBarBackgroundWidth = 0;
        int titleBarBackgroundHeight = 0;
        int screenBackgroundX = screenX;
        int screenBackgroundY = screenY;
        int screenBackgroundWidth = this.mWidth;
        int screenBackgroundHeight = this.mHeight;

        // The title bar spans the screen bounds when on top, else the menu's own width at its
        // origin.
        if (this.mHasTitleBar) {
            if (this.mTitleBarsOnTop) {
                titleBarBackgroundX = this.mScreenMinX;
                titleBarBackgroundY = this.mScreenMinY;
                titleBarBackgroundWidth = this.mScreenMaxWidth;
            } else {
                titleBarBackgroundX = screenX;
                titleBarBackgroundY = screenY;
                titleBarBackgroundWidth = this.mWidth;
            }
            titleBarBackgroundHeight = this.mTitleBarHeight;
        }
        // The background fills from the menu origin with the full screen size; it is left out in
        // Game.mCurrentState 42.
        if ((this.mEnableBackground) && (Game.mCurrentState != 42)) {
            drawBackground(g, screenBackgroundX, screenBackgroundY, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        }
        int backgroundEdgeMargin;
        if (this.mEnableBorders) {
            if ((!this.mTitleBarsOnTop) && (this.mSeparateTitleBarBackground)) {
                screenBackgroundY -= titleBarBackgroundHeight;
                screenBackgroundHeight += titleBarBackgroundHeight;
            }
            int x = screenBackgroundX - (backgroundEdgeMargin = 4);
            int y = screenBackgroundY - backgroundEdgeMargin;
            int width = screenBackgroundWidth + (backgroundEdgeMargin << 1);
            int height = screenBackgroundHeight + (backgroundEdgeMargin << 1);
        }

        // Content starts below the title bar.
        int screenY2 = screenY;

        if (this.mHasTitleBar) {
            titleBarBackgroundX += this.mTitleBarX;


            // The title bar is drawn inside its own box, already shifted by mTitleBarX for
            // alignment, and pushed down by Game.smAdsHeight.
            g.setClip(titleBarBackgroundX, titleBarBackgroundY, titleBarBackgroundWidth, this.mTitleBarHeight);
            

            drawTitleBar(g, titleBarBackgroundX, titleBarBackgroundY+Game.smAdsHeight, titleBarBackgroundHeight);
            
            screenY2 += this.mTitleBarHeight;
        }
        if ((this.mHasTitleBar) && (this.mScreenType == 101)) {
            titleBarBackgroundY -= this.mTitleBarHeight * this.mHorizontalMenuAppearTimer / 400;
        }

        // Everything below the title is clipped to the rest of the menu.
        g.setClip(screenX, screenY2, this.mWidth, this.mHeight - this.mTitleBarHeight);

        // Content shorter than the area moves down by half the gap for bit 2 or the whole gap for
        // bit 8: 200 px of content in a 300 px area sits 50 px lower when centred.
        if ((this.mScrollingAreaHeight < this.mItemAreaHeight) && (this.mScreenType != 3)) {
            if ((this.mItemAlignment & 0x2) != 0) {
                screenY += this.mItemAreaHeight - this.mScrollingAreaHeight >> 1;
            } else if ((this.mItemAlignment & 0x8) != 0) {
                screenY += this.mItemAreaHeight - this.mScrollingAreaHeight;
            }
        }
        
        // Every game state adds the same 10 px.
        switch(Game.mCurrentState){
            case 1:
            case 3:
            case 8:
            case 12:
            case 14:
            case 18:
            case 19:
            case 42:
                screenY += 10;
                break;
                
            default:
                screenY += 10;
                break;
        }

        // These fixed shifts are part of the origin saved at the end, so pointer hit tests line up
        // with what is drawn.
        screenX++;

        if (this.mScreenType == 101) {
            drawHorizontallyCircularSelectionScreen(g);

        }

        // Type 0 draws only rows that fit wholly inside the area after scrolling; partly visible
        // rows are skipped.
        if (this.mScreenType == 0) {
            for (int i = 0; i < this.mMaxItemCount; i++) {
                int itemX = this.mItemAreaX + screenX + this.mItemBounds[(i * 4 + 0)];
                int itemY = this.mItemBounds[(i * 4 + 1)] - this.mVerticalScrollingOffset;
                int itemWidth = this.mItemBounds[(i * 4 + 2)];
                int itemHeight = this.mItemBounds[(i * 4 + 3)];

                if ((itemY < 0) || (itemY + itemHeight > this.mItemAreaHeight)) {
                    continue;
                }
                itemY += this.mItemAreaY + screenY;
                if (Game.mCurrentState == 13) {
                    g.setClip(this.mItemAreaX + screenX, this.mItemAreaY + screenY + 0, this.mItemAreaWidth, this.mItemAreaHeight);
                    drawItem(g, i, itemX, itemY + 0, itemWidth, itemHeight, screenX);
                } else {
                    g.setClip(this.mItemAreaX + screenX, this.mItemAreaY + screenY, this.mItemAreaWidth, this.mItemAreaHeight);
                    drawItem(g, i, itemX, itemY, itemWidth, itemHeight, screenX);
                }
            }
        } else if (this.mScreenType == 1) {
            // Type 1 draws any item that overlaps the area and lets the clip cut it.
            for (int i = 0; i < this.mMaxItemCount; i++) {
                int itemX = this.mItemAreaX + this.mItemBounds[(i * 4 + 0)];
                int itemY = this.mItemAreaY + this.mItemBounds[(i * 4 + 1)] - this.mVerticalScrollingOffset;
                int itemWidth = this.mItemBounds[(i * 4 + 2)];
                int itemHeight = this.mItemBounds[(i * 4 + 3)];

                if ((itemY + itemHeight < this.mItemAreaY) || (itemY >= this.mItemAreaY + this.mItemAreaHeight)) {
                    continue;
                }
                g.setClip(this.mItemAreaX + screenX, this.mItemAreaY + screenY, this.mItemAreaWidth, this.mItemAreaHeight);

                // On HD resolution in FlowProcessor state 19 the clip widens by 50 px on each
                // side.
                if (TorneDorMIDlet.getInstance().isResolutionHD()) {
                    if (FlowProcessor.mIntance.mCurrentState == 19) {
                        g.setClip(this.mItemAreaX + screenX - 50, this.mItemAreaY + screenY, this.mItemAreaWidth + 100, this.mItemAreaHeight);
                    }
                }
                drawItem(g, i, itemX + screenX, itemY + screenY, itemWidth, itemHeight, screenX);
            }

        } else if (this.mScreenType == 3) {
            drawSubMenus(g, screenX, screenY);
        }
        int arrowX;
        int arrowY;
        // Arrows are drawn with the caller's clip so they can sit outside the item area.
        if (drawScrollUpArrow()) {
            arrowX = screenX + this.mScrollArrowX;
            arrowY = this.mScrollArrowUpY + screenY + 0;

            g.setClip(clipX, clipY, clipWidth, clipHeight);
            if ((Game.mCurrentState == 40) && (GameEngine.mGameState == 1)) {
                mScrollUpAnimations.draw(g, arrowX, arrowY + 0);
            } else {
                mScrollUpAnimations.draw(g, arrowX, arrowY);
            }
        }
        if (drawScrollDownArrow()) {
            arrowX = screenX + this.mScrollArrowX;
            // The down arrow is drawn 7 px below its layout position.
            arrowY = this.mScrollArrowDownY + screenY + 7;

            g.setClip(clipX, clipY, clipWidth, clipHeight);
            if ((Game.mCurrentState == 40) && (GameEngine.mGameState == 1)) {
                mScrollDownAnimations.draw(g, arrowX, arrowY + 0);
            } else {
                mScrollDownAnimations.draw(g, arrowX, arrowY);
            }
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
        // Saved origin for pointerEventOccurred and getX/getY.
        this.mLastDrawX = screenX;
        this.mLastDrawY = screenY;
    }

    /**
     * Draws at the position from setBounds, then calls Game.doDrawOnAdv on top.
     */
    public void doDraw(Graphics g) {
        doDraw(g, this.mX, this.mY);
        Game.doDrawOnAdv(g);
    }

    /**
     * Loads the border sprites once for all menus.
     */
    public void initBorders() {
        if (smBorderSprites == null) {
            smBorderSprites = new SpriteObject[BORDER_RIDS.length];
            for (int i = 0; i < smBorderSprites.length; i++) {
                smBorderSprites[i] = new SpriteObject(BORDER_RIDS[i]);
            }
        }
    }

    /**
     * Draws four border sprites near the corners of the inner box, which is inset by sprite 2's
     * width and sprite 0's height: sprite 1 near the top right, 3 bottom right, 5 bottom left and
     * 7 top left, at fixed pixel offsets.
     */
    public static final void drawTextBoxbackground(Graphics g, int x, int y, int textboxwidth, int textboxheight) {
        int SCREEN_WIDTH = Toolkit.getScreenWidth();
        int SCREEN_HEIGHT = Toolkit.getScreenHeight();

        int toDraw = textboxwidth;

        if (smBorderSprites == null) {
            System.out.println("nulllllll   nulllll");
        }

        // Reads smBorderSprites without a null guard, so initBorders has to have run first.
        int startX = x + smBorderSprites[2].getWidth();

        int startY = y + smBorderSprites[0].getHeight();

        int w = toDraw - smBorderSprites[2].getWidth() * 2;

        int h = textboxheight - smBorderSprites[0].getHeight() * 2;

        g.setColor(2536446);

        g.setClip(startX, 0, w, SCREEN_HEIGHT);


        for (int tx = startX + 25; tx < startX + w - 20; tx += smBorderSprites[0].getWidth())
        {
        }

        g.setClip(0, startY, SCREEN_WIDTH, h);

        for (int ty = startY; ty < startY + h; ty += smBorderSprites[2].getHeight())
        {
        }
        g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);

        smBorderSprites[1].draw(g, startX + w + 5 - 40 + 20, startY + 34);

        smBorderSprites[3].draw(g, startX + w + 5 - 40 + 20, startY + h + (2) + 3 - (24 + 3));

        smBorderSprites[5].draw(g, startX + 20 + 20, startY + h + 5 - 26);

        smBorderSprites[7].draw(g, startX + 30 + 25 - 5, startY + 23 + 20);
    }

    /**
     * Draws a window from spriteBGWindow as three rows of left, middle and right frames: 0 to 2 on
     * top, 3 to 5 in the middle, 6 to 8 at the bottom. Returns false and draws nothing when the
     * box is narrower than two frame widths or shorter than two top heights; otherwise true, also
     * when the sprite is not loaded.
     */
    public static boolean drawTextBoxBackground(Graphics g, int x, int y, int width, int height) {
        TorneDorMIDlet.skipTimer();

        if (spriteBGWindow != null) {
            spriteBGWindow.setAnimationFrame(6);
            int bottomFrameHeight = spriteBGWindow.getFrameHeight();
            spriteBGWindow.setAnimationFrame(0);
            int topFrameHeight = spriteBGWindow.getFrameHeight();

            if ((width < (spriteBGWindow.getFrameWidth() << 1)) || (height < (topFrameHeight << 1))) {
                return false;
            }

            int middleHeight = height - topFrameHeight - bottomFrameHeight;
            int py = y + topFrameHeight;
            spriteBGWindow.setAnimationFrame(3);
            int tileHeight = spriteBGWindow.getFrameHeight();
            // Middle rows overlap by 15 pixels above and below each tile.
            for (int tileY = 0; tileY < middleHeight + 30; tileY += tileHeight) {
                drawRow(g, 3, x, py + tileY - 15, width, tileY + tileHeight > middleHeight ? middleHeight - tileY + 30 : tileHeight + 30);
            }
            tileHeight = spriteBGWindow.getFrameHeight();
            // The top and bottom rows are drawn after the middle tiles, so they cover the overlap.
            drawRow(g, 0, x, y, width, tileHeight);
            tileHeight = middleHeight + topFrameHeight;
            drawRow(g, 6, x, y + tileHeight, width, bottomFrameHeight);

            g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
            return true;
        }
        return true;
    }

    /**
     * Draws one row: the left frame at x, frame rowIndex + 1 tiled over the width left after two
     * left-frame widths, then frame rowIndex + 2 at the right.
     */
    public static void drawRow(Graphics g, int rowIndex, int x, int y, int width, int rowHeight) {
        if (spriteBGWindow != null) {
            spriteBGWindow.setAnimationFrame(rowIndex);
            int tileWidth = spriteBGWindow.getFrameWidth();

            int middleWidth = width - (spriteBGWindow.getFrameWidth() << 1);
            spriteBGWindow.draw(g, x, y);
            x += tileWidth;

            spriteBGWindow.setAnimationFrame(rowIndex + 1);
            tileWidth = spriteBGWindow.getFrameWidth();
            // In Game.mCurrentState 0 the middle row gets no centre tiles.
            if ((Game.mCurrentState != 0) || (rowIndex != 3)) {
                for (int px = 0; px < middleWidth; px += tileWidth) {
                    spriteBGWindow.draw(g, x + px, y);
                }
            }
            spriteBGWindow.setAnimationFrame(rowIndex + 2);
            spriteBGWindow.draw(g, x + width - spriteBGWindow.getFrameWidth(0), y);
        }
    }

    /**
     * Turns a key event into selection changes, scrolling or a queued event: type 0 navigates and
     * confirms, type 1 ends key scrolling, type 3 is matched against the soft keys.
     */
    @Override
    public void keyEventOccurred(int keyCode, int type) {
        this.mHorizontalKeypressedAction = keyCode;
        int event = -1;
        // A combiner with several sub menus switches between them on actions 11 and 13, then
        // passes every key to the selected sub menu and returns without queuing anything itself.
        if (this.mScreenType == 3) {
            if ((this.mHasSeveralSubMenus) && (type == 0)) {
                int gameAction = Toolkit.getToolkitGameAction(keyCode);
                int nextSelected;
                
                if (gameAction == 11) {
                    this.mOldSelectedIndex = this.mSelectedIndex;

                    nextSelected = getPreviousSelectableItemIndex(this.mSelectedIndex);
                    if (nextSelected != -1) {
                        setSelectedItem(nextSelected);
                        selectionChanged();
                    }
                    smScrollArrowLeftAnimations.setAnimation(1, 1, true);
                } else if (gameAction == 13) {
                    this.mOldSelectedIndex = this.mSelectedIndex;

                    nextSelected = getNextSelectableItemIndex(this.mSelectedIndex);
                    if (nextSelected != -1) {
                        setSelectedItem(nextSelected);
                        selectionChanged();
                    }
                    smScrollArrowRightAnimations.setAnimation(1, 1, true);
                }
            }
            if (this.mSelectedIndex != -1) {
                MenuObject subMenu = this.mSubMenus[this.mSelectedIndex];
                subMenu.keyEventOccurred(keyCode, type);

                return;
            }
        }
        // Input is ignored while an event waits for logicUpdate, so a queued event is not
        // overwritten.
        if (!this.mNewMenuEventAvailable) {
            switch (type) {
                case 0:
                    int gameAction = Toolkit.getToolkitGameAction(keyCode);

                    // On a type 0 screen, actions 11 and 13 step an unlocked switch's value down
                    // or up.
                    if ((this.mScreenType == 0) && (this.mSelectedIndex != -1) && (this.mItemTypes[this.mSelectedIndex] == 5) && (this.mItemStates[this.mSelectedIndex] != 1)) {
                        int originalValue = this.mSettingItemValues[this.mSelectedIndex];
                        if (gameAction == 11) {
                            this.mSettingItemValues[(this.mSelectedIndex)] -= 1;
                        } else if (gameAction == 13) {
                            this.mSettingItemValues[(this.mSelectedIndex)] += 1;
                        }

                        // Wraps into 0..count-1: with 3 values, 0 - 1 = -1 becomes (-1 + 3) % 3 =
                        // 2. An event is queued only if the value changed, so a one-value switch
                        // does not report.
                        this.mSettingItemValues[this.mSelectedIndex] = ((this.mSettingItemValues[this.mSelectedIndex] + this.mSettingItemValueCounts[this.mSelectedIndex]) % this.mSettingItemValueCounts[this.mSelectedIndex]);
                        if (this.mSettingItemValues[this.mSelectedIndex] != originalValue) {
                            event = 1;
                        }
                    }
                    // Action 12, or a raw code of 12, activates: on types 0 and 101 an unlocked
                    // plain item queues its event and a switch advances and queues; other types
                    // report soft key 0 as event 0, with its id in place of the key code.
                    if ((gameAction == 12) || (this.mHorizontalKeypressedAction == 12) || (gameAction == 12)) {
                        if ((this.mScreenType == 0) || (this.mScreenType == 101)) {
                            if ((this.mSelectedIndex != -1) && (this.mItemStates[this.mSelectedIndex] != 1)) {
                                if (this.mItemTypes[this.mSelectedIndex] == 0) {
                                    event = 1;
                                } else if (this.mItemTypes[this.mSelectedIndex] == 5) {
                                    this.mSettingItemValues[this.mSelectedIndex] = ((this.mSettingItemValues[this.mSelectedIndex] + 1) % this.mSettingItemValueCounts[this.mSelectedIndex]);
                                    event = 1;
                                }
                            }
                        } else if (this.mSoftKeys[0] != -1) {
                            event = 0;
                            keyCode = this.mSoftKeys[0];
                        }
                    } else if (((gameAction == 9) && (this.mScreenType != 101)) || ((this.mScreenType == 101) && ((this.mHorizontalKeypressedAction == 11) || (gameAction == 11)))) {
                        // Type 101 moves back on action 11 instead of 9: the carousel restarts its
                        // transition with mTransitionRight false, rewinds the bar and stops text
                        // scrolling.
                        if (this.mScreenType == 101) {
                            this.mTransitionRight = false;
                            this.mTransitionTimer = 0;
                            mHorizontalMenuBar.setAnimationFrame(0);
                            this.mItemTextScrollingIsActive = false;
                        }
                        // Lists move to the previous selectable slot and play the up arrow's
                        // clicked animation if that arrow is showing.
                        if ((this.mScreenType == 0) || (this.mScreenType == 101)) {
                            this.mOldSelectedIndex = this.mSelectedIndex;

                            int nextSelected = getPreviousSelectableItemIndex(this.mSelectedIndex);
                            if (nextSelected != -1) {
                                setSelectedItem(nextSelected);
                                if (drawScrollUpArrow()) {
                                    mScrollUpAnimations.setAnimation(1, 2, true);
                                }
                                selectionChanged();
                            }
                        } else if (this.mScreenType == 1) {
                            // Text screens start scrolling up; ENSURE_SCROLL_STARTED lets a quick
                            // release still scroll once.
                            this.mScrollingEvent = 2;
                            this.mEnsureScrollOnce = 0;
                        }
                    } else if (((gameAction == 15) && (this.mScreenType != 101)) || ((this.mScreenType == 101) && ((this.mHorizontalKeypressedAction == 13) || (gameAction == 13)))) {
                        // The mirror case: action 15, or 13 on type 101, moves forward with
                        // mTransitionRight true.
                        if (this.mScreenType == 101) {
                            this.mTransitionRight = true;
                            this.mTransitionTimer = 0;
                            mHorizontalMenuBar.setAnimationFrame(0);
                            this.mItemTextScrollingIsActive = false;
                        }
                        if ((this.mScreenType == 0) || (this.mScreenType == 101)) {
                            this.mOldSelectedIndex = this.mSelectedIndex;

                            int nextSelected = getNextSelectableItemIndex(this.mSelectedIndex);
                            if (nextSelected != -1) {
                                setSelectedItem(nextSelected);
                                if (drawScrollDownArrow()) {
                                    mScrollDownAnimations.setAnimation(1, 2, true);
                                }
                                selectionChanged();
                            }
                        } else if (this.mScreenType == 1) {
                            this.mScrollingEvent = 1;
                            this.mEnsureScrollOnce = 0;
                        }
                    }
                    break;
                // Release stops scrolling if it already moved; otherwise it marks it to stop after
                // one update.
                case 1:
                    if (this.mEnsureScrollOnce == 1) {
                        this.mScrollingEvent = 0;
                    } else {
                        this.mEnsureScrollOnce = 2;
                    }
                    break;
                // On lists, a key equal to soft key 1 queues event 0 and one equal to soft key 0
                // activates an unlocked item, advancing a switch first. Other screen types report
                // any such key as event 0.
                case 3:
                    if ((this.mScreenType == 0) || (this.mScreenType == 101)) {
                        if (keyCode == this.mSoftKeys[1]) {
                            event = 0;
                        }
                        if ((this.mSelectedIndex != -1) && (this.mItemStates[this.mSelectedIndex] != 1) && (keyCode == this.mSoftKeys[0])) {
                            if (this.mItemTypes[this.mSelectedIndex] == 5) {
                                this.mSettingItemValues[this.mSelectedIndex] = ((this.mSettingItemValues[this.mSelectedIndex] + 1) % this.mSettingItemValueCounts[this.mSelectedIndex]);
                            }
                            event = 1;
                        }
                    } else {
                        event = 0;
                    }
                    break;
            }
        }
        // Event 1 carries the selected item's event id, event 0 the key code, which may have been
        // swapped for soft key 0's id.
        if (event != -1) {
            this.mNewMenuEventAvailable = true;
            this.mLastMenuEvent[0] = event;
            if (event == 1) {
                this.mLastMenuEvent[1] = this.mItemEvents[this.mSelectedIndex];
            } else {
                this.mLastMenuEvent[1] = keyCode;
            }
        }
    }

    /**
     * Handles pointer press (0), release (1) and drag (2) at screen coordinates: drags scroll,
     * combiners switch through arrows or swipes, and on lists a press selects a row and the
     * release activates it.
     */
    @Override
    public void pointerEventOccurred(int x, int y, int type) {
        boolean scroll = false;
        // Drag scrolling only counts inside a band around the item area, measured on raw screen y:
        // with an 800 px screen and a 500 px area the band is y 151 to 639.
        if ((this.mScrollingAreaHeight > this.mItemAreaHeight) && (type == 2)) {
            int area = Toolkit.getScreenHeight() - this.mItemAreaHeight >> 1;

            if ((y > area) && (y < Toolkit.getScreenHeight() - area - 10)) {
                scroll = true;
            }
        }
        // From here on coordinates are relative to the last draw origin, the same frame as
        // mItemArea* and mItemBounds.
        x -= this.mLastDrawX;
        y -= this.mLastDrawY;
        // Release ends the row-drag selection; other events record the y that logicUpdate selects
        // under.
        if (type == 1) {
            this.itemSelectorScrolling = false;
            this.itemSelectorScrollingY = -1;
        } else {
            this.itemSelectorScrollingY = y;
        }
        if (this.mScreenType != 101) {
            // Dragging moves the content with the finger by the change since the previous event,
            // clamped to the scrollable range.
            if ((scroll) && (this.mScrollingAreaHeight > this.mItemAreaHeight)) {
                if (type == 2) {
                    this.mVerticalScrollingOffset += this.mLastPointerY - y;
                    this.mVerticalScrollingOffset = Math.max(this.mVerticalScrollingOffset, 0);
                    this.mVerticalScrollingOffset = Math.min(this.mVerticalScrollingOffset, this.mScrollingAreaHeight - this.mItemAreaHeight);
                }
            }
            // Recorded on every event, so the first drag step measures from the press.
            this.mLastPointerY = y;
        }
        // A combiner handles its side arrows and swipes, then forwards the event to the selected
        // sub menu in screen coordinates and stops.
        if (this.mScreenType == 3) {
            int selectedAtPress = this.mSelectedIndex;

            if (this.mHasSeveralSubMenus) {
                if (type == 0) {
                    this.mSubPointerX = x;

                    if (selectedAtPress != -1) {
                        // The arrow hit boxes are built from the same sizes and 10 and 15 px
                        // nudges that drawSubMenus uses.
                        int leftArrowCenter = this.mItemAreaX - smScrollArrowLeftSpace + (smScrollArrowLeftSpace >> 1) + 10;
                        int rightArrowCenter = this.mItemAreaX + this.mItemAreaWidth + smScrollArrowRightSpace - (smScrollArrowLeftSpace >> 1) - 15;
                        int arrowY = this.mItemAreaY + (this.mItemAreaHeight >> 1);
                        leftArrowCenter -= (smScrollArrowLeftAnimations.getWidth() >> 1);
                        arrowY -= (smScrollArrowLeftAnimations.getHeight() >> 1);
                        int leftArrowW = smScrollArrowLeftAnimations.getWidth();
                        int leftArrowH = smScrollArrowLeftAnimations.getHeight();
                        rightArrowCenter -= (smScrollArrowRightAnimations.getWidth() >> 1);
                        int rightArrowW = smScrollArrowRightAnimations.getWidth();
                        int rightArrowH = smScrollArrowRightAnimations.getHeight();
                        int nextSelected;
                        if ((x >= leftArrowCenter + 0) && (x < leftArrowCenter + leftArrowW + 0) && (y >= arrowY + 0) && (y < arrowY + leftArrowH + 0)) {
                            this.mOldSelectedIndex = this.mSelectedIndex;

                            nextSelected = getPreviousSelectableItemIndex(this.mSelectedIndex);
                            if (nextSelected != -1) {
                                setSelectedItem(nextSelected);
                                selectionChanged();
                            }
                            smScrollArrowLeftAnimations.setAnimation(1, 1, true);
                        } else if ((x >= rightArrowCenter + 0) && (x < rightArrowCenter + rightArrowW + 0) && (y >= arrowY + 0) && (y < arrowY + rightArrowH + 0)) {
                            this.mOldSelectedIndex = this.mSelectedIndex;

                            nextSelected = getNextSelectableItemIndex(this.mSelectedIndex);
                            if (nextSelected != -1) {
                                setSelectedItem(nextSelected);
                                selectionChanged();
                            }
                            smScrollArrowRightAnimations.setAnimation(1, 1, true);
                        }
                    }
                } else if (type == 1) {
                    // A release more than 100 px right of the press selects the previous sub menu,
                    // more than 100 px left the next.
                    int horizontalDrag = x - this.mSubPointerX;
                    int nextSelected;
                    if (horizontalDrag > 100) {
                        this.mOldSelectedIndex = this.mSelectedIndex;

                        nextSelected = getPreviousSelectableItemIndex(this.mSelectedIndex);
                        if (nextSelected != -1) {
                            setSelectedItem(nextSelected);
                            selectionChanged();
                        }
                    } else if (horizontalDrag < -100) {
                        this.mOldSelectedIndex = this.mSelectedIndex;

                        nextSelected = getNextSelectableItemIndex(this.mSelectedIndex);
                        if (nextSelected != -1) {
                            setSelectedItem(nextSelected);
                            selectionChanged();
                        }
                    }
                }
            }
            if (this.mSelectedIndex != -1) {
                MenuObject subMenu = this.mSubMenus[this.mSelectedIndex];
                subMenu.pointerEventOccurred(this.mLastDrawX + x, this.mLastDrawY + y, type);

                return;
            }
        }
        // Presses and releases are ignored here while BuyStore.mBuyStoreDisplayable is set.
        if ((!BuyStore.mBuyStoreDisplayable) && (type == 0)) {
            if ((this.mScreenType != 101) && (this.mScrollingAreaHeight > this.mItemAreaHeight)) {
                // Generous hit box around the up arrow: with a 20 px arrow it reaches 55 px either
                // side and from 55 px above to 35 px below its position.
                if ((x >= this.mScrollArrowX - (mScrollUpAnimations.getWidth() << 1) - 15) && (x <= this.mScrollArrowX + (mScrollUpAnimations.getWidth() << 1) + 15) && (y >= this.mScrollArrowUpY - (mScrollUpAnimations.getHeight() << 1) - 15) && (y <= this.mScrollArrowUpY + mScrollUpAnimations.getHeight() + 15)) {

                    // Lists step back one slot, but only while the up arrow is showing.
                    if (this.mScreenType == 0) {
                        this.mOldSelectedIndex = this.mSelectedIndex;

                        int nextSelected = getPreviousSelectableItemIndex(this.mSelectedIndex);
                        if (nextSelected != -1) {
                            if (drawScrollUpArrow()) {
                                setSelectedItem(nextSelected);
                                mScrollUpAnimations.setAnimation(1, 1, true);
                            }
                            selectionChanged();
                        }
                    } else {
                        // Other screens scroll until the release clears mScrollingEvent; state 1
                        // makes a key release also stop it at once.
                        this.mScrollingEvent = 2;
                        this.mEnsureScrollOnce = 1;
                    }
                    return;
                }
                // The down arrow box mirrors it: two heights plus 15 px below, one height plus 15
                // px above.
                if ((x >= this.mScrollArrowX - (mScrollDownAnimations.getWidth() << 1) - 15) && (x < this.mScrollArrowX + (mScrollDownAnimations.getWidth() << 1) + 15) && (y >= this.mScrollArrowDownY - mScrollDownAnimations.getHeight() - 15) && (y < this.mScrollArrowDownY + (mScrollDownAnimations.getHeight() << 1) + 15)) {

                    if (this.mScreenType == 0) {
                        this.mOldSelectedIndex = this.mSelectedIndex;

                        int nextSelected = getNextSelectableItemIndex(this.mSelectedIndex);
                        if (nextSelected != -1) {
                            if (drawScrollDownArrow()) {
                                setSelectedItem(nextSelected);
                                mScrollDownAnimations.setAnimation(1, 1, true);
                            }
                            selectionChanged();
                        }
                    } else {
                        this.mScrollingEvent = 1;
                        this.mEnsureScrollOnce = 1;
                    }
                    return;
                }
            }
            // A press on the whole rows shown selects the row under it and starts drag selection;
            // an unlocked plain item or switch is marked for activation on release, and a switch
            // advances right away.
            if (this.mScreenType == 0) {
                int itemAreaH = this.mSelectionItemsPerScreen * this.mSelectionItemHeight;

                if ((x >= this.mItemAreaX) && (x < this.mItemAreaX + this.mItemAreaWidth) && (y >= this.mItemAreaY) && (y < this.mItemAreaY + itemAreaH)) {
                    if (type == 0) {
                        this.itemSelectorScrolling = true;
                    }
                    for (int i = 0; i < this.mMaxItemCount; i++) {
                        int itemY = this.mItemAreaY + this.mItemBounds[(i * 4 + 1)] - this.mVerticalScrollingOffset;
                        int itemH = this.mItemBounds[(i * 4 + 3)];
                        if ((y < itemY) || (y >= itemY + itemH)) {
                            continue;
                        }
                        setSelectedItem(i);
                        selectionChanged();

                        setInputEditingMode(false);

                        if (this.mItemStates[this.mSelectedIndex] != 1) {
                            if (this.mItemTypes[i] == 0) {
                                this.menuItemSelected = true;
                                mPlayMenuSelectionbar_highlight.setAnimationFrame(0);
                            } else if (this.mItemTypes[i] == 5) {
                                this.mSettingItemValues[i] = ((this.mSettingItemValues[i] + 1) % this.mSettingItemValueCounts[i]);
                                this.menuItemSelected = true;
                            }
                        }
                        break;
                    }
                }
            }
        } else if ((!BuyStore.mBuyStoreDisplayable) && (type == 1)) {
            // Release stops any arrow scrolling; on lists, releasing over a row selects it and, if
            // a press marked an item, queues that row's event, so the row under the release counts
            // even if it differs from the pressed one.
            this.mScrollingEvent = 0;
            if (this.mScreenType == 0) {
                int itemAreaH = this.mSelectionItemsPerScreen * this.mSelectionItemHeight;

                if ((x >= this.mItemAreaX) && (x < this.mItemAreaX + this.mItemAreaWidth) && (y >= this.mItemAreaY) && (y < this.mItemAreaY + itemAreaH)) {
                    for (int i = 0; i < this.mMaxItemCount; i++) {
                        int itemY = this.mItemAreaY + this.mItemBounds[(i * 4 + 1)] - this.mVerticalScrollingOffset;
                        int itemH = this.mItemBounds[(i * 4 + 3)];
                        if ((y < itemY) || (y >= itemY + itemH)) {
                            continue;
                        }
                        setSelectedItem(i);

                        selectionChanged();

                        setInputEditingMode(false);
                        if ((this.mItemStates[this.mSelectedIndex] != 1) && (this.menuItemSelected)) {
                            this.mNewMenuEventAvailable = true;
                            this.mLastMenuEvent[0] = 1;
                            this.mLastMenuEvent[1] = this.mItemEvents[i];

                            this.menuItemSelected = false;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the menu last updated, see smMenuObject, or null before any update.
     */
    public static MenuObject getMenuObjectInstance() {
        return smMenuObject;
    }

    /**
     * Selects modeMenuIndex and queues its event like a pointer release, but only when
     * menuItemSelected was already set and the item is unlocked.
     */
    public void startMode(int modeMenuIndex) {
        setSelectedItem(modeMenuIndex);
        selectionChanged();

        setInputEditingMode(false);

        if ((this.mItemStates[this.mSelectedIndex] != 1) && (this.menuItemSelected)) {
            this.mNewMenuEventAvailable = true;
            this.mLastMenuEvent[0] = 1;
            this.mLastMenuEvent[1] = this.mItemEvents[modeMenuIndex];

            this.menuItemSelected = false;
        }
    }

    /**
     * Selects index, or the next selectable slot after it, and for scrolling lists moves the
     * offset so the selection sits near the middle of the shown rows; a screen whose content fits
     * scrolls back to 0. Nothing changes when no slot is selectable.
     */
    @Override
    public void setSelectedItem(int index) {
        // Starting the search at index - 1 checks index itself first.
        this.mSelectedIndex = getNextSelectableItemIndex(index - 1);
        if (this.mSelectedIndex != -1) {
            this.mSelectedItemUpdateTimer = 0;
            this.mSelectedItemScrollingOffset = 0;
            this.mSelectedItemScrollingDirection = 0;

            if ((this.mScrollingAreaHeight > this.mItemAreaHeight) && (this.mScreenType != 101)) {
                int firstVisibleRow = this.mVerticalScrollingOffset / this.mSelectionItemHeight;

                int scrollableRowCount = this.mScrollingAreaHeight / this.mSelectionItemHeight;

                int selectedItemY = this.mItemBounds[(this.mSelectedIndex * 4 + 1)];
                int selectedRow = selectedItemY / this.mSelectionItemHeight;

                // Keep the selected item roughly in the middle of the visible rows.
                firstVisibleRow = Math.max(firstVisibleRow, selectedRow - (this.mSelectionItemsPerScreen >> 1));

                // With 4 rows shown, the first row is kept between selected - 2 and selected - 1,
                // and a first row already in that range stays, so stepping by one often leaves the
                // offset alone.
                firstVisibleRow = Math.min(firstVisibleRow, selectedRow - (this.mSelectionItemsPerScreen - 1 >> 1));

                // Clamped to the content: 10 rows, 4 shown and slot 9 selected give the range 7 to
                // 8, cut down to 6.
                firstVisibleRow = Math.max(firstVisibleRow, 0);
                firstVisibleRow = Math.min(firstVisibleRow, scrollableRowCount - this.mSelectionItemsPerScreen);

                this.mVerticalScrollingOffset = (firstVisibleRow * this.mSelectionItemHeight);
            } else {
                this.mVerticalScrollingOffset = 0;
            }
            this.mSelectedItemScrollingDirection = 0;
            this.mSelectedItemScrollingOffset = 0;
        }
    }

    @Override
    public int getSelectedItem() {
        return this.mSelectedIndex;
    }

    /**
     * State 1 locks the slot; the selectable-slot searches still land on it, but activation and
     * switch changes are refused.
     */
    public void setSelectionItemState(int index, int state) {
        this.mItemStates[index] = state;
    }

    public int getSelectionItemState(int index) {
        return this.mItemStates[index];
    }

    /**
     * Sets a switch value directly; it must stay below that switch's value count for drawSwitch to
     * find the entry.
     */
    public void setItemIntValue(int index, int intValue) {
        this.mSettingItemValues[index] = intValue;
    }

    @Override
    public int getItemIntValue(int index) {
        return this.mSettingItemValues[index];
    }

    @Override
    public String getItemStringValue(int index) {
        return null;
    }

    /**
     * Recomputes the item layout at the current size; every game state takes the same path.
     */
    public void reinitCurrentScreenForAds() {
        switch (Game.mCurrentState) {
            default:
                calculateItemLayout(false);
                break;
        }
    }

    /**
     * Fills bands of slideHeight rows whose colour runs linearly from color0 on the first row to
     * color1 on the last; equal colours give one plain fill.
     */
    public static void drawGradientRect(Graphics g, int x, int y, int width, int height, int color0, int color1, int slideHeight) {
        int currentSlideHeight;
        if (color0 != color1) {
            int startRed = (color0 & 0xFF0000) >> 16;

            int startGreen = (color0 & 0xFF00) >> 8;

            int startBlue = color0 & 0xFF;

            int redSlide = ((color1 & 0xFF0000) >> 16) - startRed;

            int greenSlide = ((color1 & 0xFF00) >> 8) - startGreen;

            int blueSlide = (color1 & 0xFF) - startBlue;

            for (int yOffset = 0; yOffset < height; yOffset += slideHeight) {
                currentSlideHeight = yOffset + slideHeight > height ? height - yOffset : slideHeight;

                // Height 5, band 2 and red from 0 to 100 give bands at y 0, 2 and 4 with red 0, 50
                // and 100, the last band one row tall.
                g.setColor(yOffset * redSlide / (height - 1) + startRed, yOffset * greenSlide / (height - 1) + startGreen, yOffset * blueSlide / (height - 1) + startBlue);

                g.fillRect(x, y + yOffset, width, currentSlideHeight);
            }
        } else {
            g.setColor(color0);
            g.fillRect(x, y, width, height);
        }
    }

    /**
     * Public wrapper: the font reaches the private splitString through smSplitStringFont, which
     * that method clears after use.
     */
    public static String[] splitString(String stringToSplit, ImageFont imageFont, int maxwidth) {
        smSplitStringFont = imageFont;

        return splitString(stringToSplit, maxwidth, 0, 0);
    }

    /**
     * Sizes the title bar: icon area, height, text area and alignment offset mTitleBarX. When
     * skipCalculatins is false the raw title text is consumed into mTitleBarText.
     */
    private void calculateTitleBarLayout(boolean skipCalculatins) {
        int maxTitleBarTextWidth;
        if (this.mHasTitleBar) {
            int titleBarWidth = 0;
            int titleBarHeight = 0;
            // An icon takes 10 px margins on both sides; a sprite overrides an image.
            if (this.mTitleBarImage != null) {
                titleBarWidth = 10 + this.mTitleBarImage.getWidth() + 10;
                titleBarHeight = this.mTitleBarImage.getHeight();
            }
            if (this.mTitleBarSprite != null) {
                titleBarWidth = 10 + this.mTitleBarSprite.getWidth() + 10;
                titleBarHeight = this.mTitleBarSprite.getHeight();
            }
            this.mTitleBarImageAreaWidth = titleBarWidth;
            // Height is the taller of font and icon plus 4 px and
            // Game.MENU_TITLEBAR_HEIGHT_OFFSET.
            this.mTitleBarHeight = Math.max(this.mTitleBarFontHeight, titleBarHeight) + 4 + Game.MENU_TITLEBAR_HEIGHT_OFFSET;


            // A title on top may use the whole screen width, otherwise the menu width.
            int maxTitleBarWidth = this.mTitleBarsOnTop ? this.mScreenMaxWidth : this.mWidth;
            maxTitleBarTextWidth = maxTitleBarWidth - 10 - 10 - titleBarWidth;
            if (this.mTitleBarSourceText != null) {
                this.mTitleBarText = new String[]{
                    this.mTitleBarSourceText
                };
            }

            int textWidth = 0;
            boolean placeForTextToBeDrawn = false;
            if (this.mTitleBarText != null) {
                for (int i = 0; i < this.mTitleBarText.length; i++) {
                    textWidth = Math.max(textWidth, mTitleBarFont.stringWidth(this.mTitleBarText[i]));
                }
                placeForTextToBeDrawn = true;
                // Only a real layout drops the raw text; later layouts keep the one-line array.
                if (!skipCalculatins) {
                    this.mTitleBarSourceText = null;
                }
            }

            if (placeForTextToBeDrawn) {
                // Text is capped to the room left: on a 480 px bar with no icon, 200 px of text
                // gives a 220 px area that centring puts at x 130, while 600 px of text is capped
                // to a 480 px area at x 0.
                this.mTitleBarTextAreaWidth = (10 + Math.min(textWidth, maxTitleBarWidth - titleBarWidth - 10 - 10) + 10);

                titleBarWidth += this.mTitleBarTextAreaWidth;
            } else {
                this.mTitleBarTextAreaWidth = 0;
            }
            this.mTitleBarX = 0;
            // Bit 1 centres the bar and bit 4 aligns it right; otherwise it stays at 0.
            if ((this.mTitleBarAlignment & 0x1) != 0) {
                this.mTitleBarX = (maxTitleBarWidth - titleBarWidth >> 1);
            } else if ((this.mTitleBarAlignment & 0x4) != 0) {
                this.mTitleBarX = (maxTitleBarWidth - titleBarWidth);
            }
        } else {
            // Without a title bar, items start at the screen margin.
            this.mTitleBarHeight = 0;
        }
    }

    /**
     * Places the item area and fills mItemBounds. Lists and text screens first try the full
     * height; when content is taller, or when mLooseItemAreaAlignment holds and at least three
     * rows fit the shortened height, a second pass reserves arrow space and sets the arrow
     * positions. A combiner sizes its sub menus instead.
     */
    private void calculateItemLayout(boolean skipCalculations) {
        boolean hasSettingsItems = false;
        boolean hasTableItems = false;

        int biggestIconWidth = 0;
        int biggestIconHeight = 0;

        // Items start under the title bar, with an extra margin when the title sits on top of the
        // screen.
        int yStart = this.mHasTitleBar ? this.mTitleBarHeight : this.mScreenYMargin;

        if ((this.mHasTitleBar) && (this.mTitleBarsOnTop)) {
            yStart += this.mScreenYMargin;
        }

        this.mItemAreaY = yStart;

        // normalHeight fills the menu and shortHeight leaves arrow space: mHeight 700, item area y
        // 60, margin 10, bounds ending at 800 with a 20 px soft key area and 16 px arrows give 630
        // and 598.
        int maxHeight = this.mScreenMinY + this.mScreenMaxHeight - this.mScreenSoftkeyAreaHeight;
        int menuHeight = this.mHeight;
        int normalHeight = Math.min(menuHeight - this.mItemAreaY - this.mScreenYMargin, maxHeight - this.mItemAreaY);
        int shortHeight = Math.min(menuHeight - this.mScreenYMargin - smScrollArrowDownSpace, maxHeight) - this.mItemAreaY - smScrollArrowUpSpace;

        int i = 0;
        switch (this.mScreenType) {
            case 0:
                for (i = 0; i < this.mMaxItemCount; i++) {
                    int itemXMargin = getItemXMargin(i);
                    Image[] icons = this.mItemIcons[i];
                    if (icons != null) {
                        for (int j = 0; j < icons.length; j++) {
                            if (icons[j] != null) {
                                // Lists size every row for the largest icon of any state: icon
                                // width plus both margins, and icon height plus 24 px.
                                biggestIconWidth = Math.max(biggestIconWidth, icons[j].getWidth() + (itemXMargin << 1));

                                biggestIconHeight = Math.max(biggestIconHeight, icons[j].getHeight() + 4 + 20);
                            }
                        }
                    }
                    SpriteObject sprite = this.mItemSprites[i];
                    if (sprite != null) {
                        for (int j = 0; j < sprite.getAnimationCount(); j++) {
                            // Every animation is selected in turn so its frame size counts.
                            sprite.setAnimation(j, -2, true);

                            biggestIconWidth = Math.max(biggestIconWidth, sprite.getWidth() + (itemXMargin << 1));

                            biggestIconHeight = Math.max(biggestIconHeight, sprite.getHeight() + 4 + 20);
                        }
                    }
                    // Switch values may have their own icons, which can also make rows taller.
                    hasSettingsItems = (hasSettingsItems) || (this.mItemTypes[i] == 5);

                    if (this.mItemTypes[i] == 5) {
                        icons = this.mSwitchItemIcons[i];
                        if (icons != null) {
                            for (int j = 0; j < icons.length; j++) {
                                if (icons[j] != null) {
                                    biggestIconHeight = Math.max(biggestIconHeight, icons[j].getHeight() + 4 + 20);
                                }
                            }

                        }
                        sprite = this.mSwitchItemSprites[i];
                        if (sprite != null) {
                            for (int j = 0; j < sprite.getAnimationCount(); j++) {
                                sprite.setAnimation(j, -2, true);

                                biggestIconHeight = Math.max(biggestIconHeight, sprite.getHeight() + 4 + 20);
                            }
                        }
                    }
                }
                break;
            // Text screens only need to know whether table items exist.
            case 1:
                for (i = 0; i < this.mMaxItemCount; i++) {
                    hasTableItems = (hasTableItems) || (this.mItemTypes[i] == 6);
                }
                break;
        }

        // Fresh arrays on every layout; boxes start at x 0, which is left alignment.
        this.mItemBounds = new int[this.mMaxItemCount * 4];
        this.mItemImageAreaWidths = new int[this.mMaxItemCount];
        this.mItemTextAreaWidths = new int[this.mMaxItemCount];

        if (this.mScreenType == 1) {
            this.mItemCornerRows = new int[this.mMaxItemCount];
        }

        // When present, the setting and table measurement arrays are reallocated, dropping earlier
        // values for all slots.
        if (hasSettingsItems) {
            this.mSettingItemImageAreaWidths = new int[this.mMaxItemCount];
            this.mSettingItemTextAreaWidths = new int[this.mMaxItemCount];
        }
        if (hasTableItems) {
            this.mTableItemColumnWidths = new int[this.mMaxItemCount][];
            this.mTableItemRowHeights = new int[this.mMaxItemCount][];
            this.mTableItemTexts = new String[this.mMaxItemCount][][];
        }

        switch (this.mScreenType) {
            case 0:
                // The common row height: a 40 px icon (64 with padding) and a 30 px font give
                // max(64, 34) + 20 = 84; per-item fonts can raise it.
                this.mSelectionItemHeight = (Math.max(biggestIconHeight, this.mSelectionFontHeight + 4) + 20);

                if (this.mItemFont != null) {
                    for (i = 0; i < this.mMaxItemCount; i++) {
                        if (this.mItemFont[i] != null) {
                            this.mSelectionItemHeight = Math.max(this.mSelectionItemHeight, this.mItemFont[i].getHeight() + 4 + 20);
                        }
                    }
                }
                break;
            // A combiner gives each sub menu the area under the title bar less the soft key area,
            // or plus half of it in Game.mCurrentState 2, and lays it out; a sizing request
            // changes nothing.
            case 3:
                if (skipCalculations) {
                    return;
                }
                this.mItemAreaY = this.mTitleBarHeight;
                this.mItemAreaHeight = (this.mHeight - this.mTitleBarHeight);

                int submenuX = 0;
                int submenuY = this.mItemAreaY;
                int submenuWidth = this.mWidth;
                int submenuHeight;
                if (Game.mCurrentState == 2) {
                    submenuHeight = this.mItemAreaHeight + Toolkit.getSoftKeyAreaHeight() / 2;
                } else {
                    submenuHeight = this.mItemAreaHeight - Toolkit.getSoftKeyAreaHeight();
                }
                if (this.mEnableBorders) {
                    submenuX += 4;
                    submenuY += 4;
                }
                for (i = 0; i < this.mMaxItemCount; i++) {
                    MenuObject subMenu = this.mSubMenus[i];
                    if (subMenu == null) {
                        continue;
                    }
                    // Each sub menu is bounded by this screen area and laid out at the combiner's
                    // item area width.
                    subMenu.setScreenBounds(submenuX, submenuY, submenuWidth, submenuHeight, this.mScreenSoftkeyAreaHeight);

                    subMenu.setSize(this.mItemAreaWidth, submenuHeight);
                }
                return;
        }

        calculateItemSizes(biggestIconWidth, biggestIconHeight, skipCalculations);

        // Bit 1 centres a box in the area and bit 4 pushes it right: a 300 px item in 452 px
        // starts at 76 when centred.
        for (i = 0; i < this.mMaxItemCount; i++) {
            if ((getItemAlignment(i) & 0x1) != 0) {
                this.mItemBounds[(i * 4 + 0)] = (this.mItemAreaWidth - this.mItemBounds[(i * 4 + 2)] >> 1);
            } else if ((getItemAlignment(i) & 0x4) != 0) {
                this.mItemBounds[(i * 4 + 0)] = (this.mItemAreaWidth - this.mItemBounds[(i * 4 + 2)]);
            }
        }
        // A second pass reserves space for the scroll arrows when the items do not fit.
        boolean recalculate = false;
        do {
            // Second pass: the area moves down by the up arrow space and shrinks to shortHeight;
            // the up arrow is centred in its space and the down arrow sits 15 px below the centre
            // of its space under the area.
            if (recalculate) {
                this.mItemAreaY = (yStart + smScrollArrowUpSpace);
                this.mItemAreaHeight = shortHeight;

                this.mScrollArrowX = (this.mWidth >> 1);
                this.mScrollArrowUpY = (this.mItemAreaY - smScrollArrowUpSpace + (smScrollArrowUpSpace >> 1));

                this.mScrollArrowDownY = (this.mItemAreaY + this.mItemAreaHeight + (smScrollArrowDownSpace >> 1) + 15);
            } else {
                // The first pass uses the full height.
                this.mItemAreaHeight = normalHeight;
            }
            // Text screens inset the area by 2 px at top and bottom.
            if (this.mScreenType == 1) {
                this.mItemAreaY += 2;
                this.mItemAreaHeight -= 4;
                if (!skipCalculations) {
                    // The loop ends true as soon as any slot has wrapped lines.
                    boolean lineItemsOnly = false;
                    for (i = this.mMaxItemCount; --i >= 0;) {
                        if ((lineItemsOnly) || (this.mItemTexts[i] != null)) {
                            lineItemsOnly = true;
                        } else {
                            lineItemsOnly = false;
                        }
                    }
                    if (lineItemsOnly) {
                        int itemH = this.mTextFontHeight + 1;

                        // Half the leftover moves to the top and the height becomes whole lines
                        // plus 25 px: 310 px with 20 px lines gives y + 5 and 325 px.
                        this.mItemAreaY += (this.mItemAreaHeight % itemH >> 1);
                        this.mItemAreaHeight = (this.mItemAreaHeight / itemH * itemH + 25);
                    }
                }
            }
            // Boxes are stacked from y 0; text screens round each running offset up to a whole
            // line, so heights 45 and 30 with 20 px lines put the boxes at y 0 and 60.
            int yOffset = 0;
            for (i = 0; i < this.mMaxItemCount; i++) {
                this.mItemBounds[(i * 4 + 1)] = yOffset;

                yOffset += this.mItemBounds[(i * 4 + 3)];

                if ((this.mScreenType == 1) && (yOffset != 0)) {
                    yOffset = (yOffset - 1) / (this.mTextFontHeight + 1) + 1;
                    yOffset *= (this.mTextFontHeight + 1);
                }
            }
            // Content height is the bottom of the last slot's box.
            if (this.mMaxItemCount > 0) {
                this.mScrollingAreaHeight = (this.mItemBounds[((this.mMaxItemCount - 1) * 4 + 1)] + this.mItemBounds[((this.mMaxItemCount - 1) * 4 + 3)]);
            }
            // After the second pass the loop stops; the first pass asks for a second one when
            // content overflows, or under loose alignment when shortHeight still holds at least
            // three rows or lines.
            if (recalculate) {
                recalculate = false;
            } else if (this.mScrollingAreaHeight > this.mItemAreaHeight) {
                recalculate = true;
            } else if (this.mLooseItemAreaAlignment) {
                if ((this.mScreenType == 0) && (shortHeight / this.mSelectionItemHeight >= 3)) {
                    recalculate = true;
                } else if ((this.mScreenType == 1) && (shortHeight / (this.mTextFontHeight + 1) >= 3)) {
                    recalculate = true;
                }
            }
        } while (recalculate);
    }

    /**
     * The slot's own font if set, else the menu text font.
     */
    private ImageFont getMenuItemFont(int index) {
        return (this.mItemFont != null) && (this.mItemFont[index] != null) ? this.mItemFont[index] : this.mTextFont;
    }

    public void setMenuItemFont(int index, ImageFont font) {
        if (this.mItemFont == null) {
            this.mItemFont = new ImageFont[this.mMaxItemCount];
        }
        this.mItemFont[index] = font;
    }

    private void calculateItemSizes(int biggestIconWidth, int biggestIconHeight, boolean skipCalculations) {
        String sourceText;
        String[] texts;

        for (int i = 0; i < this.mMaxItemCount; i++) {
            ImageFont selectionFont = getMenuItemFont(i);
            int selectionFontHeight = selectionFont.getHeight();
            int itemXMargin = getItemXMargin(i);
            if (this.mItemTypes[i] == 6) {
                calculateTableItemLayout(i, skipCalculations);
            } else {
                int iconWidth = 0;
                int iconHeight = 0;
                if (this.mScreenType != 0) {
                    if (this.mItemIcons[i] != null) {
                        iconWidth = this.mItemIcons[i][0].getWidth() + (itemXMargin << 1);

                        iconHeight = this.mItemIcons[i][0].getHeight();
                    } else if (this.mItemSprites[i] != null) {
                        iconWidth = this.mItemSprites[i].getWidth() + (itemXMargin << 1);

                        iconHeight = this.mItemSprites[i].getHeight();
                    }
                } else {
                    iconWidth = biggestIconWidth;
                    iconHeight = biggestIconHeight;
                }
                this.mItemImageAreaWidths[i] = iconWidth;

                int itemWidth = 0;
                int itemHeight = iconHeight;
                if (this.mItemTypes[i] == 5) {
                    int switchAreaWidth = 0;
                    Image[] icons = this.mSwitchItemIcons[i];
                    if (icons != null) {
                        for (int j = 0; j < icons.length; j++) {
                            if (icons[j] != null) {
                                switchAreaWidth = Math.max(switchAreaWidth, icons[j].getWidth() + (itemXMargin << 1));
                            }
                        }
                    }
                    SpriteObject sprite = this.mSwitchItemSprites[i];
                    if (sprite != null) {
                        for (int j = 0; j < sprite.getAnimationCount(); j++) {
                            sprite.setAnimation(j, -2, true);

                            switchAreaWidth = Math.max(switchAreaWidth, sprite.getWidth() + (itemXMargin << 1));
                        }
                    }
                    this.mSettingItemImageAreaWidths[i] = switchAreaWidth;

                    int switchTextWidth = 0;
                    if (this.mSwitchItemTexts[i] != null) {
                        for (int j = 0; j < this.mSwitchItemTexts[i].length; j++) {
                            String text = this.mSwitchItemTexts[i][j];
                            if (text != null) {
                                switchTextWidth = Math.max(switchTextWidth, selectionFont.stringWidth(text));
                            }
                        }
                        switchTextWidth += (itemXMargin << 1);
                    }
                    this.mSettingItemTextAreaWidths[i] = switchTextWidth;

                    itemWidth += switchAreaWidth + switchTextWidth;
                }
                // Text lines next to the icon (the corner rows) are shortened by the icon width.
                int cornerWidth = 0;
                int cornerRows = 0;
                if (this.mScreenType == 1) {
                    if (this.mItemIcons[i] != null) {
                        cornerWidth = this.mItemIcons[i][0].getWidth() + (itemXMargin << 1);

                        int iconH = this.mItemIcons[i][0].getHeight();

                        iconH--;
                        iconH /= (this.mTextFontHeight + 1);
                        iconH++;

                        cornerRows = iconH;
                    } else if (this.mItemSprites[i] != null) {
                        cornerWidth = this.mItemSprites[i].getWidth() + (itemXMargin << 1);

                        int iconH = this.mItemSprites[i].getHeight();

                        iconH--;
                        iconH /= (this.mTextFontHeight + 1);
                        iconH++;

                        cornerRows = iconH;
                    }
                    this.mItemCornerRows[i] = cornerRows;
                } else if (this.mScreenType == 0) {
                    itemWidth += iconWidth;
                }
                sourceText = this.mItemSourceTexts[i];
                texts = this.mItemTexts[i];
                if (sourceText != null) {
                    if ((this.mScreenType == 0) || (this.mScreenType == 101)) {
                        texts = new String[]{
                            sourceText
                        };
                    } else {
                        smSplitStringFont = this.mScreenType == 0 ? selectionFont : this.mTextFont;
                        int maxWidth = this.mItemAreaWidth - (itemXMargin << 1) - itemWidth;
                        texts = splitString(sourceText, maxWidth, cornerWidth, cornerRows);
                    }
                }
                if (texts != null) {
                    ImageFont font = this.mTextFont;
                    if (this.mScreenType == 0) {
                        font = selectionFont;
                    }
                    int textW = 0;

                    for (int j = 0; j < texts.length; j++) {
                        String itemText = texts[j];
                        int lineWidth = font.stringWidth(itemText);
                        if (j < cornerRows) {
                            lineWidth += cornerWidth;
                        }
                        textW = Math.max(textW, lineWidth);
                    }
                    textW = Math.min(textW, this.mItemAreaWidth - itemWidth - (itemXMargin << 1));

                    this.mItemTextAreaWidths[i] = ((itemXMargin << 1) + textW);

                    itemWidth += this.mItemTextAreaWidths[i];

                    int textH = 0;
                    if (this.mScreenType != 0) {
                        textH = this.mTextFontHeight * texts.length + 1 * texts.length;
                    } else {
                        textH = selectionFontHeight + 4;
                    }
                    itemHeight = Math.max(itemHeight, textH);
                    if (!skipCalculations) {
                        this.mItemSourceTexts[i] = null;
                    }
                    this.mItemTexts[i] = texts;
                } else if ((this.mItemIcons[i] == null) && (this.mItemSprites[i] == null)) {
                    itemHeight = 0;
                }
                if ((this.mScreenType == 1) && (texts == null)) {
                    itemWidth += iconWidth;
                }
                if ((!skipCalculations) && (this.mItemTypes[i] == 5)) {
                    itemWidth = this.mItemAreaWidth;
                }
                if ((this.mScreenType == 0) && (itemHeight > 0)) {
                    itemHeight = this.mSelectionItemHeight;
                }
                this.mItemBounds[(i * 4 + 2)] = itemWidth;

                this.mItemBounds[(i * 4 + 3)] = itemHeight;
            }
        }
    }

    private void calculateTableItemLayout(int index, boolean skipCalculations) {
        int itemXMargin = getItemXMargin(index);
        int itemW = this.mItemAreaWidth - (itemXMargin << 1);

        int itemH = 0;
        int[] columnWeights = this.mTableItemColumnWeights[index];
        int columnCount = columnWeights.length;
        int cellCount = 0;
        if (this.mTableItemSourceTexts[index] != null) {
            cellCount = this.mTableItemSourceTexts[index].length;
        } else if (this.mTableItemIcons[index] != null) {
            cellCount = this.mTableItemIcons[index].length;
        } else if (this.mTableItemSprites[index] != null) {
            cellCount = this.mTableItemSprites[index].length;
        }
        int rowCount = cellCount / columnCount;

        int[] columnWidths = new int[columnCount];
        int[] rowHeights = new int[rowCount];
        String[][] texts = new String[cellCount][];

        this.mTableItemColumnWidths[index] = columnWidths;
        this.mTableItemRowHeights[index] = rowHeights;

        this.mTableItemTexts[index] = texts;

        // Compact columns take the width of their widest cell, the rest is shared by weight.
        int itemWRest = itemW;
        for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
            if (columnWeights[columnIndex] == -1) {
                int columnW = 0;
                for (int textsIndex = columnIndex; textsIndex < cellCount; textsIndex += columnCount) {
                    if ((this.mTableItemSourceTexts[index] != null) && (this.mTableItemSourceTexts[index][textsIndex] != null)) {
                        String text = this.mTableItemSourceTexts[index][textsIndex];
                        columnW = Math.max(columnW, this.mTextFont.stringWidth(text));

                        texts[textsIndex] = new String[]{
                            text
                        };
                    }
                    if ((this.mTableItemIcons[index] != null) && (this.mTableItemIcons[index][textsIndex] != null)) {
                        Image icon = this.mTableItemIcons[index][textsIndex];

                        columnW = Math.max(columnW, icon.getWidth());
                    }
                    if ((this.mTableItemSprites[index] != null) && (this.mTableItemSprites[index][textsIndex] != null)) {
                        SpriteObject sprite = this.mTableItemSprites[index][textsIndex];

                        columnW = Math.max(columnW, sprite.getWidth());
                    }
                }
                columnW += 12;

                columnWidths[columnIndex] = columnW;

                itemWRest -= columnW;
            }
        }
        for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
            if (columnWeights[columnIndex] != -1) {
                columnWidths[columnIndex] = (columnWeights[columnIndex] * itemWRest / 100);
            }
        }
        itemWRest = itemW;
        for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
            itemWRest -= columnWidths[columnIndex];
        }
        columnWidths[(columnCount - 1)] += itemWRest;

        int sourceTextsIndex = 0;
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            int rowH = 0;
            for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
                if (columnWeights[columnIndex] != -1) {
                    int availableWidth = columnWidths[columnIndex] - 12;
                    if ((this.mTableItemSourceTexts[index] != null) && (this.mTableItemSourceTexts[index][sourceTextsIndex] != null)) {
                        this.mTableItemTexts[index][sourceTextsIndex] = splitString(this.mTableItemSourceTexts[index][sourceTextsIndex], this.mTextFont, availableWidth);
                    }
                }
                if ((this.mTableItemSprites[index] != null) && (this.mTableItemSprites[index][sourceTextsIndex] != null)) {
                    SpriteObject sprite = this.mTableItemSprites[index][sourceTextsIndex];

                    rowH = Math.max(rowH, sprite.getHeight());
                } else if ((this.mTableItemIcons[index] != null) && (this.mTableItemIcons[index][sourceTextsIndex] != null)) {
                    Image icon = this.mTableItemIcons[index][sourceTextsIndex];

                    rowH = Math.max(rowH, icon.getHeight());
                } else if ((this.mTableItemSourceTexts[index] != null) && (this.mTableItemSourceTexts[index][sourceTextsIndex] != null)) {
                    rowH = Math.max(rowH, this.mTableItemTexts[index][sourceTextsIndex].length * this.mTextFontHeight);
                }
                sourceTextsIndex++;
            }
            rowH++;

            rowH = (rowH - 1) / (this.mTextFontHeight + 1) * (this.mTextFontHeight + 1) + (this.mTextFontHeight + 1);

            rowHeights[rowIndex] = rowH;

            itemH += rowH;
        }
        if (skipCalculations) {

            int itemWTmp = 0;
            int itemWTmp2 = 0;
            for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
                if (columnWeights[columnIndex] != -1) {
                    int columnW = 0;
                    for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                        int cellIndex = rowIndex * columnCount + columnIndex;
                        if ((this.mTableItemSprites[index] != null) && (this.mTableItemSprites[index][cellIndex] != null)) {
                            SpriteObject sprite = this.mTableItemSprites[index][cellIndex];

                            columnW = Math.max(columnW, sprite.getWidth());
                        } else if ((this.mTableItemIcons[index] != null) && (this.mTableItemIcons[index][cellIndex] != null)) {
                            Image icon = this.mTableItemIcons[index][cellIndex];

                            columnW = Math.max(columnW, icon.getWidth());
                        } else if ((this.mTableItemTexts[index] != null) && (this.mTableItemTexts[index][cellIndex] != null)) {
                            String[] itemText = this.mTableItemTexts[index][cellIndex];
                            for (int i = 0; i < itemText.length; i++) {
                                columnW = Math.max(columnW, this.mTextFont.stringWidth(itemText[i]));
                            }
                        }
                    }
                    columnW += 12;

                    itemWTmp2 = Math.max(itemWTmp2, (columnW * 100 + columnWeights[columnIndex] - 1) / columnWeights[columnIndex]);
                }
            }

            itemWTmp = itemWTmp2;

            itemW = 0;
            for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
                if (columnWeights[columnIndex] != -1) {
                    columnWidths[columnIndex] = (columnWeights[columnIndex] * itemWTmp2 / 100);

                    itemWTmp -= columnWidths[columnIndex];
                }
                itemW += columnWidths[columnIndex];
            }

            columnWidths[(columnCount - 1)] += itemWTmp;

            itemW += itemWTmp;
        }
        if (!skipCalculations) {
            this.mTableItemSourceTexts[index] = null;
        }
        this.mItemBounds[(index * 4 + 2)] = ((itemXMargin << 1) + itemW);

        this.mItemBounds[(index * 4 + 3)] = itemH;
    }

    private void updateTitleBar(int deltaTime) {
        if (this.mTitleBarSprite != null) {
            this.mTitleBarSprite.logicUpdate(deltaTime);
        }
        String[] text = null;
        if (this.mTitleBarText != null) {
            text = this.mTitleBarText;
        }
        if (text != null) {
            this.mTemporaryUpdateTimer = this.mTitleBarUpdateTimer;
            this.mTemporaryScrollingOffset = this.mTitleBarScrollingOffset;
            this.mTemporaryScrollingDirection = this.mTitleBarScrollingDirection;

            int textWidth = mTitleBarFont.stringWidth(text[0]);

            updateHorizontalScrolling(deltaTime, textWidth, this.mTitleBarTextAreaWidth - 10 - 10);

            this.mTitleBarScrollingOffset = this.mTemporaryScrollingOffset;
            this.mTitleBarScrollingDirection = this.mTemporaryScrollingDirection;

            this.mTitleBarUpdateTimer = this.mTemporaryUpdateTimer;
        }
    }

    private void updateItem(int index, int deltaTime) {
        if ((this.mItemSprites[index] != null) && (this.mItemSprites[index] != null)) {
            this.mItemSprites[index].logicUpdate(deltaTime);
        }
        if ((this.mSwitchItemSprites != null) && (this.mSwitchItemSprites[index] != null)) {
            this.mSwitchItemSprites[index].logicUpdate(deltaTime);
        }
        if ((this.mTableItemSprites != null) && (this.mTableItemSprites[index] != null)) {
            for (int i = 0; i < this.mTableItemSprites[index].length; i++) {
                SpriteObject sprite = this.mTableItemSprites[index][i];
                if (sprite != null) {
                    sprite.logicUpdate(deltaTime);
                }
            }
        }
        if ((index == this.mSelectedIndex) && (this.mItemTexts[index] != null)) {
            this.mTemporaryUpdateTimer = this.mSelectedItemUpdateTimer;

            String[] itemText = this.mItemTexts[index];
            if (itemText != null) {
                this.mTemporaryScrollingOffset = this.mSelectedItemScrollingOffset;
                this.mTemporaryScrollingDirection = this.mSelectedItemScrollingDirection;

                int textWidth = getMenuItemFont(index).stringWidth(itemText[0]);

                int xMargin = getItemXMargin(index);

                updateHorizontalScrolling(deltaTime, textWidth, this.mItemTextAreaWidths[index] - (xMargin << 1));

                this.mSelectedItemScrollingOffset = this.mTemporaryScrollingOffset;
                this.mSelectedItemScrollingDirection = this.mTemporaryScrollingDirection;
            }
            this.mSelectedItemUpdateTimer = this.mTemporaryUpdateTimer;
        }
    }

    // Moves the text one pixel per step back and forth between the ends of the overflow.
    private void updateHorizontalScrolling(int deltaTime, int textWidth, int textAreaWidth) {
        int additionalNeededSpace = textWidth - textAreaWidth;
        if (additionalNeededSpace <= 0) {
            this.mTemporaryScrollingOffset = 0;
        } else {
            int minScrollingOffset = -25;

            int maxScrollingOffset = additionalNeededSpace + 25;

            this.mTemporaryUpdateTimer -= deltaTime;
            while (this.mTemporaryUpdateTimer < 0) {
                if (this.mTemporaryScrollingDirection == 1) {
                    this.mTemporaryScrollingOffset += 1;
                } else {
                    this.mTemporaryScrollingOffset -= 1;
                }
                if (this.mTemporaryScrollingOffset > maxScrollingOffset) {
                    this.mTemporaryScrollingOffset = maxScrollingOffset;

                    this.mTemporaryScrollingDirection = 0;

                } else if (this.mTemporaryScrollingOffset < minScrollingOffset) {
                    this.mTemporaryScrollingOffset = minScrollingOffset;

                    this.mTemporaryScrollingDirection = 1;

                }

                this.mTemporaryUpdateTimer += 40;
            }
        }
    }

    private void updateVisibleLine(int deltaTime, int numberOfLines) {
        this.mTemporaryUpdateTimer -= deltaTime;
        if (this.mTemporaryUpdateTimer < 0) {
            this.mTemporaryVisibleLine += 1;
            if (this.mTemporaryVisibleLine >= numberOfLines) {
                this.mTemporaryVisibleLine = 0;
            }
            this.mTemporaryUpdateTimer += 2000;
        }
    }

    private void drawTitleBarBackground(Graphics g, int x, int y, int width, int height) {
        drawGradientRect(g, x, y, width, height, this.mTitleBarBackgroundColor, this.mTitleBarBackgroundGradientColor, 2);
    }

    private void drawBackground(Graphics g, int x, int y, int width, int height) {
        g.setColor(2114124);

        if (Game.mCurrentState == 36) {
            g.fillRect(x + spriteBGWindow.getFrameWidth(3), y + 20, width - spriteBGWindow.getFrameWidth(3) * 2, height - spriteBGWindow.getFrameHeight(1) * 2);
        } else {
            g.fillRect(x, y, width, height);
        }
        if (Game.mCurrentState == 7) {
              drawTextBoxBackground(g, 0, Game.smAdsHeight, Toolkit.getScreenWidth(), Toolkit.getScreenHeight()-Game.smAdsHeight);
        }
    }

    private void drawBorders(Graphics g, int x, int y, int width, int height) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();

        g.setClip(x, y, width, height);

        g.setColor(255);
        g.drawRect(x, y, width - 1, height - 1);
        g.drawRect(x + 1, y + 1, width - 3, height - 3);
        g.drawRect(x + 3, y + 3, width - 7, height - 7);

        g.setColor(this.mBackgroundColor);
        g.drawRect(x + 2, y + 2, width - 5, height - 5);

        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    private void drawTitleBar(Graphics g, int x, int y, int height) {
        int titleBarTextAreaWidth = this.mTitleBarTextAreaWidth;

        int titleBarImageAreaWidth = this.mTitleBarImageAreaWidth;

        drawItemIcon(g, -2, x, y + 0, titleBarImageAreaWidth, height);

        if (this.mRoadSign != null) {
            g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
            this.mRoadSign.doDraw(g);
        } else {

            drawItemText(g, -2, x + titleBarImageAreaWidth, y + 0, titleBarTextAreaWidth, height);
        }

    }

    private int getItemAlignment(int index) {
        boolean itemSpecificAlignment = false;
        return itemSpecificAlignment ? this.mItemAlignments[index] : this.mItemAlignment;
    }

    private void drawItem(Graphics g, int index, int x, int y, int width, int height, int screenX) {
        int textAreaWidth = this.mItemTextAreaWidths[index];

        int imageAreaWidth = this.mItemImageAreaWidths[index];

        if ((this.mScreenType == 1) && (textAreaWidth > 0)) {
            imageAreaWidth = 0;
        } else if (this.mScreenType == 0) {

            if (index == this.mSelectedIndex) {
                if (this.mDrawSelectionBackground) {
                    int selectorY = y;
                    if (!DCInfinity.USE_GRAPHICAL_FONT) {
                        int selectorH = height - 2;
                    }

                    g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
                    int selectorBGX = spriteBGWindow.getFrameWidth(3) - 3;

                    if (Game.mCurrentState == 7) {
                        MenuObject.mPlayMenuSelectionbarLeft.draw(selectorBGX, selectorY + Game.SELECTION_BAR_Y_OFFSET - 1);
                        int rightButtonPosition = Toolkit.getScreenWidth() - MenuObject.mPlayMenuSelectionbarLeft.getFrameWidth(0) * 2;

                        MenuObject.mPlayMenuSelectionbarRight.draw(Toolkit.getScreenWidth() - selectorBGX, selectorY + Game.SELECTION_BAR_Y_OFFSET);
                        for (int x1 = selectorBGX; x1 <= rightButtonPosition; x1 += MenuObject.mPlayMenuSelectionbarMiddle.getFrameWidth(0)) {
                            g.setClip(selectorBGX + Game.SUB_MENU_ITEM_SELECTOR_X_CLIP_OFFSET, 0, Toolkit.getScreenWidth() - (selectorBGX + Game.SUB_MENU_ITEM_SELECTOR_X_CLIP_OFFSET) * 2, Toolkit.getScreenHeight());

                            SpriteObject tempSpriteObject = MenuObject.mPlayMenuSelectionbarMiddle;

                            if (!Game.DEVICE_TAB && Toolkit.getScreenWidth() <= 480) {
                            }

                            tempSpriteObject.draw(x1, selectorY + Game.SELECTION_BAR_Y_OFFSET + Toolkit.getScreenWidth() / 100 + 1);

                            g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
                        }

                    } else {

                        MenuObject.mPlayMenuSelectionbarLeft.draw(selectorBGX, selectorY + Game.SELECTION_BAR_Y_OFFSET - 1);
                        int rightButtonPosition = Toolkit.getScreenWidth() - MenuObject.mPlayMenuSelectionbarLeft.getFrameWidth(0) * 2;

                        MenuObject.mPlayMenuSelectionbarRight.draw(Toolkit.getScreenWidth() - selectorBGX, selectorY + Game.SELECTION_BAR_Y_OFFSET);
                        for (int x1 = selectorBGX; x1 <= rightButtonPosition; x1 += MenuObject.mPlayMenuSelectionbarMiddle.getFrameWidth(0)) {
                            g.setClip(selectorBGX + Game.SUB_MENU_ITEM_SELECTOR_X_CLIP_OFFSET, 0, Toolkit.getScreenWidth() - (selectorBGX + Game.SUB_MENU_ITEM_SELECTOR_X_CLIP_OFFSET) * 2, Toolkit.getScreenHeight());

                            SpriteObject tempSpriteObject = MenuObject.mPlayMenuSelectionbarMiddle;

                            if (!Game.DEVICE_TAB && Toolkit.getScreenWidth() <= 480) {
                            }

                            tempSpriteObject.draw(x1, selectorY + Game.SELECTION_BAR_Y_OFFSET + Toolkit.getScreenWidth() / 100 + 1);

                            g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
                        }
                    }
                    if (this.menuItemSelected) {
                        MenuObject.mPlayMenuSelectionbar_highlight.draw(MenuObject.mPlayMenuSelectionbar_selected.getWidth() / 3 + selectorBGX, selectorY - 1 + Game.SELECTION_BAR_Y_OFFSET / 2);

                        MenuObject.mPlayMenuSelectionbar_selected.draw(MenuObject.mPlayMenuSelectionbar_selected.getWidth() / 3 + selectorBGX, selectorY - 1 + Game.SELECTION_BAR_Y_OFFSET / 2);
                    } else {
                        MenuObject.mPlayMenuSelectionbar_highlight.draw(selectorBGX, selectorY + Game.SELECTION_BAR_Y_OFFSET / 2);
                    }

                }
            }
        }
        if (!isBlinkStateHidden(index)) {
            if (this.mItemTypes[index] == 6) {
                drawTable(g, index, x, y, width, height);
            } else {
                int imageX = x;
                int textX = x + imageAreaWidth;
                if ((getItemAlignment(index) & 0x4) != 0) {
                    if (this.mScreenType == 0) {
                        textX = x + width - textAreaWidth - imageAreaWidth;

                        imageX = textX + textAreaWidth;
                    } else {
                        textX = x;
                        imageX = x + width - this.mItemImageAreaWidths[index];
                    }
                }
                drawItemIcon(g, index, imageX, y, this.mItemImageAreaWidths[index], height);

                if (Game.mCurrentState != 4 && Game.mCurrentState != 9) {
                    drawItemText(g, index, textX, y, textAreaWidth, height);
                } else {
                    textX += Toolkit.getScreenWidth() / 10;
                    drawItemText(g, index, textX, y, textAreaWidth, height);
                }

                if (this.mItemTypes[index] == 5) {
                    drawSwitch(g, index, x, y, width - Toolkit.getScreenWidth() / 5, height);
                }
            }
        }
    }

    private void drawItemIcon(Graphics g, int index, int x, int y, int width, int height) {
        boolean titleBar = index == -2;
        int clipX;
        int clipY;
        int clipWidth;
        int clipHeight;
        if (titleBar) {
            clipX = g.getClipX();
            clipY = g.getClipY();
            clipWidth = g.getClipWidth();
            clipHeight = g.getClipHeight();

            g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        } else {
            clipX = clipY = clipWidth = clipHeight = 0;
        }
        int animationIndex;
        if ((titleBar) || (this.mScreenType == 1)) {
            animationIndex = 0;
        } else {
            if (this.mItemStates[index] == 0) {
                animationIndex = this.mSelectedIndex == index ? 1 : 0;
            } else {
                animationIndex = 2;
            }
            if ((this.mItemTypes[index] == 5) && (this.mSettingItemValues[index] == 0)) {
                animationIndex = 3;
            }
        }
        Image icon = null;
        if (titleBar) {
            icon = this.mTitleBarImage;
        } else if (this.mItemIcons[index] != null) {
            icon = this.mItemIcons[index][animationIndex];
        }
        int iconX;
        int iconY;
        if (icon != null) {
            iconX = x + (width - icon.getWidth() >> 1);

            iconY = y;
            if ((titleBar) || (this.mScreenType == 0)) {
                iconY += height - icon.getHeight() >> 1;
            } else if ((this.mItemTexts[index] != null) && (this.mItemTexts[index].length > this.mItemCornerRows[index])) {
                int tmpH = this.mItemCornerRows[index] * (this.mTextFontHeight + 1) - 1;

                if (icon.getHeight() > tmpH) {
                    tmpH++;
                }
                iconY += tmpH - icon.getHeight() >> 1;
            }
            g.drawImage(icon, iconX, iconY, 20);
        }
        SpriteObject spriteObject = null;
        if (titleBar) {
            spriteObject = this.mTitleBarSprite;
        } else {
            spriteObject = this.mItemSprites[index];
        }
        if (spriteObject != null) {
            if (animationIndex != spriteObject.getCurrentAnimationIndex()) {
                spriteObject.setAnimation(animationIndex, -2, true);
            }
            iconX = x + (width - spriteObject.getWidth() >> 1);

            iconY = y;
            if ((titleBar) || (this.mScreenType == 0)) {
                iconY += height - spriteObject.getHeight() >> 1;
            } else if ((this.mItemTexts[index] != null) && (this.mItemTexts[index].length > this.mItemCornerRows[index])) {
                int tmpH = this.mItemCornerRows[index] * (this.mTextFontHeight + 1) - 1;

                if (spriteObject.getHeight() > tmpH) {
                    tmpH++;
                }
                iconY += tmpH - spriteObject.getHeight() >> 1;
            }
            spriteObject.draw(g, iconX + spriteObject.getPivotX(), iconY + spriteObject.getPivotY());
        }
        if (titleBar) {
            g.setClip(clipX, clipY, clipWidth, clipHeight);
        }
    }

    private void drawItemText(Graphics g, int index, int x, int y, int width, int height) {
        int xMargin = 10;
        String[] text;
        if (index == -2) {
            text = this.mTitleBarText;
        } else {
            xMargin = getItemXMargin(index);

            text = this.mItemTexts[index];

        }

        if (text != null) {
            int textX = x + xMargin;
            int textH = this.mTextFontHeight;
            ImageFont textFont = this.mTextFont;
            if (index == -2) {
                textH = this.mTitleBarFontHeight;
                textFont = mTitleBarFont;
            } else if (this.mScreenType == 0) {
                textFont = getMenuItemFont(index);

                textH = textFont.getHeight();
            }
            if ((index != -2) && (this.mScreenType == 1)) {
                textH++;

                textFont = Game.smHudSmallImageFont;

                if (TorneDorMIDlet.getInstance().isResolutionHD()) {
                    switch (FlowProcessor.mIntance.mCurrentState) {
                        case 1:
                        case 2:
                        case 3:
                        case 12:
                        case 14:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                            textFont = smDefaultTextFont;
                    }
                }
                int textHColDraw = textH;

                // Only the lines inside the current clip are drawn.
                int textStartLine = 0;

                int topPixel = y;
                if (topPixel < g.getClipY()) {
                    topPixel = g.getClipY();
                    textStartLine = (topPixel - y) / textHColDraw;
                }

                int bottomPixel = g.getClipY() + g.getClipHeight() - (textStartLine * textHColDraw + y);

                int noOfLinesToDraw = bottomPixel == 0 ? 0 : (bottomPixel - 1) / textHColDraw + 1;

                int textEndLine = Math.min(textStartLine + noOfLinesToDraw, this.mItemTexts[index].length);

                int smallIconWidth = 0;
                int numberOfCornerRows = 0;
                if (this.mScreenType == 1) {
                    smallIconWidth = this.mItemImageAreaWidths[index];
                    numberOfCornerRows = this.mItemCornerRows[index];
                }
                int alignment = getItemAlignment(index);
                for (int i = textStartLine; i < textEndLine; i++) {
                    String itemText = this.mItemTexts[index][i];

                    int itemTextX = textX;
                    int itemTextY = y + textHColDraw * i;

                    if (i < numberOfCornerRows) {
                        if ((alignment & 0x4) != 0) {
                            int textW = textFont.stringWidth(itemText);

                            itemTextX += width - textW - xMargin - smallIconWidth;
                        } else {
                            itemTextX += smallIconWidth;
                        }
                    } else if ((alignment & 0x1) != 0) {
                        int textW = textFont.stringWidth(itemText);

                        itemTextX += (width - textW >> 1) - xMargin;
                    } else if ((alignment & 0x4) != 0) {
                        int textW = textFont.stringWidth(itemText);

                        itemTextX += width - textW - xMargin;
                    }
                    textFont.drawString(g, itemText, itemTextX, itemTextY, 20);
                }
            } else {

                int textY = y + (height - textH >> 1);

                boolean scrollingNeeded;

                if ((((FlowProcessor.mIntance.mCurrentState == 9) || (FlowProcessor.mIntance.mCurrentState == 40)) && (TowerLogic.mGameMode == 1)) && (index == 8)) {

                    String shortText = text[0].substring(text[0].trim().indexOf(" ") + 1, text[0].trim().length());
                    text[0] = shortText;
                }

                int textW = textFont.stringWidth(text[0]);
                scrollingNeeded = textW > width - (xMargin << 1);

                int clipX = g.getClipX();
                int clipY = g.getClipY();
                int clipWidth = g.getClipWidth();
                int clipHeight = g.getClipHeight();

                if (scrollingNeeded) {
                    int clipRight = clipX + clipWidth;
                    int clipBottom = clipY + clipHeight;

                    int controlledClipX = Math.max(clipX, textX);
                    int controlledClipY = Math.max(clipY, y);
                    int controlledClipRight = Math.max(controlledClipX, Math.min(clipRight, textX + width - (xMargin << 1)));
                    int controlledClipBottom = Math.max(controlledClipY, Math.min(clipBottom, y + height));

                    g.setClip(controlledClipX, controlledClipY, controlledClipRight - controlledClipX, controlledClipBottom - controlledClipY);
                    if (index == -2) {
                        if (this.mTitleBarScrollingOffset >= 0) {
                            int maxScrollingAmount = textW - (this.mTitleBarTextAreaWidth - (xMargin << 1));

                            textX -= Math.min(maxScrollingAmount, this.mTitleBarScrollingOffset);
                        }
                    } else if ((index == this.mSelectedIndex) && (this.mSelectedItemScrollingOffset >= 0)) {
                        int maxScrollingAmount = textW - (this.mItemTextAreaWidths[index] - (xMargin << 1));

                        textX -= Math.min(maxScrollingAmount, this.mSelectedItemScrollingOffset);
                    }
                }
                if ((FlowProcessor.mIntance.mCurrentState == 7) || (FlowProcessor.mIntance.mCurrentState == 8)) {
                    String strOld = "Turkish";
                    if (text[0].indexOf(strOld) >= 0) {
                        text[0] = "T\u00fcrk\u00e7e";
                    }
                }
                textFont.drawString(g, text[0], textX, textY, 20);

                g.setClip(clipX, clipY, clipWidth, clipHeight);
            }
        }
    }

    private int getItemXMargin(int index) {
        return 10;
    }

    private void drawSlider(Graphics g, int index, int x, int y, int width, int height) {
        int xMargin = getItemXMargin(index);

        int textWidth = this.mSettingItemTextAreaWidths[index];
        int imageWidth = this.mSettingItemImageAreaWidths[index];

        int sectionsIndices = this.mSettingItemValueCounts[index];

        int valueIndex = sectionsIndices - 1;

        int indexValue = this.mSettingItemValues[index];
        int textH = getMenuItemFont(index).getHeight();

        int sliderSectionX = x + width - textWidth - imageWidth;
        if ((getItemAlignment(index) & 0x4) != 0) {
            sliderSectionX = x;
        }
        for (int i = 0; i <= valueIndex; i++) {
            int sliderStartX = sliderSectionX + xMargin;
            int sliderY = y + (height + textH >> 1);
            int sliderOffset = textH * i / valueIndex;

            if (indexValue >= i) {
                int colorToDraw = 16711680;
                g.setColor(colorToDraw);

                if (indexValue == i || indexValue == 0) {

                    DCInfinity.mVolumeSlider.setAnimationFrame(i);

                    DCInfinity.mVolumeSlider.draw(sliderStartX + 0, sliderY - 14);
                }
            } else {
                g.setColor(0);
            }
        }
    }

    private void drawSwitch(Graphics g, int index, int x, int y, int width, int height) {
        int xMargin = getItemXMargin(index);

        int textWidth = this.mSettingItemTextAreaWidths[index];
        int imageWidth = this.mSettingItemImageAreaWidths[index];
        int switchedSectionX = x + width - textWidth - imageWidth;

        if ((getItemAlignment(index) & 0x4) != 0) {
            switchedSectionX = x;
        }
        int indexValue = this.mSettingItemValues[index];
        if (this.mSwitchItemIcons[index] != null) {
            Image imageIcon = this.mSwitchItemIcons[index][indexValue];

            if (imageIcon != null) {
                g.drawImage(imageIcon, switchedSectionX + (imageWidth >> 1), y + (height >> 1), 3);
            }
        } else if (this.mSwitchItemSprites[index] != null) {
            SpriteObject spriteObjectIcon = this.mSwitchItemSprites[index];

            if (indexValue != spriteObjectIcon.getCurrentAnimationIndex()) {
                spriteObjectIcon.setAnimation(indexValue, -2, true);
            }
            spriteObjectIcon.draw(g, switchedSectionX + (imageWidth - spriteObjectIcon.getWidth() >> 1) + spriteObjectIcon.getPivotX(), y + (height - spriteObjectIcon.getHeight() >> 1) + spriteObjectIcon.getPivotY());
        }

        if (this.mSwitchItemTexts[index] != null) {
            ImageFont textFont = getMenuItemFont(index);
            int textH = textFont.getHeight();

            String text = this.mSwitchItemTexts[index][indexValue];

            if (text != null) {
                int textX = switchedSectionX + imageWidth + xMargin;
                int textY = y + (height - textH >> 1);

                textFont.drawString(g, text, textX + 0, textY, 20);
            }
        }
    }

    private void drawInput(Graphics g, int index, int x, int y, int width, int height) {
    }

    private void drawTable(Graphics g, int index, int x, int y, int width, int height) {
        int xMargin = getItemXMargin(index);

        int[] columnWidths = this.mTableItemColumnWidths[index];
        int[] rowHeights = this.mTableItemRowHeights[index];
        int[] columnAlignments = this.mTableItemColumnAlignments[index];
        int columnCount = columnWidths.length;
        int rowCount = rowHeights.length;

        int cellX = x;
        int cellY = y;
        int i = 0;
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            int rowH = rowHeights[rowIndex] - 1;

            cellX = x + xMargin;
            for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
                int columnW = columnWidths[columnIndex] - 12;

                int alignment = columnAlignments[columnIndex];

                int cellInnerX = cellX + 6;

                int cellInnerY = cellY;
                if ((this.mTableItemSprites[index] != null) && (this.mTableItemSprites[index][i] != null)) {
                    SpriteObject sprite = this.mTableItemSprites[index][i];
                    if ((alignment & 0x1) != 0) {
                        cellInnerX += (columnW - sprite.getWidth() >> 1);
                    } else if ((alignment & 0x4) != 0) {
                        cellInnerX += columnW - sprite.getWidth();
                    }
                    if ((alignment & 0x2) != 0) {
                        cellInnerY += rowH - sprite.getHeight() >> 1;
                    } else if ((alignment & 0x8) != 0) {
                        cellInnerY += rowH - sprite.getHeight();
                    }
                    sprite.draw(g, cellInnerX + sprite.getPivotX(), cellInnerY + sprite.getPivotY());
                } else if ((this.mTableItemIcons[index] != null) && (this.mTableItemIcons[index][i] != null)) {
                    Image icon = this.mTableItemIcons[index][i];
                    if ((alignment & 0x1) != 0) {
                        cellInnerX += (columnW - icon.getWidth() >> 1);
                    } else if ((alignment & 0x4) != 0) {
                        cellInnerX += columnW - icon.getWidth();
                    }
                    if ((alignment & 0x2) != 0) {
                        cellInnerY += rowH - icon.getHeight() >> 1;
                    } else if ((alignment & 0x8) != 0) {
                        cellInnerY += rowH - icon.getHeight();
                    }
                    g.drawImage(icon, cellInnerX, cellInnerY, 20);
                } else if ((this.mTableItemTexts[index] != null) && (this.mTableItemTexts[index][i] != null)) {
                    String[] text = this.mTableItemTexts[index][i];

                    int textH = text.length * this.mSelectionFontHeight;
                    if ((alignment & 0x2) != 0) {
                        cellInnerY += rowH - textH >> 1;
                    } else if ((alignment & 0x8) != 0) {
                        cellInnerY += rowH - textH;
                    }
                    int lineY = cellInnerY;
                    int textLineCount = text.length;
                    for (int line = 0; line < textLineCount; line++) {
                        String lineText = text[line];
                        int lineX = cellInnerX;
                        if ((alignment & 0x5) != 0) {
                            int lineW = this.mSelectionFont.stringWidth(lineText);
                            if ((alignment & 0x1) != 0) {
                                lineX += columnW - lineW >> 1;
                            } else if ((alignment & 0x4) != 0) {
                                lineX += columnW - lineW;
                            }
                        }
                        this.mSelectionFont.drawString(g, lineText, lineX, lineY, 20);

                        lineY += this.mSelectionFontHeight;
                    }
                }
                cellX += columnWidths[columnIndex];

                i++;
            }
            cellY += rowHeights[rowIndex];
        }
    }

    private void drawSubMenus(Graphics g, int x, int y) {
        if (this.mSelectedIndex != -1) {
            MenuObject subMenu = this.mSubMenus[this.mSelectedIndex];

            g.setClip(this.mItemAreaX + x, this.mItemAreaY + y, this.mItemAreaWidth, this.mItemAreaHeight);

            subMenu.doDraw(g, this.mItemAreaX + x, this.mItemAreaY + y);
        }
        if (this.mHasSeveralSubMenus) {
            g.setClip(this.mItemAreaX + x - smScrollArrowLeftSpace, this.mItemAreaY + y, this.mItemAreaWidth + smScrollArrowLeftSpace + smScrollArrowRightSpace, this.mItemAreaHeight);

            int leftArrowX = this.mItemAreaX + x - smScrollArrowLeftSpace + (smScrollArrowLeftSpace >> 1);

            int rightArrowX = this.mItemAreaX + x + this.mItemAreaWidth + smScrollArrowRightSpace - smScrollArrowLeftSpace + (smScrollArrowLeftSpace >> 1);

            int arrowY = this.mItemAreaY + y + (this.mItemAreaHeight >> 1);

            int drawX = leftArrowX - (smScrollArrowLeftAnimations.getWidth() >> 1);
            int drawY = arrowY - (smScrollArrowLeftAnimations.getHeight() >> 1);
            smScrollArrowLeftAnimations.draw(g, drawX + (smScrollArrowLeftAnimations.getPivotX() + 10), drawY + smScrollArrowLeftAnimations.getPivotY());

            drawX = rightArrowX - (smScrollArrowRightAnimations.getWidth() >> 1);
            drawY = arrowY - (smScrollArrowRightAnimations.getHeight() >> 1);
            smScrollArrowRightAnimations.draw(g, drawX + (smScrollArrowRightAnimations.getPivotX() - 15), drawY + smScrollArrowRightAnimations.getPivotY());
        }
    }

    private void drawExampleHorizontalArrowsScreen(Graphics g, int x, int y) {
    }

    private void selectionChanged() {
        Toolkit.removeAllSoftKeys();
        if (this.mScreenType == 3) {
            if (this.mSelectedIndex != -1) {
                MenuObject subMenu = this.mSubMenus[this.mSelectedIndex];
                subMenu.setVisible();
            }
        } else {
            if (this.mItemTypes != null) {
                if (this.mSelectedIndex < this.mItemTypes.length) {
                    if (this.mSelectedIndex != -1) {
                        int type = this.mItemTypes[this.mSelectedIndex];
                    }
                }
            }
            int itemState = 0;
            if (this.mItemStates != null) {
                if (this.mSelectedIndex < this.mItemStates.length) {
                    if (this.mSelectedIndex != -1) {
                        itemState = this.mItemStates[this.mSelectedIndex];
                    }
                }
            }
            if ((this.mSoftKeys[0] != -1) && (itemState != 1)) {
                Toolkit.setSoftKey(this.mSoftKeys[0], 0);
            }
            if (this.mSoftKeys[1] != -1) {
                Toolkit.setSoftKey(this.mSoftKeys[1], 0);
            }
            if (this.mScreenType == 1) {
                this.mVerticalScrollingOffset = 0;
                this.mCurrentPage = 0;
            }
            this.mSelectedItemUpdateTimer = 0;
        }
        if ((this.mScreenType == 3) && (this.mHasSeveralSubMenus)) {
            smScrollArrowLeftAnimations.setAnimation(0, -1, true);
            smScrollArrowRightAnimations.setAnimation(0, -1, true);
        }
    }

    private int getNextSelectableItemIndex(int selIndex) {
        int index = -1;
        if (this.mMaxItemCount != 0) {
            int count = this.mMaxItemCount;
            while (true) {
                selIndex = (selIndex + 1) % this.mMaxItemCount;
                if (count-- <= 0) {
                    return index;
                }
                if (isItemSelectable(selIndex)) {
                    return selIndex;
                }
            }
        }

        return index;
    }

    private int getPreviousSelectableItemIndex(int selIndex) {
        int index = -1;
        if (this.mMaxItemCount != 0) {
            if (selIndex == -1) {
                selIndex = 0;
            }
            int count = this.mMaxItemCount;
            while (true) {
                selIndex = (this.mMaxItemCount + selIndex - 1) % this.mMaxItemCount;
                if (count-- <= 0) {
                    return index;
                }
                if (isItemSelectable(selIndex)) {
                    return selIndex;
                }
            }
        }

        return index;
    }

    private void setInputEditingMode(boolean enable) {
    }

    private boolean isItemSelectable(int index) {
        return (this.mItemTypes[index] == 0) || (this.mItemTypes[index] == 5) || (this.mItemTypes[index] == 7);
    }

    // Word-wraps the text; the first cornerRows lines are cornerWidth narrower.
    private static String[] splitString(String stringToSplit, int maxWidth, int cornerWidth, int cornerRows) {
        // Lines are cut at the last space that fits, and that space is dropped. A line with no
        // space is cut after the last '.' or '/' in it, else just before the first character that
        // does not fit, but a full-width line takes at least one character. The two-character
        // sequence backslash then n forces a break. An empty string gives one empty line.
        char[] PREFERRED_WORD_SPLIT_CHARACTERS = {'.', '/'};
        int width = maxWidth;

        int availableWidth = width - smSplitStringFont.getEmptyStringWidth();

        int startPosition = 0;
        int endPosition = 0;
        int lastIndex = stringToSplit.length();
        Vector tempLines = new Vector();

        int lineIndex = 0;

        if (stringToSplit.length() == 0) {
            tempLines.addElement(stringToSplit);
        }
        while (endPosition < lastIndex) {
            endPosition = stringToSplit.indexOf("\\n", startPosition);

            if (endPosition == -1) {
                endPosition = lastIndex;
            }
            boolean split = false;
            while (!split) {
                int i = startPosition;
                int lineWidth = 0;
                int splitPosition = -1;
                int lineAvailableWidth = availableWidth;
                if (lineIndex < cornerRows) {
                    lineAvailableWidth -= cornerWidth;
                }
                while ((lineWidth <= lineAvailableWidth) && (i < endPosition)) {
                    char c = stringToSplit.charAt(i);

                    lineWidth += smSplitStringFont.charWidth(c);

                    i++;
                    if (c == ' ') {
                        splitPosition = i;
                    }
                }
                if ((i == endPosition) && (lineWidth <= lineAvailableWidth)) {
                    split = true;
                } else if (splitPosition != -1) {
                    i = splitPosition - 1;
                } else {
                    boolean preferredSplitFound = false;
                    i--;
                    for (int ii = i; (ii > startPosition) && (!preferredSplitFound); ii--) {
                        char charToCheck = stringToSplit.charAt(ii);
                        for (int j = PREFERRED_WORD_SPLIT_CHARACTERS.length; --j >= 0;) {
                            if ((preferredSplitFound) || (charToCheck != PREFERRED_WORD_SPLIT_CHARACTERS[j])) {
                                continue;
                            }
                            i = ii + 1;

                            preferredSplitFound = true;
                        }
                    }
                    if (i <= startPosition) {
                        i = (lineIndex < cornerRows) ? startPosition : startPosition + 1;
                    }
                }
                tempLines.addElement(stringToSplit.substring(startPosition, i));
                lineIndex++;
                if ((split) && (i < lastIndex)) {
                    i += 2;
                } else if (splitPosition != -1) {
                    i++;
                }
                startPosition = i;
            }

        }

        String[] lines = new String[tempLines.size()];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = ((String) tempLines.elementAt(i));
        }

        smSplitStringFont = null;

        return lines;


    }

    @Override
    public void releaseScreen() {
        if (this.mItemTypes != null) {
            for (int i = 0; i < this.mMaxItemCount; i++) {
                destroyItem(i);
            }
        }
        if (this.mTitleBarSprite != null) {
            this.mTitleBarSprite.freeResources();
        }
    }

    @Override
    public void drawLoadingScreen(Graphics g, String[] texts, int loadedPercent) {
        Game.fadeToColor_Frame(0, 800, 1000, g);
    }

    public void setItemBlink(int index, int[] sequence) {
        if (this.mItemBlinkSequence == null) {
            this.mItemBlinkSequence = new int[this.mMaxItemCount][];
        }
        this.mItemBlinkSequence[index] = sequence;
    }

    public int getMaxItemAmount() {
        return this.mMaxItemCount;
    }

    // Odd entries of the blink sequence are the hidden phases.
    private boolean isBlinkStateHidden(int itemIndex) {
        boolean isHidden = false;
        if (this.mItemBlinkSequence != null) {
            int[] sequence = this.mItemBlinkSequence[itemIndex];
            if (sequence != null) {
                int sequenceSum = 0;
                for (int i = 0; i < sequence.length; i++) {
                    sequenceSum += sequence[i];
                }
                int time = this.mBlinkingTimer % sequenceSum;

                sequenceSum = 0;

                for (int i = 0; i < sequence.length; i++) {
                    sequenceSum += sequence[i];

                    if (time < sequenceSum) {
                        isHidden = (i & 0x1) == 1;

                        break;
                    }
                }
            }
        }
        return isHidden;
    }

    public void stopScrolling() {
        this.mScrollingEvent = 0;

    }

    public void setDrawSelectionBackground(boolean enabled) {
        this.mDrawSelectionBackground = enabled;

    }

    public void setSelectedItemBackgroundColor(int color) {
        this.mSelectedItemBackgroundColor = color;

    }

    public int getSelectedItemBackgroundColor() {
        return this.mSelectedItemBackgroundColor;
    }

    public int getSelectedItemY() {
        int y;
        if (this.mScreenType == 0) {
            y = this.mY + this.mItemAreaY + this.mItemBounds[(this.mSelectedIndex * 4 + 1)] - this.mVerticalScrollingOffset;
        } else {
            y = this.mItemAreaY + this.mItemBounds[(this.mSelectedIndex * 4 + 1)] - this.mVerticalScrollingOffset;
        }
        return y;
    }

    public int getSelectedItemH() {
        return this.mItemBounds[(this.mSelectedIndex * 4 + 3)];

    }

    public void changeItemText(int index, String newItemSourceText) {
        this.mVerticalScrollingOffset = 0;

        this.mItemSourceTexts[index] = newItemSourceText;
        calculateItemLayout(false);
    }

    public void changeItemTextWithoutResetSize(int index, String newItemSourceText) {
        this.mItemSourceTexts[index] = newItemSourceText;
        calculateItemLayout(false);
    }

    public int getScreenType() {
        return this.mScreenType;
    }

    public static void setCustomMenuGraphics(SpriteObject horizontalHudBackground, SpriteObject menuHeader, SpriteObject tooltip) {
        mHorizontalHudBackground = horizontalHudBackground;
        mMenuBackgroundMask = menuHeader;
        mHorizontalMenuBar = tooltip;
    }

    public static void setGameClass(Game game) {
        mGame = game;
        if (spriteBGWindow == null) {
            spriteBGWindow = new SpriteObject(DavinciUtilities.loadAnimation(262304), true);
        }
    }

    private void drawHorizontallyCircularSelectionScreen(Graphics g) {

        if (this.mSelectedIndex != -1) {
            int screenWidth = Toolkit.getScreenWidth();
            int screenHeight = Toolkit.getScreenHeight();

            this.menuOffsetY = -Toolkit.getScreenHeight() / 4;

            int baseX = screenWidth >> 1;

            int topBoxMidY = screenHeight + this.menuOffsetY;
            if (this.mItemTexts[this.mSelectedIndex] != null) {

                int bgWidth = screenWidth - screenWidth / 4;
                int bgMidX = screenWidth >> 1;

                int textWidth = this.mSelectionFont.stringWidth(this.mItemTexts[this.mSelectedIndex][0]);

                if (this.mItemTextScrollingIsActive) {
                    int text2Y = screenHeight * 3 / 4 - 100;

                    this.menuOffsetY = (text2Y + 0);


                    g.setClip(bgMidX - (bgWidth >> 1), 0, bgWidth, screenHeight);
                    this.mTextFont.drawString(g, this.mItemTexts[this.mSelectedIndex][0], screenWidth >> 1, this.menuOffsetY, 17);
                    g.setClip(0, 0, screenWidth, screenHeight);
                } else if (textWidth <= bgWidth) {
                    int text2Y = screenHeight * 3 / 4 - 100;

                    this.menuOffsetY = (text2Y + 0);


                    this.mTextFont.drawStringClipped(g, this.mItemTexts[this.mSelectedIndex][0], screenWidth >> 1, this.menuOffsetY, 17, (155 - this.mTextFont.getHeight()) * 2);
                }
                mGame.drawScrollingArrows(g, screenWidth >> 1, menuOffsetY + (mTitleBarFont.getHeight() / 2), 310);
            }

            int mIdealDegree = 210;
            int dynamicIncrementAmount = this.mTransitionTimer * 60 / 300 - 60;
            if (this.mTransitionRight) {
                mIdealDegree -= dynamicIncrementAmount;
            } else {
                mIdealDegree += dynamicIncrementAmount;
            }


            int rightLimit = 330;
            int degreesToCover = 60;

            iconIndex = this.mSelectedIndex;

            menuIconWidth = this.mItemSprites[this.mSelectedIndex].getWidth();
            menuIconHeight = this.mItemSprites[this.mSelectedIndex].getHeight();

            // Start drawing from the previous item that has an icon.
            int num = 0;
            while (num < 1) {
                iconIndex -= 1;
                if (iconIndex < 0) {
                    iconIndex = this.mItemSprites.length - 1;
                }
                if (iconIndex >= 0) {
                    if (this.mItemSprites[iconIndex] != null) {
                        num++;
                    }

                } else {
                    num++;
                }
            }



            while (mIdealDegree <= rightLimit) {
                if (this.mItemSprites != null) {
                    if (this.mItemSprites[iconIndex]!=null) {
                        int idx;
                        if (this.mItemStates[iconIndex] == 0) {
                            if (this.mDisableItemAnimations) {
                                idx = 0;
                            } else {
                                idx = this.mSelectedIndex == iconIndex ? 1 : 0;

                            }

                        } else {
                            idx = 2;
                        }
                        if (idx != this.mItemSprites[iconIndex].getCurrentAnimationIndex()) {
                            this.mItemSprites[iconIndex].setAnimation(idx, -1, true);
                        }

                        int majorRadius = 155;
                        int minorRadius = 5;

                        int deltaX = FP.toInt(DavinciUtilities.cosDegree(mIdealDegree) * majorRadius);
                        int deltaY = FP.toInt(DavinciUtilities.sinDegree(mIdealDegree) * minorRadius);

                        if (!isBlinkStateHidden(iconIndex)) {
                            this.drawCircularIconRotation(g, screenWidth >> 1, (screenHeight >> 1) + 0, deltaX, deltaY, dynamicIncrementAmount);
                            menuIconX = baseX - deltaX;
                        }
                     
                        mIdealDegree += degreesToCover;
                    }
                    iconIndex = (iconIndex + 1) % this.mItemSprites.length;
                }
            }
        }
    }

    private void drawCircularIconRotation(Graphics g, int ellipseCenterX, int ellipseCenterY, int deltaX, int deltaY, int dynamicIncrementAmount) {
        int updatedWidth, updatedHeight;

        if (this.mSelectedIndex == iconIndex) {
            int progress = (1000 - this.mTransitionTimer) * 1024 / 500;

            progress = Math.min(1024, progress);

            updatedWidth = progress;
            updatedHeight = progress;

            Toolkit.getRenderingPlatform().setScale(updatedWidth, updatedHeight);
            this.mItemSprites[iconIndex].draw(g, ellipseCenterX - deltaX, ellipseCenterY - deltaY);
            Toolkit.getRenderingPlatform().setScale(1024, 1024);


        } else if ((iconIndex == getPreviousSelectableItemIndex(this.mSelectedIndex) && dynamicIncrementAmount == 0 && !this.mTransitionRight) || iconIndex == getNextSelectableItemIndex(this.mSelectedIndex) || this.mTransitionRight) {
            int progress = this.mTransitionTimer * 1024 / 1000;

            progress = Math.min(1024, progress);


            updatedWidth = 1024 - progress;
            updatedHeight = 1024 - progress;

            Toolkit.getRenderingPlatform().setScale(updatedWidth, updatedHeight);
            this.mItemSprites[iconIndex].draw(g, ellipseCenterX - deltaX, ellipseCenterY - deltaY);
            Toolkit.getRenderingPlatform().setScale(1024, 1024);


        }

        menuIconYUnSelected = ellipseCenterY - deltaY;

    }
}
