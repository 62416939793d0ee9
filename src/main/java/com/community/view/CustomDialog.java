/*
 * Provides a Dialog whose Builder makes a title-less dialog around a view the caller supplies; the
 * caller shows it and closes it with disMiss.
 */
package com.community.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A custom, title-less dialog around a view the caller inflates.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public void disMiss() {
		dismiss();
	}

	public static class Builder {
		private Context context;

		public Builder(Context context) {
			this.context = context;
		}

		/** The view keeps its own listeners; the caller shows the dialog. */
		public CustomDialog listDialog(View layout) {
			CustomDialog dialog = new CustomDialog(context);
			// Must run before setContentView; the platform rejects a feature request once content
			// has been added.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
