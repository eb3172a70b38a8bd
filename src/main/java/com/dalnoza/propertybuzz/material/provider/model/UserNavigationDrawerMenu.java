/*
 * Builds the fixed list of user navigation drawer entries, where each entry has an id, a drawable
 * icon, a string title and a count. The constructor fills the list in display order, and the ids
 * are separate constants that do not follow that order. Nothing here changes the list or the
 * counts after construction.
 */
package com.dalnoza.propertybuzz.material.provider.model;

import com.dalnoza.propertybuzz.material.R;

import java.util.ArrayList;
import java.util.List;

public class UserNavigationDrawerMenu {

    /**
     * The ids do not match list positions: MY_ALERTS is 0 but comes second in the list. Look
     * entries up by getId, not by index.
     */
    public static final int MY_RESPONSES = 1;
    public static final int MY_ALERTS = 0;
    public static final int MY_FAVORITES = 2;
    public static final int NOTIFICATIONS = 3;

    private List<Item> itemList;

    /**
     * Returns the list itself, so callers that add or remove items change the menu.
     */
    public List<Item> getItemList() {
        return itemList;
    }

    public UserNavigationDrawerMenu() {
        itemList = new ArrayList<>();
        this.itemList.add(new Item(MY_RESPONSES, R.drawable.ic_responses_and_listing_grey600_24dp, R.string.my_responses, 0));
        this.itemList.add(new Item(MY_ALERTS, R.drawable.ic_alerts_and_requirements_grey600_24dp, R.string.my_alerts, 0));
        this.itemList.add(new Item(MY_FAVORITES, R.drawable.ic_favorite_outline_grey600_24dp, R.string.my_favorites, 0));
        // Every count starts at 0, and Item has no setter, so showing a different count means
        // building a new Item.
        this.itemList.add(new Item(NOTIFICATIONS, R.drawable.ic_notifications_none_grey600_24dp, R.string.notifications, 0));
    }

    /**
     * This is a non-static inner class, so creating an Item from outside needs an enclosing
     * UserNavigationDrawerMenu instance.
     */
    public class Item {

        private int id;
        private int icon;
        /**
         * Holds a string resource id, not display text, so it must be resolved through resources
         * before it is shown.
         */
        private int title;
        private int count;

        public Item(int id, int icon, int title, int count) {
            this.id = id;
            this.icon = icon;
            this.title = title;
            this.count = count;
        }

        public int getId() {
            return id;
        }

        public int getIcon() {
            return icon;
        }

        public int getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }
    }
}
