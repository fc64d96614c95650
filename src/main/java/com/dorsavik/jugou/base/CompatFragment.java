/*
 * Base fragment that inflates the layout id from getLayoutId and keeps the host activity in
 * activity from onAttach onward. It binds no views and registers nothing on EventBus. Its show and
 * hide helpers skip null views.
 */
package com.dorsavik.jugou.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talrera.compose.bean.MsgEvent;

/**
 * Fragment of one layout (getLayoutId) that keeps its activity at hand. Subclasses bind their
 * own views and register on EventBus themselves; onEventMainThread is theirs to fill.
 */
public abstract class CompatFragment extends Fragment {

    protected FragmentActivity activity;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Once attached, getActivity returns the host, so activity is set before onCreateView
        // runs.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Does nothing by default, so a subclass overrides only the events it handles.
     */
    public void onEventMainThread(MsgEvent e) {
    }

    public void show(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.VISIBLE);
        }
    }

    public void hide(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.GONE);
        }
    }
}
