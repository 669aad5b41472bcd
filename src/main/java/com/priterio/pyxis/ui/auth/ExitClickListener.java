/*
 * On click, the router is cleared first and action -1 is dispatched afterwards with no payload, so
 * the dispatch runs against an emptied router.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.AppContext;

class ExitClickListener
  implements View.OnClickListener
{
  final VersionInfoView owner;

  ExitClickListener(VersionInfoView paramVersionInfoView)
  {
    this.owner = paramVersionInfoView;
  }

  public void onClick(View paramView)
  {
    AppContext.Router.getInstance().clear();

    ActionDispatcher.getInstance().dispatch(-1, null);
  }
}
