package com.priterio.pyxis.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.model.FriendItem;

import java.util.ArrayList;

/**
 * The friends of FriendChallengeDialog's grid, a page (the limit) at a time. While more are left,
 * a loading cell (R.id.progressBarPALoadingMore) ends the grid; once it comes into view the next
 * page is added.
 */
public class FriendListAdapter extends ArrayAdapter<FriendItem>
{
	private int limit = Integer.MAX_VALUE;
	private int pageSize = Integer.MAX_VALUE;

	public FriendListAdapter(Context context, int resource, ArrayList<FriendItem> items) {
		super(context, resource, items);
	}

	/** The page size: how many friends show at first, and how many each loading cell adds. */
	public void setLimit(int limit) {
		this.limit = limit;
		this.pageSize = limit;
		notifyDataSetChanged();
	}

	public void setItems(ArrayList<FriendItem> items) {
		setNotifyOnChange(false);
		clear();
		setNotifyOnChange(true);
		addAll(new ArrayList<FriendItem>(items));
	}

	public boolean hasMore() {
		return super.getCount() > limit;
	}

	@Override
	public int getCount() {
		return hasMore() ? limit + 1 : super.getCount();
	}

	@Override
	public boolean isEnabled(int position) {
		return position < limit;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position >= limit) {
			ProgressBar loading = new ProgressBar(getContext());
			loading.setId(R.id.progressBarPALoadingMore);
			limit += pageSize;
			parent.post(new Runnable() {
				@Override
				public void run() {
					notifyDataSetChanged();
				}
			});
			return loading;
		}
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
		cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(8, 24, 8, 24);
		cell.setTextSize(16);
		cell.setTextColor(0xFF212121);
		cell.setBackgroundColor(0xFFE3F2FD);
		cell.setText(getItem(position).getUserName());
		return cell;
	}
}
