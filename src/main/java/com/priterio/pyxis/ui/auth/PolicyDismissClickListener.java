/*
 * Dismisses the shared loading spinner, then whichever of the owning view's terms and policy
 * dialogs is showing.
 */
package com.priterio.pyxis.ui.auth;

import android.view.View;

import com.priterio.pyxis.ui.UiHelper;

/**
 * Closes the terms or policy page of the version screen.
 */
class PolicyDismissClickListener implements View.OnClickListener
{
	final VersionInfoView owner;

	PolicyDismissClickListener(VersionInfoView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		UiHelper.dismissLoadingDialog();
		// Null and showing checks let a click pass quietly when a dialog was never built or is
		// already closed.
		if (owner.termsDialog != null && owner.termsDialog.isShowing()) {
			owner.termsDialog.dismiss();
		}
		if (owner.policyDialog != null && owner.policyDialog.isShowing()) {
			owner.policyDialog.dismiss();
		}
	}
}
