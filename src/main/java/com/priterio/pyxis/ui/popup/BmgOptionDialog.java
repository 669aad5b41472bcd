/*
 * Shows a dialog with a swipeable carousel of game items parsed from a JSON payload, where the
 * user picks one to play or leaves. The constructor builds the views and pager. parseBmgList then
 * fills the shared item list and reads challenge fields, which later decide the branch that
 * sendChallenge and onClick take. The page-change listener keeps selectedIndex, the title, the
 * comment and the rating in step with the visible page, and updateArrowVisibility hides the arrow
 * at each end. Cancel and the exit button dispatch a challenge action, while play stores the
 * chosen item in preferences and starts the play activity for a result.
 */
package com.priterio.pyxis.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.priterio.pyxis.common.AppState;
import com.priterio.pyxis.platformlib.storage.PrefsStore;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.BmgImageView;
import com.priterio.pyxis.ui.CarouselPageTransformer;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.PAPlayBmgActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.model.BmgItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BmgOptionDialog extends Dialog implements DialogInterface.OnCancelListener,
		DialogInterface.OnDismissListener, android.view.View.OnClickListener {

	TextView titleView;
	TextView commentView;
	RatingBar ratingBar;
	private Button playButton;
	private View leftArrowView;
	private View rightArrowView;
	ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	/**
	 * Only parseBmgList fills this list. The page listener and updateArrowVisibility read its size
	 * without a null check, so it must be set before either runs.
	 */
	ArrayList<BmgItem> bmgList = null;

	private JSONObject payload;

	/**
	 * Stays -1 unless the payload has Challengetype. Only 1 and 2 lead to a dispatch or an
	 * activity launch.
	 */
	private int challengeType = -1;

	private String opponentUserNo = "";
	private String challengeId = "";
	private String gameScore = "";
	/**
	 * Position in bmgList of the item shown. It is -1 until parsing finds at least one item, then
	 * 0, then whatever page is selected.
	 */
	int selectedIndex = -1;

	private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			updateArrowVisibility();
			selectedIndex = position;
			// Skips positions past the end of the list. The star string goes through
			// Integer.parseInt, so an empty or non-numeric bmgstar throws NumberFormatException.
			if (bmgList.size() > position) {
				BmgItem item = bmgList.get(position);
				titleView.setText(item.getTitle());
				commentView.setText(item.getComment());
				ratingBar.setRating(Integer.parseInt(item.getBmgStar()));
			}
		}
	};

	public BmgOptionDialog(Context context, JSONObject payloadObj) {
		super(context);

		payload = payloadObj;

		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setCanceledOnTouchOutside(false);
		setOnCancelListener(this);
		setOnDismissListener(this);
		// The flag is set false while this dialog is up and set back to true in onCancel and
		// onDismiss.
		AppState.setPopupShowing(false);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.pa_dialog_bmg_option, null);

		setContentView(layout);

		// Mode 2 sizes the window from the visible display frame. For example, a 1000x800 frame
		// with a width ratio of 0.8 gives 800 wide and 720 high.
		if (ActionDispatcher.getLayoutMode() == 2) {
			Rect displayRectangle = new Rect();
			Window window = getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
			int newWidth = (int) (displayRectangle.width() * ActionDispatcher
					.getWidthRatio());
			int newHeight = (int) (displayRectangle.height() * 0.9f);
			window.setLayout(newWidth, newHeight);

		}

		// Mode 1 instead gives the content 15dp side margins and twice that at the top and bottom.
		if (ActionDispatcher.getLayoutMode() == 1) {
			int marginSize = ActionDispatcher.toDp(15);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(marginSize, marginSize * 2, marginSize,
					marginSize * 2);
			layout.setLayoutParams(params);
			layout.requestLayout();

		}

		titleView = (TextView) layout
				.findViewById(R.id.pa_dialog_bmg_option_txt_game_title);
		commentView = (TextView) layout
				.findViewById(R.id.pa_dialog_bmg_option_txt_game_comment);
		ratingBar = (RatingBar) layout
				.findViewById(R.id.pa_dialog_bmg_option_rating_bar);

		playButton = (Button) layout
				.findViewById(R.id.pa_dialog_bmg_option_btn_play);
		playButton.setOnClickListener(this);

		leftArrowView = layout
				.findViewById(R.id.pa_dialog_bmg_option_btn_arrow_left);
		leftArrowView.setOnClickListener(this);

		rightArrowView = layout
				.findViewById(R.id.pa_dialog_bmg_option_btn_arrow_right);
		rightArrowView.setOnClickListener(this);

		View exitBtn = layout
				.findViewById(R.id.pa_dialog_challenge_result_btn_exit);
		exitBtn.setOnClickListener(this);

		viewPager = (ViewPager) layout
				.findViewById(R.id.pa_dialog_bmg_option_view_pager);
		// The adapter must exist before parseBmgList runs, because parsing notifies it once the
		// list is filled.
		pagerAdapter = new BmgPagerAdapter();
		viewPager.setAdapter(pagerAdapter);

		viewPager.setPageTransformer(true, new CarouselPageTransformer());

		viewPager
				.setOnPageChangeListener(pageChangeListener);

		// Parsing comes after the view lookups because it writes into titleView, commentView and
		// ratingBar. The arrows are updated afterwards so they reflect the parsed list size.
		parseBmgList();
		updateArrowVisibility();

	}

	/**
	 * Replaces bmgList with one item per element of bmg_list, using optString so that missing keys
	 * become empty strings. It then reads the challenge type, opponent, challenge id and score,
	 * and leaves each at its default when the key is absent.
	 */
	private void parseBmgList() {
		bmgList = new ArrayList<BmgItem>();
		if (payload.has("bmg_list")) {
			JSONArray bmgArray;
			// On a JSONException partway through, the items already added are kept, the adapter is
			// not notified, and the challenge keys below are still read.
			try {
				bmgArray = payload.getJSONArray("bmg_list");
				if (bmgArray != null) {
					for (int i = 0; i < bmgArray.length(); i++) {
						JSONObject bmgObj = bmgArray.getJSONObject(i);
						BmgItem bmgItem = new BmgItem();
						bmgItem.setBmgNo(bmgObj.optString("bmgno"));
						bmgItem.setTitle(bmgObj.optString("title"));
						bmgItem.setBmgStar(bmgObj.optString("bmgstar"));
						bmgItem.setPortrait(bmgObj.optString("portrait"));
						bmgItem.setBannerImg(bmgObj.optString("bannerimg"));
						bmgItem.setImg(bmgObj.optString("img"));
						bmgItem.setUrl(bmgObj.optString("url"));
						bmgItem.setComment(bmgObj.optString("comment"));
						bmgItem.setGameTicket(bmgObj.optString("gameticket"));
						bmgList.add(bmgItem);
					}
					
					pagerAdapter.notifyDataSetChanged();

					// use the first bmg as default
					if (bmgList.size() > 0) {
						BmgItem bmgItem0 = bmgList.get(0);
						titleView.setText(bmgItem0.getTitle());
						commentView.setText(bmgItem0.getComment());
						ratingBar.setRating(Integer.parseInt(bmgItem0
								.getBmgStar()));
						selectedIndex = 0;
					}
				}
			} catch (JSONException e) {
			}
		}

		if (payload.has("Challengetype")) {
			challengeType = payload.optInt("Challengetype");
		}

		if (payload.has("oppoappuserno")) {
			opponentUserNo = payload.optString("oppoappuserno");
		}

		if (payload.has("challengeid")) {
			challengeId = payload.optString("challengeid");
		}

		if (payload.has("pascore")) {
			gameScore = payload.optString("pascore");
		}

	}

	/**
	 * Type 1 dispatches 803 led by the opponent user number, and type 2 dispatches 806 led by the
	 * challenge id. Both lists go on with the score and three fixed strings. Any other type sends
	 * nothing.
	 */
	private void sendChallenge() {
		if (challengeType == 1) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(opponentUserNo);
			list.add(gameScore);
			list.add("0");
			list.add("-1");
			list.add("0");
			ActionDispatcher.getInstance().dispatch(
					803, list);
		} else if (challengeType == 2) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(challengeId);
			list.add(gameScore);
			list.add("0");
			list.add("-1");
			list.add("0");
			ActionDispatcher.getInstance().dispatch(
					806, list);
		}
	}

	/**
	 * Cancelling, for example with the back key, sends the challenge the same way the exit button
	 * does.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		AppState.setPopupShowing(true);
		sendChallenge();
	}

	private int currentPageIndex() {
		return viewPager.getCurrentItem();
	}

	/**
	 * Hides the left arrow on page 0 and the right arrow on the last page. With an empty list the
	 * last index is -1, so the right arrow stays visible.
	 */
	final void updateArrowVisibility() {
		if (currentPageIndex() == 0) {
			leftArrowView.setVisibility(View.INVISIBLE);
		} else {
			leftArrowView.setVisibility(View.VISIBLE);
		}

		if (currentPageIndex() == bmgList.size() - 1) {
			rightArrowView.setVisibility(View.INVISIBLE);
		} else {
			rightArrowView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == playButton.getId()) {

			dismiss();

			// When the list was empty, selectedIndex is still -1 and get throws
			// IndexOutOfBoundsException.
			BmgItem bmgItem = bmgList.get(selectedIndex);

			String json = new Gson().toJson(bmgItem);
			// The selected item is stored in its Gson JSON form under the key selected_bmg.
			if (!TextUtils.isEmpty(json))
				PrefsStore.put("selected_bmg", json);

			Intent intent = new Intent(getContext(), PAPlayBmgActivity.class);
			// Type 1 passes the opponent user number with request code 102, and type 2 passes the
			// challenge id with code 103. Both launch from the static main activity instance, and
			// other types launch nothing.
			if (challengeType == 1) {
				Bundle bundle = new Bundle();
				bundle.putString("Orientation", bmgItem.getPortrait());
				bundle.putString("Bmgurl", bmgItem.getUrl());
				bundle.putString("Bmgno", bmgItem.getBmgNo());
				bundle.putString("Oppoappuserno", opponentUserNo);
				bundle.putString("Gamescore", gameScore);
				intent.putExtras(bundle);

				PAMainActivity.instance.startActivityForResult(intent, 102);

			} else if (challengeType == 2) {

				Bundle bundle = new Bundle();
				bundle.putString("Orientation", bmgItem.getPortrait());
				bundle.putString("Bmgurl", bmgItem.getUrl());
				bundle.putString("Bmgno", bmgItem.getBmgNo());
				bundle.putString("Challengeid", challengeId);
				bundle.putString("Gamescore", gameScore);
				intent.putExtras(bundle);

				PAMainActivity.instance
						.startActivityForResult(intent, 103);

			}

		} else if (v.getId() == leftArrowView.getId()) {
			// Steps back one page, and does nothing on the first page.
			int pageIndex = currentPageIndex() - 1;
			if (pageIndex >= 0) {
				viewPager.setCurrentItem(pageIndex);
			}
		} else if (v.getId() == rightArrowView.getId()) {
			int pageIndex = currentPageIndex() + 1;
			// ViewPager clamps the requested item to its last page, so an index equal to the size
			// leaves the pager on the last item.
			if (pageIndex <= bmgList.size()) {
				viewPager.setCurrentItem(pageIndex);
			}
		} else if (v.getId() == R.id.pa_dialog_challenge_result_btn_exit) {
			dismiss();
			sendChallenge();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		AppState.setPopupShowing(true);
	}

	/**
	 * Supplies one image page per item. getCount reports 0 while bmgList is null.
	 */
	private class BmgPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return bmgList == null ? 0 : bmgList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page view is also the key object returned for it, so a view matches only its
			// own key.
			return view == ((ImageView) object);
		}

		@Override
		public Object instantiateItem(View container, int position) {

			BmgImageView imageView = new BmgImageView(container.getContext());
			imageView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			String imgUrl = bmgList.get(position).getImg();

			// The item's img URL is loaded through the image loader into the new view, which is
			// then added to the pager and returned as the page key.
			ImageLoader.getInstance().displayImage(imgUrl, imageView);
			((ViewPager) container).addView(imageView, 0);

			return imageView;
		}

		/**
		 * Removes the view that instantiateItem returned for this page.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((ImageView) object);
		}
	}

}
