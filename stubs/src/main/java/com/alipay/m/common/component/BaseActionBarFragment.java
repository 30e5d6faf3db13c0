package com.alipay.m.common.component;

import android.support.v4.app.Fragment;

/** Stand-in for the merchant platform's fragment base class: its title goes into the action bar on resume. */
public abstract class BaseActionBarFragment extends Fragment {
    public abstract String getFragmentTitle();

    /** The host activity, or null while detached. */
    public BaseActionBarActivity getBaseActivity() {
        return (BaseActionBarActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBaseActivity().getSupportActionBar().setTitle(getFragmentTitle());
    }
}
