/*
 * Starts the engine window from the WindowParam in the launching intent's "params" extra and
 * ignores the one passed to startWindow.
 */
package com.pelronor.hybird.uimchat;

import com.pelronor.hybird.md.engine.entity.WindowParam;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;

public class NewMDActivity extends MDMainActivity {

    @Override
    public void startWindow(WindowParam params) {
        WindowParam param = getIntent().getParcelableExtra("params");
        super.startWindow(param);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
