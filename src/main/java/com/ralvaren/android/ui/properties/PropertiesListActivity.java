/*
 * Screen that lists hotel previews and passes the chosen one to the presenter. Previews come from
 * the intent extra read in handleIntent; when the extra is absent the field stays null and the
 * presenter loads previews and the group header from its store. The activity is the presenter's
 * view, attached in onCreate and detached in onDestroy, and both sit on the event bus meanwhile.
 */
package com.ralvaren.android.ui.properties;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.AppConfig;
import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.activities.LoadingActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.adapters.HotelAdapter;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.models.HotelPreview;
import com.ralvaren.android.theme.PropertySelectionScreenBranding;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.whitelabel.hope.production.R;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import unnamed.ResetEvent;
import unnamed.ActivityHolder;
import unnamed.ImageLoaderHolder;
import unnamed.Strings;

public class PropertiesListActivity extends BaseActivity implements PropertiesListView {

    @BindView(R.id.list)
    ListView listView;
    private HotelAdapter adapter;
    private String searchQuery;
    /**
     * Null unless the activity was started with a preview list; null is what puts the presenter
     * into store mode.
     */
    private List<HotelPreview> previews;

    PropertiesListPresenter presenter;
    BrandingProvider appDataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView triggers onContentChanged, which creates the adapter before showPreviews
        // below fills it; appDataManager must already be injected by this point.
        setContentView(R.layout.activity_property_list);
        enableNavBarColoring();
        AppConfig.initView(findViewById(R.id.dev_settings), this);
        // Attach the view before requesting previews, because the presenter calls straight back
        // into it.
        presenter.setValue(this);
        presenter.showPreviews(previews);

        // Needed for the ResetEvent callback and paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        updateTitle();

        adapter = new HotelAdapter(this);
        listView.setAdapter(adapter);
        listView.setDivider(null);

        PropertySelectionScreenBranding propertySelectionBranding =
            appDataManager.getBranding().propertyGroupBranding().propertySelectionBranding();
        listView.setBackgroundColor(propertySelectionBranding.backgroundColor());
    }

    @Override
    protected void handleIntent(Intent intent) {
        previews = intent.getParcelableArrayListExtra("extra:previews");
    }

    /**
     * setHotelTitle runs after the image loads, or at once when there is no URL, and the
     * toolbarLogo field is set to null in both cases.
     */
    private void loadToolbarLogo(String logoUrl) {
        if (logoUrl != null) {
            ImageLoaderHolder.getInstance().display(logoUrl, toolbarLogo, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    setHotelTitle();
                    toolbarLogo = null;
                }
            });
        } else {
            setHotelTitle();
            toolbarLogo = null;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.clearValue(this);
        super.onDestroy();
    }

    @Override
    protected void setHotelTitle() {
        // Title is the group name set by showGroupHeader, with the search-result string as the
        // default given to Strings.orDefault.
        String title = Strings.orDefault(
                searchQuery, getString(R.string.title_activity_hotel_search_result));
        setTitle2(title);
    }

    @Override
    public void showPreviews(List<? extends HotelBase> previews) {
        adapter.replaceItems(previews);
    }

    @Override
    public void showGroupHeader(String groupName, String logoUrl) {
        // Stored before loadToolbarLogo, because that path calls setHotelTitle, which reads
        // searchQuery.
        this.searchQuery = groupName;
        loadToolbarLogo(logoUrl);
        getLoadingController().setLoading(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter consumes its sign-in result; any result it rejects goes on to the base
        // class.
        if (!presenter.handleActivityResult(requestCode, resultCode)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void openSignIn(HotelPreview hotel) {
        SignInActivity.startWithHotel(this, hotel);
    }

    @Override
    public void openLoadingScreen(HotelBase hotel) {
        LoadingActivity.start(this, hotel);
    }

    @Override
    public void applyNavBarColor() {
        // Starts MainActivity fresh; the presenter calls this when the chosen hotel is already in
        // its repository.
        MainActivity.startFresh(this);
    }

    @OnItemClick(R.id.list)
    void onPropertyClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position indexes the adapter, which holds the items from the latest showPreviews.
        presenter.openLoadingScreen(adapter.getItem(position));
    }

    @SuppressWarnings("UnusedParameters")
    public void onEventMainThread(ResetEvent event) {
        // Rebuilds adapter and branding, then re-sends the intent previews so the presenter redoes
        // store or list mode.
        onContentChanged();
        presenter.showPreviews(previews);
    }

    @Override
    protected void initBeforeCreate() {
        // Injects presenter and appDataManager through an app component scoped to this activity;
        // onCreate and onContentChanged rely on both fields.
        RalvaRen.getInstance().getAppComponent()
                .plus(new ActivityHolder(this))
                .inject(this);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, PropertiesListActivity.class);
    }

    @SuppressWarnings("unused")
    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    public static void startWithPreviews(Context context, List<HotelPreview> previews) {
        Intent intent = createIntent(context);
        // Copied into an ArrayList and stored under the key handleIntent reads.
        intent.putExtra("extra:previews", new ArrayList<>(previews));
        context.startActivity(intent);
    }
}
