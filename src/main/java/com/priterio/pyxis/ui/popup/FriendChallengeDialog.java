/*
 * Shows a grid of friends whose isplay flag is 1 and lets the user pick one to challenge. The
 * constructor sizes the window by layout mode, wires a scroll-stop callback and the exit button,
 * and creates the adapter over the friends list with a limit of 8 before loadFriends fills it.
 * Picking a friend dismisses the dialog and dispatches 802. The back key cancels and dispatches
 * 113 with the current user's data.
 */
package com.priterio.pyxis.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.priterio.pyxis.common.AppState;
import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.DelayedScrollView;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.adapter.FriendListAdapter;
import com.priterio.pyxis.ui.model.FriendItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendChallengeDialog extends Dialog implements
		DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, AdapterView.OnItemClickListener
{
	DelayedScrollView scrollView;
	public static String listTag = "";
	ArrayList<FriendItem> friends = null;
	private GridView friendGrid;
	private FriendListAdapter adapter = null;

	/**
	 * ScrollCallback calls this when scrolling stops at the bottom. It shows the spinner found
	 * inside the grid, then hides it again if the adapter reports no more items. If the grid has
	 * no spinner view, nothing changes.
	 */
	public void updateLoadingIndicator() {
		// When scroll ends, update loading indicator.
		View loading = this.friendGrid
				.findViewById(R.id.progressBarPALoadingMore);
		if (loading != null) {
			loading.setVisibility(View.VISIBLE);
		}

		if (!adapter.hasMore() && loading != null) {
			loading.setVisibility(View.INVISIBLE);
		}
	}

	public FriendChallengeDialog(Context context, JSONObject data) {
		super(context);

		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setCanceledOnTouchOutside(false);

		if (ActionDispatcher.getLayoutMode() == 2) {
			Rect displayRectangle = new Rect();
			Window window = getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
			int newWidth = (int) (displayRectangle.width() * ActionDispatcher
					.getWidthRatio());
			int newHeight = (int) (displayRectangle.height() * 0.9f);
			window.setLayout(newWidth, newHeight);
		}

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.pa_fr_my_friends_challenge, null);
		setContentView(layout);

		// Looking the view up on the dialog works here only because setContentView has already
		// run.
		scrollView = (DelayedScrollView) findViewById(R.id.pa_selectfriend_scrollview);
		scrollView.setScrollListener(new ScrollCallback(this));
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
		View.OnClickListener listener = new ExitButtonListener(this);

		layout.findViewById(R.id.pa_dialog_challenge_result_btn_exit)
				.setOnClickListener(listener);

		friendGrid = (GridView) layout
				.findViewById(R.id.frgm_friend_grv_my_friends);
		// This list instance goes to the adapter and is later cleared and refilled in place by
		// loadFriends.
		friends = new ArrayList<FriendItem>();
		adapter = new FriendListAdapter(context,
				-1, friends);

		adapter.setLimit(8);
		friendGrid.setAdapter(adapter);
		friendGrid.setOnItemClickListener(this);

		loadFriends(data);

	}

	/**
	 * Clears the list and rebuilds it from the friend array, skipping entries whose isplay is not
	 * 1 (compared case-insensitively). The adapter gets the list only when the array exists. Any
	 * exception keeps the entries added so far.
	 */
	public void loadFriends(JSONObject data) {

		friends.clear();

		try {
			if (data.has("friend")) {
				JSONArray array = data.getJSONArray("friend");
				if (array != null) {
					int length = array.length();
					for (int i = 0; i < length; i++) {
						JSONObject node = array.getJSONObject(i);
						if (!node.optString("isplay").equalsIgnoreCase("1"))
							continue;
						FriendItem item = new FriendItem();
						item.setUserNo(node.optString("userno"));
						item.setAppUserNo(node.optString("appuserno"));
						item.setUserName(node.optString("username"));
						item.setUserImg(node.optString("userimg"));
						item.setIsPlay(node.optString("isplay"));
						item.setIsFriend(node.optString("isfriend"));
						item.setIsNew(node.optString("isnew"));
						friends.add(item);
					}
					adapter.setItems(friends);
				}
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		AppState.setPopupShowing(true);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		AppState.setPopupShowing(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (friends.size() >= position) {

			FriendItem item = friends.get(position);
			dismiss();
			ArrayList<String> params = new ArrayList<String>();
			params.add("3");
			// Spaces in the app user number become plus signs, so "a b" becomes "a+b". It is sent
			// after the fixed "3" and before the current user's pascore.
			params.add(item.getAppUserNo().replace(' ','+'));
			params.add(ActionDispatcher.getInstance().getCurrentUser().data
					.optString("pascore"));
			ActionDispatcher.getInstance().dispatch(
					802, params);
		}

	}

	/**
	 * Returns true for every key, so all keys are consumed. Only back cancels, sets the popup flag
	 * and dispatches 113.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancel();
			AppState.setPopupShowing(true);
			ActionDispatcher.getInstance().dispatch(
					113,
					ActionDispatcher.getInstance().getCurrentUser().data);
		}

		return true;
	}

}
