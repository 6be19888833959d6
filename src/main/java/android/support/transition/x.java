/*
 * Holds four final, initially empty View lookups: a maps View to w, b int keys to View, c is an
 * IdMap of View, d maps String keys to View.
 */
package android.support.transition;

import android.util.SparseArray;
import android.view.View;

import unnamed.IdMap;
import unnamed.ObjectMap;

class x {
	final SparseArray<View> b;
	final IdMap<View> c;
	final ObjectMap<String, View> d;
	final ObjectMap<View, w> a;
	
	x() {
		this.a = new ObjectMap<>();
		this.b = new SparseArray<>();
		this.c = new IdMap<>();
		this.d = new ObjectMap<>();
	}
}
