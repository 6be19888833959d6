/*
 * Shows apartment menu entries as single-line rows, each with a title, an optional count, an icon
 * and a message bubble. Each row's holder takes the branding text color once when it is created.
 * On every bind, bind(ApartmentItem) resets every view it controls, so recycled rows never keep
 * stale state. Row ids come from each item's id.
 */
package com.ralvaren.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.Locale;

import unnamed.ApartmentItem;
import unnamed.ImageLoaderHolder;
import unnamed.TintKt;

public class MyApartmentAdapter extends AbstractViewHolderAdapter {

    /**
     * Holds one row's views and writes a given ApartmentItem into them.
     */
    class ViewHolder
    {
        @BindView(R.id.text)
        TextView textView;

        @BindView(R.id.icon)
        ImageView iconView;

        @BindView(R.id.messageBubble)
        ViewGroup messageBubble;

        @BindView(R.id.messageCount)
        TextView messageCount;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
            // textColor is already set when holders are created, because the constructor assigns
            // it before any row is bound.
            textView.setTextColor(textColor);
        }

        void bind(ApartmentItem item)
        {
            String text = item.title;
            // The count is appended only when it is positive, e.g. a title with count 3 becomes
            // the title followed by (3); US locale keeps the digits ASCII.
            if (item.count > 0)
            {
                text = String.format(Locale.US, "%s (%d)", text, (item.count));
            }

            textView.setText(text);
            // An iconResId of -1 means no bundled resource, so the icon is loaded from iconUrl;
            // only bundled icons are tinted with the text color.
            if (item.iconResId != -1)
            {
                iconView.setImageResource(item.iconResId);

                TintKt.tintImageView(iconView, textColor);
            }
            else
            {
                imageLoader.display(item.iconUrl, iconView);
            }
            // Both branches set the bubble's visibility, and the number appears only for a
            // positive messageCount, so a bubble can show without a number.
            if (item.hasMessages)
            {
                messageBubble.setVisibility(View.VISIBLE);
                if(item.messageCount > 0)
                {
                    messageCount.setVisibility(View.VISIBLE);
                    messageCount.setText(String.valueOf(item.messageCount));
                }
                else
                {
                    messageCount.setVisibility(View.INVISIBLE);
                }

            }
            else
            {
                messageBubble.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Shared loader obtained once from ImageLoaderHolder in the constructor.
     */
    private final ImageLoaderHolder imageLoader;
    private int textColor;

    public MyApartmentAdapter(Context context)
    {
        super(context, R.layout.item_single_line_icon);
        textColor = BrandingProvider.getInstance(context).getBranding().propertyBranding().textColor();

        imageLoader = ImageLoaderHolder.getInstance();
    }

    @Override
    protected void bindItem(Object item, Object holder, int position, View view)
    {
        bindItem((ApartmentItem) item, (ViewHolder) holder, position, view);
    }

    /**
     * The id -1 entry also gets a fixed view id, so its row can be found by that id.
     */
    protected void bindItem(ApartmentItem item, ViewHolder holder, int position, View view)
    {
        holder.bind(item);
        if (item.id == -1)
        {
            // the requests entry gets its own view id
            view.setId(R.id.requestsItem);
        }
    }

    @Override
    protected ViewHolder createViewHolder(View view)
    {
        return new ViewHolder(view);
    }

    /**
     * Row ids are the items' own ids rather than positions, so -1 is a valid id here.
     */
    @Override
    public long getItemId(int position) {
        ApartmentItem item = (ApartmentItem) getItem(position);
        return item.id;
    }
}
