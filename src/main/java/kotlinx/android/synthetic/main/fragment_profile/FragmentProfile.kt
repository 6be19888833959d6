/*
 * Fragment extensions that look up the logout button and the content layout on each access. Both
 * throw NullPointerException while the fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_profile

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.LinearLayout
import com.ralvaren.android.whitelabel.hope.production.R

val Fragment.logoutBtn: Button get() = view!!.findViewById<Button>(R.id.logoutBtn)
val Fragment.content: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.content)
