/*
 * Provides a search screen where the guest types a hotel name. On the editor action the term is
 * checked for length, the keyboard is hidden, and a hotel list load starts on the thread pool. The
 * result either opens the properties list or shows a no-results toast. Coordinates given through
 * setLocation are only attached to the analytics event sent when a search starts. The demo view
 * asks the hosting StartupActivity to load a hotel preview instead.
 */
package com.ralvaren.android.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.ralvaren.android.AppConfig;
import com.ralvaren.android.activities.StartupActivity;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.models.HotelPreview;
import com.ralvaren.android.network.HotelListTask;
import com.ralvaren.android.ui.properties.PropertiesListActivity;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.List;

import unnamed.KeyboardUtils;

public class PropertySearchFragment extends BaseFragment {

    /**
     * These stay 0.0 until setLocation is called. They are read only when a search task starts, to
     * be sent with the analytics event.
     */
    double latitude, longitude;

    @BindView(R.id.searchEdit)
    EditText searchEdit;

    /**
     * The arguments bundle is empty, so the location has to be supplied through setLocation after
     * creation.
     */
    public static PropertySearchFragment newInstance() {
        Bundle args = new Bundle();
        PropertySearchFragment fragment = new PropertySearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_search;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hands the dev settings view and the activity to AppConfig, which sets that view up.
        AppConfig.initView(view.findViewById(R.id.dev_settings), getActivity());
    }

    @OnEditorAction(R.id.searchEdit)
    boolean onSearchEditorAction(final KeyEvent event) {
        final String searchTerm = searchEdit.getText().toString();
        // For example, "a" shows the toast and returns false, leaving the action unconsumed; "ab"
        // goes on to the search.
        if (searchTerm.length() < 2) {
            Toast.makeText(getActivity(), R.string.minimum_2_symbols, Toast.LENGTH_LONG).show();
            return false;
        }

        KeyboardUtils.hideKeyboard(searchEdit);
        // Each valid editor action starts a new task. With the thread pool executor, several
        // searches can run at the same time.
        new HotelListTask(getActivity(), searchTerm) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread before the load. The coordinates are 0.0 if setLocation
                // was never called.
                GuestAnalytics.mainScreenEvents.searchHotel(searchTerm, latitude, longitude);
            }

            @Override
            protected void onHotelsLoaded(final List<HotelPreview> hotelPreviews) {
                super.onHotelsLoaded(hotelPreviews);

                // A null list means the load gave no usable result; nothing is shown, nor once the
                // screen is gone. An empty list is a real "no results" answer and gets a toast
                // naming the term.
                if (hotelPreviews == null || !isAdded()) {
                    return;
                }
                if (hotelPreviews.isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.no_results_fmt, searchTerm),
                            Toast.LENGTH_LONG).show();
                } else {
                    // A non-empty list is handed straight to the properties list screen.
                    PropertiesListActivity.startWithPreviews(getActivity(), hotelPreviews);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Returning true consumes the editor action once a search has started.
        return true;
    }

    @OnClick(R.id.demo_tv)
    void onDemoClick(View v) {
        // The host must be a StartupActivity; any other activity fails at this cast.
        final StartupActivity startupActivity = (StartupActivity) getActivity();
        startupActivity.loadHotelPreview("Alice");
    }
}
