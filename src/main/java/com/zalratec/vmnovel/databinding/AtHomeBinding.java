/*
 * Base of the data binding for the home screen. It exposes the drawer, the fragment container, the
 * bottom tab bar with its five tabs and a divider line, and holds a HomeVM that a subclass sets.
 */
package com.zalratec.vmnovel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.zalratec.vmnovel.a0b923820dcc509aui.activity.main.HomeVM;
import com.zalratec.vmnovel.ui.activity.main.view.TabView;

/** Binding of layout/at_home.xml. */
public abstract class AtHomeBinding extends LifecycleViewDataBinding {

    @NonNull
    public final FrameLayout drawerContainer;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout flFragment;

    @NonNull
    public final LinearLayout llTab;

    /**
     * Each of the five tabs has its own field instead of sitting in an array, so code addresses
     * tabs by name, tab1 to tab5.
     */
    @NonNull
    public final TabView tab1;

    @NonNull
    public final TabView tab2;

    @NonNull
    public final TabView tab3;

    @NonNull
    public final TabView tab4;

    @NonNull
    public final TabView tab5;

    @NonNull
    public final View viewBottomLine;

    /**
     * Unlike the other bindings, this field is named viewModel rather than mViewModel;
     * getViewModel reads it.
     */
    @Nullable
    protected HomeVM viewModel;

    protected AtHomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout drawerContainer,
            DrawerLayout drawerLayout,
            FrameLayout flFragment,
            LinearLayout llTab,
            TabView tab1,
            TabView tab2,
            TabView tab3,
            TabView tab4,
            TabView tab5,
            View viewBottomLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerContainer = drawerContainer;
        this.drawerLayout = drawerLayout;
        this.flFragment = flFragment;
        this.llTab = llTab;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
        this.tab5 = tab5;
        this.viewBottomLine = viewBottomLine;
    }

    /**
     * A subclass implements this and stores the model in the field above.
     */
    public abstract void setViewModel(@Nullable HomeVM viewModel);

    @Nullable
    public HomeVM getViewModel() {
        return viewModel;
    }
}
