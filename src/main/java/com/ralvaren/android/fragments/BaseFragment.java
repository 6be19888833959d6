/*
 * Common base for the app's support-library fragments. It inflates the layout a subclass names and
 * runs the subclass's onInject hook during onCreate. It binds ButterKnife views once the view
 * exists and releases them in onDestroyView. When a subclass opts in, it registers with the
 * default EventBus between onStart and onStop. Each lifecycle callback also writes a log line with
 * the concrete class name.
 */
package com.ralvaren.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.AppLog;
import de.greenrobot.event.EventBus;

public abstract class BaseFragment extends Fragment {
    
    protected abstract int getLayoutId();
    /**
     * Called from onCreate after the base Fragment setup, so injected fields are ready for
     * subclass code that follows its own super.onCreate call.
     */
    protected void onInject() { }
    
    private Unbinder unbinder;
    private boolean eventBusEnabled;
    
    /**
     * Only read in onStart and onStop, so it must be called before onStart, for example from
     * onCreate.
     */
    protected void enableEventBus() { 
        eventBusEnabled = true;
    }
    
    @Override public void onAttach(Context ctx) {
        super.onAttach(ctx);
        
        logLifecycle("onAttach");
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        onInject();

        logLifecycle("onCreate");
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(layoutId, container, false);

        logLifecycle("onCreateView");

        return rootView;
        
    }

    @Override public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        logLifecycle("onViewCreated");

        // Binding happens after super.onViewCreated and before subclass code that follows its own
        // super call, so subclasses can use bound views there; the Unbinder is kept for
        // onDestroyView.
        this.unbinder = ButterKnife.bind(this, view);
    }

    @Override public void onStart() {
        super.onStart();

        logLifecycle("onStart");

        if (eventBusEnabled)
            EventBus.getDefault().register(this);
    }

    @Override public void onResume() {
        super.onResume();

        logLifecycle("onResume");
    }

    @Override public void onPause() {

        logLifecycle("onPause");

        super.onPause();
    }

    @Override public void onStop() {

        // Unregisters before super.onStop, mirroring the registration in onStart, so no events
        // reach the fragment while it is stopped.
        if (eventBusEnabled)
            EventBus.getDefault().unregister(this);

        logLifecycle("onStop");

        super.onStop();
    }

    @Override public void onDestroyView() {

        // The Unbinder set in onViewCreated must exist here, so this relies on onViewCreated
        // having run for this view.
        unbinder.unbind();

        logLifecycle("onDestroyView");

        super.onDestroyView();
    }

    @Override public void onDestroy() {

        logLifecycle("onDestroy");

        super.onDestroy();
    }

    @Override public void onDetach() {

        logLifecycle("onDetach");

        super.onDetach();
    }

    /**
     * Logs, for example, "com.ralvaren.android.fragments.SettingsFragment-onStart" under the
     * "Alice-Fragment" tag.
     */
    private void logLifecycle(String livecycleMethod) {
        AppLog.withTag("Alice-Fragment").log("%s-%s", this.getClass().getName(), livecycleMethod);

    }
}
