package com.tt.option.menu;

import com.tt.miniapp.titlemenu.item.MenuItem;

import java.util.List;

/**
 * processItems receives the base menu items and returns the list to use in their place.
 */
public interface MenuDepend {
    List<MenuItem> processItems(List<MenuItem> baseItems);

    List<Object> getItems();
}
