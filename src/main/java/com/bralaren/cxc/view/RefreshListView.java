/*
 * Fires a load-more callback once when scrolling stops with the footer in view, then ignores
 * further triggers until completeRefresh. The footer stays attached; only its TextView toggles
 * between GONE and VISIBLE.
 */
package com.bralaren.cxc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 上拉加載更多的列表：滑到底部停下時顯示「加載更多」並回調 onLoadingMore，completeRefresh 後隱藏。
 * The footer comes after the rows and cannot be clicked, so item positions match the data.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onLoadingMore();
	}

	private OnRefreshListener onRefreshListener;
	private TextView tv_footer;
	private boolean isLoadingMore;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Wrapper layout so the footer keeps a view in place while its text is hidden.
		LinearLayout footer = new LinearLayout(context);
		tv_footer = new TextView(context);
		tv_footer.setText("加載更多");
		tv_footer.setGravity(Gravity.CENTER);
		int padding = (int) (getResources().getDisplayMetrics().density * 12);
		tv_footer.setPadding(padding, padding, padding, padding);
		tv_footer.setVisibility(View.GONE);
		footer.addView(tv_footer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void completeRefresh() {
		isLoadingMore = false;
		tv_footer.setVisibility(View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer, so with 20 rows getCount is 21 and loading starts when
		// position 20, the footer, is the last visible.
		if (scrollState == SCROLL_STATE_IDLE && !isLoadingMore && onRefreshListener != null
				&& getLastVisiblePosition() == getCount() - 1) {
			// Set before the callback so later idle events don't trigger a second load.
			isLoadingMore = true;
			tv_footer.setVisibility(View.VISIBLE);
			// Scrolls to the footer so the now-visible text shows.
			setSelection(getCount() - 1);
			onRefreshListener.onLoadingMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
