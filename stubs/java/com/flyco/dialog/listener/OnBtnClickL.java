// Stand-in for FlycoDialog (com.flyco.dialog): a dialog button's action.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
