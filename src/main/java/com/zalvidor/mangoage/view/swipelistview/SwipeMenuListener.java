package com.zalvidor.mangoage.view.swipelistview;

/**
 * Told when an item of a row's swipe menu is tapped: the row's position, its menu and the item's
 * index. Returning false closes the menu, true leaves it open.
 */
public interface SwipeMenuListener {
    boolean onSwipeMenuItemClick(int position, SwipeMenu menu, int index);
}
