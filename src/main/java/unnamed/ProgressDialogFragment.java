/*
 * Dialog that shows only the progressbar layout, with no title bar and a transparent window
 * background.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ralvaren.android.whitelabel.hope.production.R;

public class ProgressDialogFragment extends BaseDialogFragment {
    public static ProgressDialogFragment newInstance() {
        return new ProgressDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // requestFeature must be called before content is added to the window, so it runs here,
        // before the view is returned.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        final View view = inflater.inflate(R.layout.progressbar, container, false);

        return view;
    }
}
