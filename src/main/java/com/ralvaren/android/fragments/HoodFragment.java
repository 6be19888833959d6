/*
 * Shows a status view with an icon, a text and a rotating cycle icon, coloured from the property's
 * hood branding. update stores the finished flag, text and icon resource, then redraws. These
 * three values are saved and restored with the instance state, so they survive recreation. The
 * rotation runs only while the fragment is resumed and neither finished nor hidden by branding. It
 * is stopped on pause.
 */
package com.ralvaren.android.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.theme.HoodViewBranding;
import com.ralvaren.android.whitelabel.hope.production.R;

public class HoodFragment extends BaseFragment {

    @BindView(R.id.hood_icon)
    ImageView iconView;

    @BindView(R.id.hood_cycle_icon)
    ImageView cycleIconView;

    @BindView(R.id.hood_title)
    TextView textView;

    @BindView(R.id.main_container)
    LinearLayout mainContainer;

    /**
     * Defaults are used until update is called or saved state is restored.
     */
    private boolean finished = false;
    private String text = "";
    private int imageResource = R.drawable.globe_icon;

    public static HoodFragment newInstance() {
        return new HoodFragment();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // On a first creation there is nothing saved, so the defaults stay.
        if (savedInstanceState == null) return;

        finished = savedInstanceState.getBoolean("ARG_FINISHED");
        text = savedInstanceState.getString("ARG_TEXT");
        imageResource = savedInstanceState.getInt("ARG_IMAGE_RESOURCE");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("ARG_FINISHED", finished);
        outState.putString("ARG_TEXT", text);
        outState.putInt("ARG_IMAGE_RESOURCE", imageResource);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hood;
    }

    /**
     * Applies the stored state and the branding to the bound views. Each call rebuilds the
     * colours, the icon and the animation state.
     */
    private void updateView() {
        // trying to refresh view before onCreateView() has been called
        if (getView() == null) return;

        final HoodViewBranding hoodViewBranding = BrandingProvider.getInstance(getActivity()).getBranding().propertyBranding().hoodViewBranding();

        // Content defaults to white when the branding gives no colour. The same colour tints the
        // icon, the text and the cycle icon.
        final int contentColor = hoodViewBranding.contentColor(Color.WHITE);
        iconView.setImageResource(imageResource);
        iconView.getDrawable().setColorFilter(contentColor, PorterDuff.Mode.SRC_ATOP);
        textView.setTextColor(contentColor);
        cycleIconView.getDrawable().setColorFilter(contentColor, PorterDuff.Mode.SRC_ATOP);

        mainContainer.setBackgroundColor(hoodViewBranding.backgroundColor(Hotel.from(getActivity()).getColor()));

        // The cycle icon is hidden and left still when work is finished or the branding hides
        // arrows.
        final boolean noAnimation = finished || hoodViewBranding.hideArrows();

        // Animations only start or stop while resumed. onResume calls this again, so an update
        // that arrives while paused still takes effect later.
        if (isResumed()) {
            if (noAnimation) {
                cycleIconView.clearAnimation();
            } else {
                // refresh rotateAnimation
                RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
                        0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                // One full turn about the icon's centre every 1500 ms at constant speed, repeating
                // without end. A new animation replaces the previous one on each call.
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
                rotateAnimation.setDuration(1500);
                cycleIconView.startAnimation(rotateAnimation);
            }
        }
        // INVISIBLE rather than GONE, so the layout does not shift when the spinner disappears.
        cycleIconView.setVisibility(noAnimation ? View.INVISIBLE : View.VISIBLE);

        textView.setText(text);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    public void onPause() {
        // The rotation is stopped before the fragment pauses, and updateView restarts it on
        // resume.
        cycleIconView.clearAnimation();
        super.onPause();
    }

    /**
     * Can be called before the view exists. The values are then kept and drawn once the fragment
     * resumes.
     */
    public void update(boolean finished, String text, int imageResource) {
        this.finished = finished;
        this.text = text;
        this.imageResource = imageResource;
        updateView();
    }
}
