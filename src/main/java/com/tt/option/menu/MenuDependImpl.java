/*
 * Pass-through default for the menu dependency: processItems returns the very list it was given,
 * unchanged and uncopied, while create and getItems return null.
 */
package com.tt.option.menu;

import com.tt.miniapp.titlemenu.item.TitleMenuItem;
import com.tt.option.LazyValue;

import java.util.List;

public class MenuDependImpl extends LazyValue<MenuDepend> implements MenuDepend {
    @Override
    public MenuDepend create() {
        return null;
    }

    @Override
    public List<TitleMenuItem> processItems(List<TitleMenuItem> items) {
        return items;
    }

    @Override
    public List<Object> getItems() {
        return null;
    }
}
