/*
 * Plain view binding for a drawer screen. It only holds sixteen views, from the drawer layouts and
 * toolbar to the navigation view, header, menu, footer and ad container, and returns the drawer
 * layout as its root. Nothing is observed or rebound here; callers read the public fields
 * directly.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

public final class NavDrawerBinding implements ViewBinding {

    public final NavigationView navigationView;
    public final LinearLayout contentLayout;
    public final RelativeLayout headerLayout;
    public final LinearLayout menuContainer;
    public final FrameLayout adContainer;
    public final LinearLayout footer;
    public final ImageButton closeButton;
    public final ConstraintLayout mainContainer;
    public final FrameLayout contentFrame;
    public final LinearLayout topBar;
    public final RelativeLayout toolbarContainer;
    public final FrameLayout fragmentContainer;
    public final ImageButton menuButton;
    public final Guideline guideline;
    /**
     * Root of the hierarchy and the value getRoot returns.
     */
    public final DrawerLayout drawerLayout;
    /**
     * A second DrawerLayout, distinct from the root and passed in separately.
     */
    public final DrawerLayout settingsDrawer;

    /**
     * All sixteen views arrive in one call whose order matches no field order; many parameters
     * share a type, so a swapped argument compiles and silently wires the wrong view.
     */
    public NavDrawerBinding(
            DrawerLayout drawerLayout,
            FrameLayout contentFrame,
            RelativeLayout toolbarContainer,
            FrameLayout adContainer,
            LinearLayout topBar,
            LinearLayout menuContainer,
            ConstraintLayout mainContainer,
            DrawerLayout settingsDrawer,
            Guideline guideline,
            FrameLayout fragmentContainer,
            ImageButton menuButton,
            LinearLayout footer,
            NavigationView navigationView,
            ImageButton closeButton,
            LinearLayout contentLayout,
            RelativeLayout headerLayout
    ) {
        this.drawerLayout = drawerLayout;
        this.contentFrame = contentFrame;
        this.toolbarContainer = toolbarContainer;
        this.adContainer = adContainer;
        this.topBar = topBar;
        this.menuContainer = menuContainer;
        this.mainContainer = mainContainer;
        this.settingsDrawer = settingsDrawer;
        this.guideline = guideline;
        this.fragmentContainer = fragmentContainer;
        this.menuButton = menuButton;
        this.footer = footer;
        this.navigationView = navigationView;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
    }

    @Override
    public View getRoot() {
        // Returns the drawer layout passed first, which has to be the outermost view of the layout
        // for the ViewBinding contract.
        return drawerLayout;
    }
}
