// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: popups shown in a real android Dialog.
// Popup life-cycle callback; callers use only the obfuscated method names: a = onCreated, c = beforeShow,
// d = onShow, f = beforeDismiss, e = onDismiss, b = onBackPressed (true = handled, popup stays).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void a(BasePopupView popupView);

    boolean b(BasePopupView popupView);

    void c(BasePopupView popupView);

    void d(BasePopupView popupView);

    void e(BasePopupView popupView);

    void f(BasePopupView popupView);
}
