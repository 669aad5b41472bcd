/*
 * Opens details for a tapped row of the owning panel and picks how to show them from the type of
 * the row's model.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;
import android.widget.AdapterView;

import com.priterio.pyxis.platformlib.ItemModels.DetailedItemModel;
import com.priterio.pyxis.platformlib.ItemModels.ItemModel;
import com.priterio.pyxis.platformlib.ItemModels.MessageItemModel;
import com.priterio.pyxis.ui.UiHelper;
import com.priterio.pyxis.ui.dialogs.DetailDialog;

class ListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ListPanel owner;

  ListItemClickListener(ListPanel paramListPanel)
  {
    this.owner = paramListPanel;
  }

  /**
   * Because of the header row, tapping position 3 reads adapter item 2.
   */
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The list has a header row, so positions are shifted by one
    ItemModel localItemModel = this.owner.adapter.getItemAt(paramInt - 1);

    // Detailed items get a DetailDialog: the header, title and message are set, refresh runs, and
    // only then does the dialog show. Message items get a plain notice dialog. Any other type, or
    // a null item, does nothing, because both instanceof checks fail.
    if ((localItemModel instanceof DetailedItemModel))
    {
      DetailDialog localDetailDialog = new DetailDialog(this.owner.getContext(), null);
      localDetailDialog.setHeader(((DetailedItemModel)localItemModel).getHeader());
      localDetailDialog.setTitleAndMessage(((DetailedItemModel)localItemModel).getTitle(), ((DetailedItemModel)localItemModel).getMessage());
      localDetailDialog.refresh();
      localDetailDialog.show();
    }
    else if ((localItemModel instanceof MessageItemModel))
    {
      UiHelper.showNoticeDialog(this.owner.getContext(), ((MessageItemModel)localItemModel).getTitle(), ((MessageItemModel)localItemModel).getMessage());
    }
  }
}
