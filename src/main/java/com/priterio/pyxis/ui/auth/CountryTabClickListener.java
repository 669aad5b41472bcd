/*
 * Switches the owning TabHostView to tab 602, showing the country list, country footer and footer
 * while hiding the header and other list. It then clears the selected items and dispatches action
 * 502. A click while tab 602 is already selected does nothing.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.core.AppState;
import com.priterio.pyxis.ui.ActionDispatcher;

class CountryTabClickListener implements View.OnClickListener
{
	final TabHostView owner;

	CountryTabClickListener(TabHostView tabHostView)
	{
		owner = tabHostView;
	}

	@Override
	public void onClick(View view)
	{
		if (owner.selectedTab != 602) {

			AppState.setCurrentTab("country");
			owner.headerPanel.setVisibility(View.INVISIBLE); 
			owner.countryListPanel.setVisibility(View.VISIBLE); 
			owner.otherListPanel.setVisibility(View.INVISIBLE); 
			owner.countryFooter.setVisibility(View.VISIBLE); 
			owner.footerPanel.setVisibility(View.VISIBLE);
			owner.selectedTab = 602;
			owner.selectedItems.clear();

			ActionDispatcher.getInstance().dispatch(502, null);

		}
	}

}
