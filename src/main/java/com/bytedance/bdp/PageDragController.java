/*
 * Turns off right-drag on the current page's host window while active and turns it back on when
 * deactivated, with the flag recording whether this controller was the one that turned it off.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.tt.miniapp.base.ui.viewwindow.ViewWindowDragRightLayout;
import com.tt.miniapp.page.AppbrandSinglePage;

public class PageDragController extends BaseWindowController {

    public boolean dragDisabled;

    public PageDragController(BaseUuidEntity entity) {
        super(entity);
    }

    @Override
    public void activate() {
        AppbrandSinglePage page = getCurrentPage();
        if (page == null) {
            return;
        }
        ViewWindowDragRightLayout dragRightLayout = page.getHost();
        if (dragRightLayout == null) {
            return;
        }
        if (dragRightLayout.isDragEnabled()) {
            dragRightLayout.setDragEnable(false);
            dragDisabled = true;
        }
    }

    @Override
    public void deactivate() {
        // Skips pages whose drag was already off before activate, so they are not switched on; if
        // the page or host is gone, the flag stays set for a later call.
        if (!dragDisabled) {
            return;
        }
        AppbrandSinglePage page = getCurrentPage();
        if (page == null) {
            return;
        }
        ViewWindowDragRightLayout dragRightLayout = page.getHost();
        if (dragRightLayout == null) {
            return;
        }
        dragRightLayout.setDragEnable(true);
        dragDisabled = false;
    }

}
