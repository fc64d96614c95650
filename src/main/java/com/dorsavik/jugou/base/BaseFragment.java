/*
 * Base fragment that inflates the layout id from setContentView, binds ButterKnife views once the
 * view exists, and then calls initData, so initData can use the bound views. It drops the binding
 * when the view is destroyed. Its show, hide and inHide helpers change visibility and skip null
 * views.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment of one layout (setContentView), its ButterKnife views bound before initData runs.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    /**
     * The activity this fragment is attached to (set in onAttach).
     */
    protected FragmentActivity fragmentActivity;

    protected abstract int setContentView();

    protected void initData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity.
        fragmentActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here, because the fragment manager adds it to the container
        // itself.
        return inflater.inflate(setContentView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initData; otherwise initData would see unbound view fields.
        unbinder = ButterKnife.bind(this, view);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting unbinder to null after unbinding makes a repeated call do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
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

    /**
     * Same as inHide: the views become invisible but keep their space.
     */
    public void invisiable(View... views) {
        inHide(views);
    }

    /**
     * Hidden but keeping its space.
     */
    public void inHide(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.INVISIBLE);
        }
    }
}
