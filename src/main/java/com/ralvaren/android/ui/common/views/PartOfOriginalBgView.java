/*
 * Draws a drawable scaled and placed as if it were center-cropped over another view's content
 * area, shifted by an extra offset. setOriginalBgView() supplies the reference view and the image.
 * setFrame() and setOffset() each rerun updateMatrix(), so the image follows both layout changes
 * and a parent's offset, such as a scroll position.
 */
package com.ralvaren.android.ui.common.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class PartOfOriginalBgView extends ImageView {

    private View originalBgView;
    private Matrix matrix;
    private int offsetX;
    private int offsetY;

    public PartOfOriginalBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleType();
    }

    public PartOfOriginalBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType();
    }

    public PartOfOriginalBgView(Context context) {
        super(context);
        initScaleType();
    }

    private void initScaleType() {
        // MATRIX scale type is required, because with any other scale type ImageView ignores the
        // matrix set in updateMatrix().
        setScaleType(ScaleType.MATRIX);
    }

    public void setOriginalBgView(View originalBgView, Drawable bgDrawable) {
        this.originalBgView = originalBgView;
        if (bgDrawable != null) {
            setImageDrawable(bgDrawable);
        }
        // Before the first measure the matrix is left alone; setFrame() builds it once layout
        // runs.
        if (getMeasuredWidth() > 0 || getMeasuredHeight() > 0) {
            updateMatrix();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    private void updateMatrix() {
        if (originalBgView == null || getDrawable() == null) {
            return;
        }

        if (this.matrix == null) {
            this.matrix = new Matrix();
        } else {
            this.matrix.reset();
        }

        int drawableWidth = getDrawable().getIntrinsicWidth();
        int drawableHeight = getDrawable().getIntrinsicHeight();
        int originalWidth = originalBgView.getMeasuredWidth() - originalBgView.getPaddingLeft() - originalBgView.getPaddingRight();
        int originalHeight = originalBgView.getMeasuredHeight() - originalBgView.getPaddingTop() - originalBgView.getPaddingBottom();
        float scale;
        // Center-crop picks the scale that makes the drawable cover the content area. For a
        // 200x100 drawable over 100x100: 200*100 > 100*100, so scale = 100/100 = 1 and dx = (100 -
        // 200) * 0.5 = -50, which centers it and crops 50 on each side.
        if (drawableWidth * originalHeight > originalWidth * drawableHeight) {
            scale = originalHeight / (float)drawableHeight;
        } else {
            scale = originalWidth / (float)drawableWidth;
        }
        float dx = (originalWidth - drawableWidth * scale) * 0.5f;
        float dy = (originalHeight - drawableHeight * scale) * 0.5f;
        matrix.setScale(scale, scale);
        // The translation is applied after scaling, so the offsets are in view pixels, not
        // drawable pixels.
        matrix.postTranslate((int) (dx + 0.5f) + offsetX, (int) (dy + 0.5f) + offsetY);

        setImageMatrix(this.matrix);
    }

    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
        updateMatrix();
    }
}
