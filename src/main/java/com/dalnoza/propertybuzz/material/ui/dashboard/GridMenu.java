package com.dalnoza.propertybuzz.material.ui.dashboard;

/**
 * One dashboard tile: its icon, its title and the screen id sent as "selectedPosition". The id is
 * not the tile's place in the grid.
 */
public class GridMenu {
    private int icon;
    private String title;
    private int position;

    public GridMenu(int icon, String title, int position) {
        this.icon = icon;
        this.title = title;
        this.position = position;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }
}
