/*
 * Switches fragments in one container when tab views are clicked. Tabs, fragment classes, tags and
 * fragment instances are parallel arrays matched by index. A click finds the tab's index and
 * creates that fragment on first use, or shows it if it exists, then hides every other fragment in
 * one transaction. The host may be a FragmentActivity (support manager) or a Fragment (child
 * manager).
 */
package com.dorsavik.jugou.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentHost implements View.OnClickListener {

    private final int containerId;
    Fragment[] fragments;
    View[] tabViews;
    private String[] tags;
    private Context context;
    private FragmentManager fragmentManager;
    private onTabClickListener tabClickListener;
    private View selectedTab;
    private Class<?>[] fragmentClasses;

    public FragmentHost(Object host, int containerId, Class<?>[] fragmentClasses, View[] tabViews) {
        this.containerId = containerId;
        // Tabs and fragment classes are paired by index, so their counts must match.
        if (tabViews.length != fragmentClasses.length) {
            throw new RuntimeException("FragmentHost");
        }
        if (host instanceof FragmentActivity) {
            this.context = (Context) host;
            this.fragmentManager = ((FragmentActivity) host).getSupportFragmentManager();
        } else if (host instanceof Fragment) {
            Fragment fragment = (Fragment) host;
            this.context = fragment.getContext();
            this.fragmentManager = fragment.getChildFragmentManager();
        } else {
            // Any host other than a FragmentActivity or a Fragment is rejected.
            throw new RuntimeException("FragmentHost");
        }
        tags = new String[tabViews.length];
        for (int i = 0; i < tabViews.length; i++) {
            View view = tabViews[i];
            view.setOnClickListener(this);
            // The tag is derived from the view id; for example, id 42 gives "_42". The tag is what
            // lets a fragment be found again later.
            tags[i] = "_" + view.getId();
        }

        fragments = new Fragment[tabViews.length];

        this.tabViews = tabViews;
        this.fragmentClasses = fragmentClasses;
    }

    /**
     * Returns the first fragment that is added and not hidden, or null if none is.
     */
    public Fragment getCurrentFragment() {
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    public int getSize() {
        return tabViews.length;
    }

    @Override
    public void onClick(View v) {
        // The previous tab is deactivated before the match, even if the clicked view matches no
        // tab.
        if (selectedTab != null) {
            selectedTab.setActivated(false);
        }
        for (int i = 0; i < tabViews.length; i++) {
            if (v.getId() == tabViews[i].getId()) {
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(i);
                }
                selectedTab = v;
                v.setActivated(true);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // Fills empty slots from the manager by tag, so fragments it already holds, for
                // example after state restore, are reused and not added twice.
                for (int j = 0; j < fragments.length; j++) {
                    if (fragments[j] == null) {
                        fragments[j] = fragmentManager.findFragmentByTag(tags[j]);
                    }
                }
                Fragment fragmentPress = fragments[i];
                if (fragmentPress == null) {
                    // On first selection the fragment is created with no arguments and added under
                    // its tag.
                    fragments[i] = Fragment.instantiate(context, fragmentClasses[i].getName(), null);
                    ft.add(containerId, fragments[i], tags[i]);
                } else {
                    ft.show(fragmentPress);
                }
                // Every other fragment that is known is hidden, so only the selected one stays
                // visible.
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        if (fragment != fragments[i]) {
                            ft.hide(fragment);
                        }
                    }
                }
                ft.commit();
                break;

            }
        }
    }

    public void selectTab(int index) {
        // An out-of-range index is ignored.
        if (index >= 0 && index < tabViews.length) {
            onClick(tabViews[index]);
        }
    }

    public void setClicker(onTabClickListener listener) {
        this.tabClickListener = listener;
    }

    interface onTabClickListener {
        void onTabClick(int position);
    }
}
