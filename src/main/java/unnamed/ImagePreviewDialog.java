package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ralvaren.android.whitelabel.hope.production.R;

/**
 * Untitled dialog showing one image in its preview view.
 */
public class ImagePreviewDialog extends Dialog {

    public ImagePreviewDialog(Context context) {
        super(context);
        // Must come before setContentView; in the other order the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_preview);
    }
}
