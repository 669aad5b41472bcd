/*
 * Switches the owning TabHostView to tab 603, showing the other list and footer while hiding the
 * header, country list and country footer. It then clears the selected items and dispatches action
 * 503. A click while tab 603 is already selected does nothing.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.core.AppState;
import com.priterio.pyxis.ui.ActionDispatcher;

class OtherTabClickListener implements View.OnClickListener
{
	final TabHostView owner;

	OtherTabClickListener(TabHostView tabHostView)
	{
		owner = tabHostView;
	}

	@Override
	public void onClick(View view)
	{
		if (owner.selectedTab != 603) {

			AppState.setCurrentTab("country");
			owner.headerPanel.setVisibility(View.INVISIBLE); 
			owner.countryListPanel.setVisibility(View.INVISIBLE); 
			owner.otherListPanel.setVisibility(View.VISIBLE); 
			owner.countryFooter.setVisibility(View.INVISIBLE); 
			owner.footerPanel.setVisibility(View.VISIBLE); 
			owner.selectedTab = 603;
			owner.selectedItems.clear();

			ActionDispatcher.getInstance().dispatch(503, null);
		}
	}

}
