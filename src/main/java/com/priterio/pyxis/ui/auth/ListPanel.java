/*
 * Lists notices and inbox messages in one ListView under a non-selectable title header. setData
 * rebuilds the adapter's list from the "notice" array as DetailedItemModel entries, followed by
 * the "message" array as MessageItemModel entries, then notifies the list. The inner adapter draws
 * each item as one blue text row, and a listener built with this panel handles taps.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priterio.pyxis.platformlib.ItemModels.DetailedItemModel;
import com.priterio.pyxis.platformlib.ItemModels.ItemModel;
import com.priterio.pyxis.platformlib.ItemModels.MessageItemModel;
import com.priterio.pyxis.ui.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The notice screen's list (onData 10) under its title row: the platform's notices, then the
 * user's inbox messages. A tap opens the item (ListItemClickListener).
 */
public class ListPanel extends ListView
{
	final ItemAdapter adapter = new ItemAdapter();

	public ListPanel(Context context) {
		super(context);
		TextView title = TabHostView.newRow(context, context.getString(R.string.pa_text_menu_notice));
		title.setTextSize(20);
		// The header takes list position 0, so tap positions run one ahead of adapter positions;
		// false makes the title unselectable.
		addHeaderView(title, null, false);
		setAdapter(adapter);
		setOnItemClickListener(new ListItemClickListener(this));
	}

	public void setData(JSONObject data) {
		adapter.items.clear();
		JSONArray notices = data.optJSONArray("notice");
		for (int i = 0; notices != null && i < notices.length(); i++) {
			JSONObject notice = notices.optJSONObject(i);
			adapter.items.add(new DetailedItemModel(notice.optString("header"), notice.optString("title"), notice.optString("message")));
		}
		JSONArray messages = data.optJSONArray("message");
		for (int i = 0; messages != null && i < messages.length(); i++) {
			JSONObject message = messages.optJSONObject(i);
			adapter.items.add(new MessageItemModel(message.optString("title"), message.optString("message")));
		}
		adapter.notifyDataSetChanged();
	}

	class ItemAdapter extends BaseAdapter
	{
		final ArrayList<ItemModel> items = new ArrayList<ItemModel>();

		ItemModel getItemAt(int position) {
			// Returns null for positions outside the list, such as -1 or the list's size, where
			// getItem would throw.
			return position >= 0 && position < items.size() ? items.get(position) : null;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so they change whenever setData rebuilds the list.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemModel item = items.get(position);
			// Notices show their header and title separated by two spaces; messages show only
			// their title.
			TextView row = TabHostView.newRow(getContext(), item instanceof DetailedItemModel ? ((DetailedItemModel) item).getHeader() + "  " + item.getTitle() : item.getTitle());
			row.setTextColor(0xFF1E88E5);
			return row;
		}
	}
}
