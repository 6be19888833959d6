// Stand-in for the StickyListHeaders library (se.emilsjolander:stickylistheaders), not in the offline repository:
// a ListView that shows each section header above the first row of its section (headers scroll, they do not stick).
package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

public class StickyListHeadersListView extends ListView {

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(final StickyListHeadersAdapter adapter) {
        final BaseAdapter sections = new BaseAdapter() {
            @Override public int getCount() { return adapter.getCount(); }
            @Override public Object getItem(int position) { return adapter.getItem(position); }
            @Override public long getItemId(int position) { return adapter.getItemId(position); }
            @Override public boolean hasStableIds() { return adapter.hasStableIds(); }
            @Override public int getViewTypeCount() { return adapter.getViewTypeCount(); }
            @Override public int getItemViewType(int position) { return adapter.getItemViewType(position); }
            @Override public boolean isEnabled(int position) { return adapter.isEnabled(position); }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) convertView;
                View item = adapter.getView(position, row == null ? null : row.getChildAt(1), parent);
                if (row == null) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.VERTICAL);
                } else {
                    row.removeAllViews();
                }
                boolean first = position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
                row.addView(first ? adapter.getHeaderView(position, null, row) : new View(getContext()));
                row.addView(item);
                return row;
            }
        };
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { sections.notifyDataSetChanged(); }
            @Override public void onInvalidated() { sections.notifyDataSetInvalidated(); }
        });
        super.setAdapter(sections);
    }
}
