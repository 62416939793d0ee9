/*
 * Attaches a pull-event listener to a list or grid pull-to-refresh view. Whenever a pull enters
 * the pull-to-refresh state, the listener resets the header and footer prompts from string
 * resources and stamps the header's last-updated label with the current time. Both overloads do
 * the same work for their view type.
 */
package com.community.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanorio.wifimap.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PullToRefreshUtil {
	/**
	 * Nothing changes at call time; the labels are written on each pull, so a view never pulled
	 * keeps the library's default texts.
	 */
	public static void setRefreshText(final PullToRefreshListView refreshListView, final Context context) {
		/**
		 * 监听下拉开始，用于更改各种提示文字
		 */
		refreshListView.setOnPullEventListener(new OnPullEventListener<ListView>() {
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state, Mode direction) {
				// Only PULL_TO_REFRESH rewrites labels. The proxy flags pick the layouts: (true,
				// false) is the header only, (false, true) is the footer only, and (true, true) is
				// both.
				if (state.equals(State.PULL_TO_REFRESH)) {
					// 头部下拉提示
					refreshView.getLoadingLayoutProxy(true, false).setPullLabel(context.getString(R.string.pulltorefresh_header_normal));
					// 头部释放提示
					refreshView.getLoadingLayoutProxy(true, false).setReleaseLabel(context.getString(R.string.pulltorefresh_header_ready));
					// 底部上拉提示
					refreshView.getLoadingLayoutProxy(false, true).setPullLabel(context.getString(R.string.pulltorefresh_footer_normal));
					// 底部释放提示
					refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel(context.getString(R.string.pulltorefresh_footer_ready));
					// 刷新中
					refreshView.getLoadingLayoutProxy(true, true).setRefreshingLabel(context.getString(R.string.pulltorefresh_loading));
					/**
					 * 更新列表的最后更新时间
					 */
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// A new formatter is built per event, so no formatter state is shared between
					// calls. The output is a four-digit year, month and day, then a 24-hour time
					// with seconds.
					String time = format.format(new Date());
					// The stamp marks when this pull began, not when loading finished, and only
					// the header shows it.
					refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(context.getString(R.string.pulltorefresh_update_time) + time);
				}
			}
		});
	}
	/**
	 * Mirrors the list overload line for line, so a label change must be made in both.
	 */
	public static void setRefreshText(final PullToRefreshGridView refreshGridView, final Context context) {
		/**
		 * 监听下拉开始，用于更改各种提示文字
		 */
		refreshGridView.setOnPullEventListener(new OnPullEventListener<GridView>() {
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onPullEvent(PullToRefreshBase<GridView> refreshView, State state, Mode direction) {
				if (state.equals(State.PULL_TO_REFRESH)) {
					// 头部下拉提示
					refreshView.getLoadingLayoutProxy(true, false).setPullLabel(context.getString(R.string.pulltorefresh_header_normal));
					// 头部释放提示
					refreshView.getLoadingLayoutProxy(true, false).setReleaseLabel(context.getString(R.string.pulltorefresh_header_ready));
					// 底部上拉提示
					refreshView.getLoadingLayoutProxy(false, true).setPullLabel(context.getString(R.string.pulltorefresh_footer_normal));
					// 底部释放提示
					refreshView.getLoadingLayoutProxy(false, true). setReleaseLabel(context.getString(R.string.pulltorefresh_footer_ready));
					// 刷新中
					refreshView.getLoadingLayoutProxy(true, true).setRefreshingLabel(context.getString(R.string.pulltorefresh_loading));
					/**
					 * 更新列表的最后更新时间
					 */
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String time = format.format(new Date());
					// The resource prefix is joined directly to the time with no separator.
					refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(context.getString(R.string.pulltorefresh_update_time) + time);
				}
			}
		});
	}
}
