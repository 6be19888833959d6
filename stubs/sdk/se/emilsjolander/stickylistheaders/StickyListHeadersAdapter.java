// Stand-in for the StickyListHeaders library (se.emilsjolander:stickylistheaders), not in the offline repository.
package se.emilsjolander.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {
    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
