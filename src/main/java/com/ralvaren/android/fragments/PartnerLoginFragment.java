/*
 * Collects a user name and password and runs a partner login task on the thread pool; success
 * replaces the fragment container with the settings screen, and failure shows an error toast. The
 * task parks its result in loginResult, and handleLoginResult consumes it both when the task
 * finishes and in onResume. A result that arrives while the fragment is paused is therefore
 * applied when it resumes.
 */
package com.ralvaren.android.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvaren.android.network.PartnerLoginTask;
import com.ralvaren.android.whitelabel.hope.production.R;

public class PartnerLoginFragment extends BaseFragment {

    public static PartnerLoginFragment newInstance() {
        return new PartnerLoginFragment();
    }

    @BindView(R.id.userName)
    EditText userNameET;

    @BindView(R.id.password)
    EditText passwordET;

    /**
     * Boxed so that null means no result is waiting; handleLoginResult resets it to null so each
     * result is applied once.
     */
    private Boolean loginResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.title_fragment_partner_login);
    }

    @Override
    public void onResume() {
        super.onResume();
        handleLoginResult();
    }

    @OnClick(R.id.loginButton)
    void onLoginClick() {
        final String userName = userNameET.getText().toString();
        final String password = passwordET.getText().toString();
        // Both fields must be non-empty; if either is empty, only the empty-value toast is shown
        // and no task starts.
        boolean isOk = true;
        if (TextUtils.isEmpty(password)) {
            isOk = false;
        }
        if (TextUtils.isEmpty(userName)) {
            isOk = false;
        }
        if (isOk) {
            new PartnerLoginTask(getActivity(), userName, password) {
                @Override
                protected void onPostExecute(Boolean result) {
                    onResult(result);
                }

                protected void onResult(Boolean result) {
                    // The task's own onPostExecute runs before the result is stored.
                    super.onPostExecute(result);
                    PartnerLoginFragment.this.loginResult = result;
                    handleLoginResult();
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(getActivity(), R.string.partner_error_empty_value, Toast.LENGTH_LONG).show();
        }
    }

    // Applies a pending login result only while the fragment is resumed
    private void handleLoginResult() {
        if (isResumed() && loginResult != null) {
            boolean result = loginResult;
            loginResult = null;
            if (result) {
                getFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        SettingsFragment.newInstance(), "settings").commit();
            } else {
                Toast.makeText(getActivity(), R.string.partner_error_wrong_creds, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_login;
    }
}
