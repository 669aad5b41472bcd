/*
 * A popup that shows a row of share options beside an anchor view, with an arrow pointing at the
 * anchor. The constructor inflates the layout through initContentView, which must run before
 * addItem or showAtAnchor because they use the child views it finds. addItem inflates one
 * clickable view per ShareOption into the tracks container. showAtAnchor dims the main menu,
 * measures the content and picks a position above or below the anchor, then the arrow and
 * animation, and shows the popup. onDismiss undims the menu and calls the dismiss callback only
 * when clicked is still false.
 */
package com.priterio.pyxis.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.priterio.pyxis.ui.fragments.MainMenuFragment;

import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow extends PopupHelper implements PopupWindow.OnDismissListener {

    private DismissCallback dismissCallback;
    private List<ShareOption> items = new ArrayList<ShareOption>();
    private ViewGroup tracks;
    private View contentView2;
    private ImageView arrowDown;
    private ImageView arrowUp;
    private ScrollView scroller;
    /**
     * Cached from the first measurement in showAtAnchor. Items added after the first showing do
     * not change the width used for positioning.
     */
    private int popupWidth = 0;
    private LayoutInflater inflater;
    /**
     * Values 1 to 4 force the left, right, center or reflect animation. Value 5 picks by arrow
     * position, and any other value leaves the style unchanged.
     */
    private int animationMode;
    private int itemCount;
    /**
     * Counts every child added to tracks, separators included, while itemCount counts only
     * options. After three items, itemCount is 3 and trackIndex is 5.
     */
    private int trackIndex;
    private View tempView;
    /**
     * Reset to false on each showAtAnchor; onDismiss only calls the dismiss callback while it is
     * false.
     */
    boolean clicked;
    PositionListener positionListener;

    public SharePopupWindow(Context context) {
        super(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initContentView(R.layout.pa_popup_share);
        // animation chosen from the arrow position
        animationMode = 5;
        itemCount = 0;
    }

    public interface PositionListener {
        void onPosition(SharePopupWindow popup, int popupWindowX,
                        int popupWindowY);
    }

    public static interface DismissCallback {
        public void onHidden();
    }

    /**
     * Centres the chosen arrow on requestedX by setting its left margin to requestedX minus half
     * the arrow width. The other arrow is hidden but keeps its space. The up arrow's width is used
     * for both arrows.
     */
    private void showArrow(int whichArrow, int requestedX) {
        final View showArrow = (whichArrow == R.id.arrow_up) ? arrowUp
                : arrowDown;
        final View hideArrow = (whichArrow == R.id.arrow_up) ? arrowDown
                : arrowUp;
        final int arrowWidth = arrowUp.getMeasuredWidth();

        showArrow.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow
                .getLayoutParams();
        param.leftMargin = requestedX - arrowWidth / 2;
        hideArrow.setVisibility(View.INVISIBLE);
    }

    /**
     * Mode 5 splits rootWidth into quarters. With 1080, an arrowPos up to 270 gets the left style,
     * 271 to 809 gets center, and 810 or more gets right. upwards picks the PopUp styles over the
     * PopDown ones.
     */
    private void setAnimationForPosition(int rootWidth, int requestedX,
                                         boolean upwards) {
        final int arrowWidth = arrowUp.getMeasuredWidth();
        int arrowPos = requestedX - arrowWidth / 2;
        switch (animationMode) {
            case 5:
                if (arrowPos <= rootWidth / 4) {
                    popupWindow
                            .setAnimationStyle(upwards ? R.style.Animations_PopUpMenu_Left
                                    : R.style.Animations_PopDownMenu_Left);
                } else if (arrowPos > rootWidth / 4
                        && arrowPos < (rootWidth / 4) * 3) {
                    popupWindow
                            .setAnimationStyle(upwards ? R.style.Animations_PopUpMenu_Center
                                    : R.style.Animations_PopDownMenu_Center);
                } else {
                    popupWindow
                            .setAnimationStyle(upwards ? R.style.Animations_PopUpMenu_Right
                                    : R.style.Animations_PopDownMenu_Right);
                }
                break;

            case 1:
                popupWindow
                        .setAnimationStyle(upwards ? R.style.Animations_PopUpMenu_Left
                                : R.style.Animations_PopDownMenu_Left);
                break;

            case 2:
                popupWindow
                        .setAnimationStyle(upwards ? R.style.Animations_PopUpMenu_Right
                                : R.style.Animations_PopDownMenu_Right);
                break;

            case 3:
                popupWindow
                        .setAnimationStyle(upwards ? R.style.Animations_PopUpMenu_Center
                                : R.style.Animations_PopDownMenu_Center);
                break;

            case 4:
                popupWindow
                        .setAnimationStyle(upwards ? R.style.Animations_PopUpMenu_Reflect
                                : R.style.Animations_PopDownMenu_Reflect);
                break;
        }
    }

    /**
     * The index follows the order of addItem calls, not child positions in tracks; an index out of
     * range throws IndexOutOfBoundsException.
     */
    public ShareOption getItem(int index) {
        return items.get(index);
    }

    public void showAtAnchor(View anchor, int vOffset,
                             final boolean fromWindow) {
        if (MainMenuFragment.dimLayout != null) {
            try {
                MainMenuFragment.dimLayout.setVisibility(View.VISIBLE);
                MainMenuFragment.dimLayout.bringToFront();
            } catch (Exception e) {

            }
        }
        // vOffset is used only here. Zero removes the spacer view from layout, and any other value
        // keeps its space while hiding it.
        if (vOffset == 0) {
            tempView.setVisibility(View.GONE);
        } else {
            tempView.setVisibility(View.INVISIBLE);
        }
        show();
        clicked = false;

        int xPos, yPos, arrowPos;
        int[] location = new int[2];

        // fromWindow chooses window-relative coordinates over screen coordinates for the anchor.
        if (fromWindow) {
            anchor.getLocationInWindow(location);
        } else {
            anchor.getLocationOnScreen(location);
        }

        Rect anchorRect = new Rect(location[0], location[1], location[0]
                + anchor.getWidth(), location[1] + anchor.getHeight()

        );
        contentView2.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        int rootHeight = contentView2.getMeasuredHeight();
        if (popupWidth == 0) {
            popupWidth = contentView2.getMeasuredWidth();
        }

        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        // If the popup would run past the right edge, its right edge is aligned with the anchor's
        // and the result is clamped at 0. With screen 1080, anchor left 900 and width 100, and
        // popupWidth 400, xPos is 600 and arrowPos is 950 - 600 = 350.
        if (anchorRect.left + popupWidth > screenWidth) {
            xPos = anchorRect.left - (popupWidth - anchor.getWidth());
            xPos = (xPos < 0) ? 0 : xPos;

            arrowPos = anchorRect.centerX() - xPos;

        } else {
            // A wider anchor centres the popup on it; otherwise the popup starts at the anchor's
            // left edge.
            if (anchor.getWidth() > popupWidth) {
                xPos = anchorRect.centerX() - (popupWidth / 2);
            } else {
                xPos = anchorRect.left;
            }

            arrowPos = anchorRect.centerX() - xPos;
        }

        int dyTop = anchorRect.top;
        int dyBottom = screenHeight - anchorRect.bottom;

        // Window coordinates always place the popup above. Otherwise it goes on the side with more
        // room, and a tie goes below.
        boolean onTop = (fromWindow) ? true : (dyTop > dyBottom);
        if (onTop) {
            // When the content is taller than the space above, the popup is pinned at y 15 and the
            // scroller height shrinks to that space minus the anchor height. For example, dyTop
            // 300 and an anchor 80 high give a scroller 220 high.
            if (rootHeight > dyTop) {
                yPos = 15;
                ViewGroup.LayoutParams l = scroller.getLayoutParams();
                l.height = dyTop - anchor.getHeight();
            } else {
                yPos = anchorRect.top - rootHeight;
            }
        } else {
            yPos = anchorRect.bottom;

            // Below the anchor, the scroller is clamped to the space left under it.
            if (rootHeight > dyBottom) {
                ViewGroup.LayoutParams l = scroller.getLayoutParams();
                l.height = dyBottom;
            }
        }

        // A popup above the anchor points down at it, and one below points up.
        int arrowId = onTop ? R.id.arrow_down : R.id.arrow_up;

        showArrow(arrowId, arrowPos);
        // The animation is chosen from the anchor centre against the full screen width, not from
        // the arrow offset inside the popup.
        setAnimationForPosition(screenWidth, anchorRect.centerX(), onTop);

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }

    public void setPositionListener(PositionListener listener) {
        positionListener = listener;
    }

    /**
     * Registers this object as the popup's dismiss listener. Without this call onDismiss is not
     * wired up, so neither the callback nor the undimming on dismiss happens through it.
     */
    public void setDismissCallback(DismissCallback dc) {
        setOnDismissListener(this);
        dismissCallback = dc;
    }

    public void addItem(ShareOption action) {
        items.add(action);

        String title = action.getLabel();
        Drawable icon = action.getIcon();

        View container = inflater.inflate(R.layout.pa_popup_share_item, null);

        ImageView img = (ImageView) container
                .findViewById(R.id.iv_icon);
        TextView text = (TextView) container.findViewById(R.id.tv_title);

        // A null icon or title hides that view instead of leaving it empty.
        if (icon != null) {
            img.setImageDrawable(icon);
        } else {
            img.setVisibility(View.GONE);
        }

        if (title != null) {
            text.setText(title);
        } else {
            text.setVisibility(View.GONE);
        }

        // pos is the option's index in items, because itemCount is incremented only after the view
        // is added.
        final int pos = itemCount;
        final int shareType = action.getShareType();

        container.setOnClickListener(new ShareItemClickListener(
                this, pos, shareType));

        container.setFocusable(true);
        container.setClickable(true);


        // A vertical separator is inserted before every option except the first, so separators
        // only ever sit between options.
        if (itemCount != 0) {
        	View v = inflater.inflate(R.layout.pa_popup_share_vertical_separator, null);
        	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);  
        	v.setLayoutParams(params);
        	tracks.addView(v, trackIndex);
        	++trackIndex;
        }

        tracks.addView(container, trackIndex);
        ++itemCount;
        ++trackIndex;
    }

    public void initContentView(int resourceId) {
        contentView2 = (ViewGroup) inflater.inflate(resourceId, null);
        tempView = contentView2.findViewById(R.id.temp_view);
        tracks = (ViewGroup) contentView2.findViewById(R.id.tracks);
        arrowDown = (ImageView) contentView2.findViewById(R.id.arrow_down);
        arrowUp = (ImageView) contentView2.findViewById(R.id.arrow_up);
        scroller = (ScrollView) contentView2.findViewById(R.id.scroller);
        contentView2.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        setContentView(contentView2);
    }

    @Override
    public void onDismiss() {
        // The dismiss callback runs only if no option click set clicked. The dim overlay is hidden
        // on every dismiss.
        if (!clicked && dismissCallback != null) {
            dismissCallback.onHidden();
        }
        if (MainMenuFragment.dimLayout != null) {
            try {
                MainMenuFragment.dimLayout.setVisibility(View.GONE);
            } catch (Exception e) {

            }
        }
    }
}
