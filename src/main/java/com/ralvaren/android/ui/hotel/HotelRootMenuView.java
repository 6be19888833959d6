/*
 * Scrollable hotel menu that lays facility tiles out two per row over a blurred copy of the hotel
 * background. The constructor builds the view tree in code: a padded column holds a framed
 * container, with the blurred view under the rows layout, followed by a spacer one tenth of the
 * screen high. Callers add tiles with addFacilityView() after clearFacilities(). Every scroll or
 * layout updates the blur's offset so the image keeps its screen position.
 */
package com.ralvaren.android.ui.hotel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ralvaren.android.whitelabel.hope.production.R;

public class HotelRootMenuView extends ScrollView {
    private LinearLayout verticalLayout;
    private BlurredHotelBgView blurredBgView;
    private LinearLayout currentRow;

    public HotelRootMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelRootMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setDrawingCacheEnabled(false);
        setDrawingCacheBackgroundColor(0);
        setVerticalFadingEdgeEnabled(false);

        verticalLayout = new LinearLayout(context, null);
        verticalLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout vertical = new LinearLayout(context);
        int marginHorizontal = getResources().getDimensionPixelSize(R.dimen.custom_activity_horizontal_margin);
        vertical.setPadding(marginHorizontal, 0, marginHorizontal, 0);
        vertical.setOrientation(LinearLayout.VERTICAL);

        ViewGroup.LayoutParams matchParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // FrameLayout draws later children on top, so the rows added next cover the blurred view,
        // which is sized to fill the container.
        FrameLayout bgContainer = new FrameLayout(context);

        blurredBgView = new BlurredHotelBgView(context);
        bgContainer.addView(blurredBgView, matchParams);
        bgContainer.addView(verticalLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        bgContainer.setBackgroundResource(R.drawable.white_rect);
        // One pixel of padding lets the container's background show around its content.
        bgContainer.setPadding(1, 1, 1, 1);

        vertical.addView(bgContainer);

        // The context must be an Activity or this cast throws. The screen height sizes the spacer:
        // 1920 px gives 192 px.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        FrameLayout bottomSpace = new FrameLayout(context);
        bottomSpace.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                metrics.heightPixels/10
        ));
        vertical.addView(bottomSpace);

        this.addView(vertical, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

    }

    public void addFacilityView(View view) {
        // A new row starts for the first tile and after every second one. Tiles 1 and 2 share a
        // row; tile 3 opens another row with the single border, and tile 4 switches that row to
        // the pair border.
        if (currentRow == null || currentRow.getChildCount() >= 2) {
            currentRow = new LinearLayout(getContext());
            currentRow.setOrientation(LinearLayout.HORIZONTAL);
            currentRow.setBackgroundResource(R.drawable.item_facility_single_border);
            verticalLayout.addView(currentRow, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        } else {
            currentRow.setBackgroundResource(R.drawable.item_facility_pair_border);
        }

        // Width 0 with weight 1 splits each row equally between its tiles.
        currentRow.addView(view, new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
        ));
    }

    public void clearFacilities() {
        // Resetting currentRow makes the next tile open a fresh row instead of reusing one that
        // was just removed.
        currentRow = null;
        verticalLayout.removeAllViews();
    }

    public LinearLayout getVerticalLayout() {
        return verticalLayout;
    }

    public BlurredHotelBgView getBlurredHotelBgView() {
        return blurredBgView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateBlurOffset(t);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateBlurOffset(getScrollY());
    }

    private void updateBlurOffset(int scrollY) {
        // The offset cancels the column's left padding and the blurred view's position inside its
        // container, and adds the scroll position, so the image stays fixed to this view's
        // top-left corner as content scrolls. For example, scrollY 200, top 1 and no padding give
        // an offsetY of 199.
        int offsetX = -getChildAt(0).getPaddingLeft() - blurredBgView.getLeft();
        int offsetY = scrollY - blurredBgView.getTop() - getPaddingTop();
        blurredBgView.setOffset(offsetX, offsetY);
    }
}
