package com.dalnoza.propertybuzz.material.view;

import android.graphics.Point;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

/**
 * Points a showcase at a view of a Toolbar, such as a menu item or a button placed in it. The
 * view is looked up when the showcase asks, so menu items inflated later are found.
 */
public class ToolbarActionItemTarget implements Target {

    private final Toolbar toolbar;
    private final int itemId;

    public ToolbarActionItemTarget(Toolbar toolbar, int itemId) {
        this.toolbar = toolbar;
        this.itemId = itemId;
    }

    @Override
    public Point getPoint() {
        View view = toolbar.findViewById(itemId);
        if (view == null) {
            return Target.NONE.getPoint();
        }
        return new ViewTarget(view).getPoint();
    }
}
