package com.priterio.pyxis.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list the platform sends (onData 132-135, 139), its rows taken from the first array in the
 * answer: kind 1 is the user's challenges (135). A row can be marked done later (136, by index).
 */
public class ListDialog extends NoticeDialog
{
	/** The rows of the list opened last. */
	public static RowAdapter adapter = null;

	private ListDialog(Context context, int kind, JSONObject data) {
		super(context, null);
		titleView.setText(kind == 1 ? R.string.pa_title_challenges : R.string.pa_title_notice);
		adapter = new RowAdapter(context, data);
		messageView.setText(adapter.getCount() == 0 ? context.getString(R.string.pa_text_nothing) : "");
		ListView list = new ListView(context);
		list.setAdapter(adapter);
		addContent(list);
	}

	public static void open(Context context, int kind, JSONObject data) {
		new ListDialog(context, kind, data).show();
	}

	/** One row: an entry of the list and whether it is done ("1"). */
	public static class Row
	{
		final JSONObject data;
		String status;

		Row(JSONObject data) {
			this.data = data;
			this.status = data.optString("status");
		}

		public void setStatus(String status) {
			this.status = status;
		}

		/** Who or what the entry is about, its result or score, and a tick once done. */
		String text() {
			String name = data.optString("usernick", data.optString("username", data.optString("title", data.optString("item"))));
			String value = data.optString("gameresult", data.optString("score", data.optString("count")));
			return name + "  " + value + ("1".equals(status) ? "  \u2713" : "");
		}
	}

	public static class RowAdapter extends BaseAdapter
	{
		private final Context context;
		private final ArrayList<Row> rows = new ArrayList<Row>();

		RowAdapter(Context context, JSONObject data) {
			this.context = context;
			for (Iterator<String> keys = data.keys(); keys.hasNext() && rows.isEmpty();) {
				JSONArray array = data.optJSONArray(keys.next());
				for (int i = 0; array != null && i < array.length(); i++) {
					rows.add(new Row(array.optJSONObject(i)));
				}
			}
		}

		public Row itemAt(int index) {
			return rows.get(index);
		}

		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
			row.setText(rows.get(position).text());
			row.setTextSize(16);
			row.setTextColor(0xFF212121);
			row.setPadding(0, 12, 0, 12);
			return row;
		}
	}
}
