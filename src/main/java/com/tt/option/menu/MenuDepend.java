/*
 * Lets the host rewrite the title menu items and provide a separate item list.
 */
package com.tt.option.menu;

import com.tt.miniapp.titlemenu.item.TitleMenuItem;

import java.util.List;

public interface MenuDepend {
    List<TitleMenuItem> processItems(List<TitleMenuItem> baseItems);

    List<Object> getItems();
}
