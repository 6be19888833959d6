/*
 * Common base for the app's activities. After content is set it binds the toolbar views, installs
 * the toolbar as the action bar with up navigation, and passes the launching intent to
 * handleIntent. A static count of resumed activities drives the foreground, background and close
 * analytics events, and each instance's dialog queue is asked to show its next entry on every
 * resume. Subclasses can opt into branded bar colors, and the title helpers switch between a logo
 * and a text title.
 */
package com.ralvaren.android.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.common.DialogQueue;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ColorUtils;
import unnamed.Log;

public abstract class BaseActivity extends AppCompatActivity {
	/**
	 * Counts resumed instances across all subclasses; onResume and onPause keep it in step.
	 */
	private static int resumedCount;
	private boolean resumed = false;

	public boolean isActivityResumed() {
		return resumed;
	}

	@BindView protected Toolbar toolbar;
	@BindView protected ImageView toolbarLogo;
	private Unbinder unbinder;

	public final DialogQueue appLifecycle = new DialogQueue(this);

	@Override public void onContentChanged() {
		super.onContentChanged();
		// Binding happens after the layout is set, each time content changes, rather than in
		// onCreate; the unbinder kept here is released in onDestroy.
		unbinder = ButterKnife.bind(this);

		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// handleIntent runs after the action bar is set up, so subclasses can use it there;
		// onNewIntent later sends new intents to the same hook.
		handleIntent(getIntent());
	}

	private boolean navBarPending;
	@Override protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Coloring waits until onPostCreate, after the subclass's onCreate has set content, and
		// only if enableNavBarColoring was called before then.
		if (navBarPending) {
			applyNavBarColor();
		}
	}

	public void enableNavBarColoring() {
		navBarPending = true;
	}

	private void applyNavBarColor() {
		int backgroundColor = BrandingProvider.getInstance(this).getBranding().propertyBranding()
				.navigationBarBackgroundColor();

		if (getSupportActionBar() != null) {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(backgroundColor));
		}

		if(Build.VERSION.SDK_INT >= 21) {
			// From API 21 the status bar gets a darker version of the branding color; older
			// versions keep their default status bar.
			int statusBarColor = ColorUtils.darkenHsv(backgroundColor);
			getWindow().setStatusBarColor(statusBarColor);
		}
	}

	public void updateTitle() {
		// If the layout has a logo view, the logo is shown and the text title hidden; otherwise
		// the hotel name, or the app name when there is no hotel, becomes the title.
		if (toolbarLogo != null) {
			toolbarLogo.setVisibility(View.VISIBLE);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		} else {
			setHotelTitle();
		}
	}

	protected void setHotelTitle() {
		Hotel hotel = Hotel.from(this);
		setTitle2(hotel != null ? hotel.getName() : getString(R.string.app_name));
	}

	public void setTitle2(CharSequence title) {
		getSupportActionBar().setTitle(title);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		if (toolbarLogo != null) {
			toolbarLogo.setVisibility(View.GONE);
		}
	}

	/** The up (home) button of the action bar. */
	public Navigation getNavigation() {
		return new Navigation();
	}

	public class Navigation {
		public void setEnabled(boolean enabled) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
		}
	}

	public RalvaRen getLoadingController() {
		return RalvaRen.getInstance();
	}

	/**
	 * Hook that onCreate calls before super.onCreate, for work that must come before the
	 * activity's own creation.
	 */
	protected void initBeforeCreate() {}

	@Override protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleIntent(intent);
	}
	protected void handleIntent(Intent intent) {}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override protected void onRestart() {
		super.onRestart();
		logLifecycle("onRestart");
	}

	@Override protected void onStart() {
		super.onStart();
		logLifecycle("onStart");
	}

	@Override protected void onResume() {
		super.onResume();
		logLifecycle("onResume");
		resumedCount++;
		// Only the step from 0 to 1 is reported as the app coming to the foreground.
		if (resumedCount == 1) {
			GuestAnalytics.AppEvents.foreground();
		}
		resumed = true;
		// resumed is set before showNext, so isActivityResumed already reports true while the
		// queue runs.
		appLifecycle.showNext();
	}

	@Override protected void onPause() {
		super.onPause();
		logLifecycle("onPause");
		resumedCount--;
		if (resumedCount == 0) {
			GuestAnalytics.AppEvents.background();
		}
		resumed = false;
	}

	@Override protected void onStop() {
		super.onStop();
		logLifecycle("onStop");
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		logLifecycle("onDestroy");
		// close is reported only when no activity is resumed at destruction, while the analytics
		// flush runs on every destroy.
		if (resumedCount == 0) {
			GuestAnalytics.AppEvents.close();
		}
		GuestAnalytics.flush();
		unbinder.unbind();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		initBeforeCreate();
		super.onCreate(savedInstanceState);
		logLifecycle("onCreate");

		GuestAnalytics.initialize(this);
	}

	private void logLifecycle(String message) {
		Log.tag("Concierge-Activity").debug("%s-%s", getClass().getName(), message);
	}
}
