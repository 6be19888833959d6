/*
 * Fragment extension that finds the content layout by id and throws NullPointerException when the
 * fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_page_ticket_details

import android.support.v4.app.Fragment
import android.widget.LinearLayout
import com.ralvaren.android.whitelabel.hope.production.R

val Fragment.content: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.content)
