/*
 * Builds a vertical screen inside a DelayedScrollView from up to four sections: header,
 * friend-finding content, extra and footer, chosen by applyFlags before the view is made. JSON
 * reaches a section through loadDataWithRetry, keyed by state id: 7 goes to the header, 9 to the
 * footer and 17 to the extra view, while other ids, including 8, are ignored. Header data waits in
 * pendingData until onResume sets dataPending, a flag that onCreateView clears, so a rebuilt view
 * gets its header data on resume. Calls made while paused are re-posted 500 ms later, and
 * scrolling to the bottom asks the footer to load more.
 */
package com.priterio.pyxis.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.priterio.pyxis.ui.DelayedScrollView;
import com.priterio.pyxis.ui.auth.MainHeaderView;
import com.priterio.pyxis.ui.auth.FindFriendsView;
import com.priterio.pyxis.ui.auth.MainFooterView;
import com.priterio.pyxis.ui.auth.ExtraView;

import org.json.JSONObject;

public class MainListFragment extends Fragment {

    private static MainListFragment instance;
    /**
     * Read by MainScrollListener to detect the bottom; replaced on each onCreateView.
     */
    DelayedScrollView scrollView;
    /**
     * Latest header JSON not yet applied; a newer call overwrites an older one that was never
     * applied.
     */
    JSONObject pendingData;
    private boolean resumed;
    private boolean showHeader = false;
    private boolean showContent = false;
    private boolean showFooter = false;
    private boolean showExtra = false;
    private MainHeaderView headerView;
    private FindFriendsView contentView;
    MainFooterView footerView;
    private ExtraView extraView;
    /**
     * True once onResume has run since the last onCreateView; it gates header updates.
     */
    boolean dataPending = false;
    /**
     * Created with the looper of the thread that constructs the fragment, so retries run on that
     * thread.
     */
    Handler handler = new Handler();

    public static MainListFragment getInstance() {
        if (instance == null) {
            instance = new MainListFragment();
        }

        return instance;
    }


    /**
     * pendingData is cleared only after setData returns; if setData throws, the exception is
     * dropped and the same data stays queued for the next flush.
     */
    final void flushPendingData() {
        if (headerView != null && pendingData != null) {
            try {
                if (headerView != null) {
                    headerView.setData(pendingData);
                    pendingData = null;
                }

            } catch (Exception ex) {

            }
        }
    }

    public void loadData(int stateId, JSONObject jObject) {
        loadDataWithRetry(stateId, jObject, 0);
    }

    public void loadDataWithRetry(int stateId, JSONObject jObject, int retries) {

        // Up to three attempts, re-posted while the fragment is not resumed
        if (retries < 3) {
            retries++;

            if (!resumed) {
                // Each post carries the incremented count, so a call starting at 0 can post with
                // 1, 2 and 3, and a call that arrives with 3 does nothing.
                handler.postDelayed(new RetryLoadTask(this, stateId, jObject, retries), 500);

            } else {


                if (stateId == 7) {

                    if (headerView != null) {

                        // Stored first so that, if the view has not resumed since it was rebuilt,
                        // onResume applies the data later.
                        pendingData = jObject;
                        if (dataPending) {

                            flushPendingData();
                        }

                    }

                } else if (stateId == 9) {
                    if (footerView != null) {
                        // A new listener bound to this fragment is created on each load.
                        footerView.load(jObject, new FooterActionListener(this));
                    }
                } else if (stateId == 17) {
                    if (extraView != null) {
                        extraView.load(jObject, new ExtraActionListener(this));
                    }
                }
            }
        }
    }


    public void applyFlags(int[] flags) {
        // All four are reset, so any section not listed in flags is left out of the next view.
        showHeader = false;
        showContent = false;
        showFooter = false;
        showExtra = false;
        for (int i : flags) {
            switch (i) {
                case 7:
                    showHeader = true;
                    break;
                case 8:
                    showContent = true;
                    break;
                case 9:
                    showFooter = true;
                    break;
                case 17:
                    showExtra = true;
                    break;
            }
        }
    }

    /**
     * Drops the shared instance so the next getInstance builds a new fragment.
     */
    public void clearInstance() {
        instance = null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        headerView = new MainHeaderView(getActivity());
        contentView = new FindFriendsView(getActivity());
        footerView = new MainFooterView(getActivity());
        extraView = new ExtraView(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        LinearLayout mLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mLayout.setLayoutParams(lParams);
        mLayout.setOrientation(LinearLayout.VERTICAL);


        scrollView = new DelayedScrollView(getActivity());
        scrollView.setLayoutParams(lParams);
        scrollView.setFadingEdgeLength(0);
        if (showHeader) {
            mLayout.addView(headerView);

        }
        if (showContent) {

            mLayout.addView(contentView);

        }


        // Extra is placed before the footer even though its flag number is higher.
        if (showExtra) {
            mLayout.addView(extraView);
        }

        if (showFooter) {
            mLayout.addView(footerView);
        }


        scrollView.addView(mLayout);
        // Header data must wait for the next onResume after the view is rebuilt.
        dataPending = false;

        scrollView.setScrollListener(new MainScrollListener(this));

        return scrollView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, loadDataWithRetry's null checks skip header and footer data.
        headerView = null;
        contentView = null;
        footerView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;

    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;
        // The header held back since onCreateView can show now.
        dataPending = true;
        flushPendingData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
