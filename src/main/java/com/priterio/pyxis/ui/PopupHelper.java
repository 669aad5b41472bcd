/*
 * Wraps a PopupWindow for subclasses. The constructor installs a touch interceptor that closes the
 * window on outside touches. show() checks for content, runs the onPrepare hook, then applies
 * background, size and focus settings.
 */
package com.priterio.pyxis.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.priterio.pyxis.ui.fragments.MainMenuFragment;

/**
 * Wraps a PopupWindow; setContentView must be called before show(), and dismissing also hides
 * MainMenuFragment.dimLayout when present.
 */
public class PopupHelper {

	protected View contentView;
	protected PopupWindow popupWindow;
	protected Context context;
	protected WindowManager windowManager;
	/**
	 * Null makes show() substitute an empty BitmapDrawable.
	 */
	protected Drawable background = null;

	public PopupHelper(Context context) {

		this.context = context;
		popupWindow = new PopupWindow(context);
		// Outside touches are handled by PopupTouchListener, which dismisses popupWindow directly
		// rather than through dismiss() below.
		popupWindow.setTouchInterceptor(new PopupTouchListener(this));
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

	}

	/**
	 * Hook for subclasses, run by show() after the content check and before the window settings
	 * are applied.
	 */
	protected void onPrepare() {
	}

	public void setContentView(View contentView) {
		this.contentView = contentView;
		popupWindow.setContentView(contentView);
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
		popupWindow.setOnDismissListener(onDismissListener);
	}

	protected void show() {
		if (contentView == null) {
			throw new IllegalStateException(
					"setContentView was not called with a view to display.");
		}
		onPrepare();

		if (background == null) {
			// Either branch leaves a non-null background drawable set on the window.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			popupWindow.setBackgroundDrawable(background);
		}
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		// Outside-touchable is what lets the interceptor receive ACTION_OUTSIDE events.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(contentView);

	}

	public void dismiss() {
		popupWindow.dismiss();
		if (MainMenuFragment.dimLayout != null) {
			try {
				// An exception while hiding the dim layer is swallowed, so dismiss does not fail
				// after the window has closed.
				MainMenuFragment.dimLayout.setVisibility(View.GONE);
			} catch (Exception exc) {
	            //nop
	        }
		}
	}

	/**
	 * Empty hook; nothing in this class calls it.
	 */
	protected void onDismiss() {
	}

}
