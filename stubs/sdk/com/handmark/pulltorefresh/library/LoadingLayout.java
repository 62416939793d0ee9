// Stand-in for the handmark pull-to-refresh library's loading layout, which no registry serves: keeps the labels set
// on it; one made of parts passes each label on to every part.
package com.handmark.pulltorefresh.library;

public class LoadingLayout {
	CharSequence pullLabel;
	CharSequence releaseLabel;
	CharSequence refreshingLabel;
	CharSequence lastUpdatedLabel;
	private final LoadingLayout[] parts;

	LoadingLayout(LoadingLayout... parts) {
		this.parts = parts;
	}

	public void setPullLabel(CharSequence label) {
		pullLabel = label;
		for (LoadingLayout part : parts) {
			part.setPullLabel(label);
		}
	}

	public void setReleaseLabel(CharSequence label) {
		releaseLabel = label;
		for (LoadingLayout part : parts) {
			part.setReleaseLabel(label);
		}
	}

	public void setRefreshingLabel(CharSequence label) {
		refreshingLabel = label;
		for (LoadingLayout part : parts) {
			part.setRefreshingLabel(label);
		}
	}

	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedLabel = label;
		for (LoadingLayout part : parts) {
			part.setLastUpdatedLabel(label);
		}
	}
}
