/*
 * Shows a read-only preview of one cart item: its name, info text, image, and each field with the
 * value the user entered. newInstance stores these values in the arguments, and onCreate copies
 * them into fields and loads a typeface from the assets. onViewCreated then fills the bound views
 * and adds one disabled text row per field.
 */
package com.ralvaren.android.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.data.FieldDb;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.ArrayList;

public class PreviewFragment extends HotelFragment2 {

    private static final String ARG_NAME = "ARG_NAME";
    private static final String ARG_INFO = "ARG_INFO";
    private static final String ARG_IMAGE_URL = "ARG_IMAGE_URL";
    private static final String ARG_VALUES = "ARG_VALUES";
    private String imageUrl;
    private String name;
    private String info;

    private ArrayList<FieldDb> fields;
    private Typeface typeface;

    @BindView AliceImageView itemImage;
    @BindView TextView itemName;
    @BindView TextView itemInfo;
    @BindView LinearLayout itemFields;


    public PreviewFragment() {
    }

    /**
     * fields is stored as a parcelable list, so FieldDb must be Parcelable, and the values travel
     * with the fragment's arguments.
     */
    public static PreviewFragment newInstance(String name, String info, String imageUrl, ArrayList<FieldDb> fields) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        args.putString(ARG_INFO, info);
        args.putString(ARG_IMAGE_URL, imageUrl);
        args.putParcelableArrayList(ARG_VALUES, fields);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The values are read in onCreate, before the view exists, so onViewCreated can use them
        // directly.
        if (args != null) {
            name = args.getString(ARG_NAME);
            info = args.getString(ARG_INFO);
            imageUrl = args.getString(ARG_IMAGE_URL);
            fields = args.getParcelableArrayList(ARG_VALUES);
        }
        // The typeface is created once per fragment and then applied to every field label.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "Muli-Regular.ttf");
    }

    @Override
    protected CharSequence getTitle2() {
        return name;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        itemName.setText(name);
        itemInfo.setText(info);
        itemImage.setImageUrl(imageUrl);

        // Each field gets its own inflated text control. The input shows the stored user value and
        // is disabled so that the preview cannot be edited.
        for (FieldDb field : fields) {
            View fieldView = LayoutInflater.from(getActivity()).inflate(R.layout.form_control_text, null);
            TextView name = (TextView) fieldView.findViewById(R.id.label);
            name.setTypeface(typeface);
            name.setText(field.getName());
            EditText inputET = (EditText) fieldView.findViewById(R.id.input);
            inputET.setText(field.getUserValue());
            inputET.setEnabled(false);
            // Inserting at getChildCount appends the row, so the fields appear in list order.
            itemFields.addView(fieldView, itemFields.getChildCount());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_preview;
    }

}
