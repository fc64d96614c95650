/*
 * Abstract base for dialog fragments. It inflates the layout that a subclass returns from
 * getLayoutId, binds the views with ButterKnife, and takes the DollService from a hosting
 * BaseActivity. The Android lifecycle calls onCreate before onCreateView, so the service and
 * MyContext are set up before any view exists. getApi returns null when the host is not a
 * BaseActivity.
 */
package com.dorsavik.jugou.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.util.MyContext;

public abstract class CompatDialog extends ExposedDialogFragment {

    private Unbinder binder;
    private boolean shouldUnbind;
    private DollService api;

    public DollService getApi() {
        return api;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyContext.init(getContext());
        if (getActivity() instanceof BaseActivity) {
            api = ((BaseActivity) getActivity()).getApi();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bindings, which it does only when
        // shouldUnbind is true.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shouldUnbind && binder != null) {
            binder.unbind();
        }
    }

    protected abstract int getLayoutId();
}
