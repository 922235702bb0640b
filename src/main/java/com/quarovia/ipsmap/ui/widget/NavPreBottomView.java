/*
 * A TextView that keeps a route's start and target in fields and rebuilds its two-line text after
 * every setter. Setters may come in any order; anything not yet set shows as empty text.
 */
package com.quarovia.ipsmap.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenrovia.engine.LocationRegion;

/**
 * Route preview panel: the chosen start and target with their floors and buildings.
 */
public class NavPreBottomView extends TextView {
    private String startName;
    /**
     * These start as empty strings so refresh prints nothing for them before they are set; a null
     * passed to a setter prints as "null" instead.
     */
    private String startFloor = "";
    private String startBuilding = "";
    private boolean startIsMyLocation;
    private LocationRegion targetRegion;
    private String targetBuilding = "";

    public NavPreBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
        refresh();
    }

    public void setStartIsMyLocation(boolean startIsMyLocation) {
        this.startIsMyLocation = startIsMyLocation;
        refresh();
    }

    public void setStartFloor(String startFloor) {
        this.startFloor = startFloor;
        refresh();
    }

    public void setStartBuilding(String startBuilding) {
        this.startBuilding = startBuilding;
        refresh();
    }

    public void setTargetRegion(LocationRegion targetRegion) {
        this.targetRegion = targetRegion;
        refresh();
    }

    public void setTargetBuilding(String targetBuilding) {
        this.targetBuilding = targetBuilding;
        refresh();
    }

    private void refresh() {
        // For start "Gate", floor "F1", building "North", startIsMyLocation true and no target,
        // the text is "◎ Gate F1 North" over a line of "→" followed by two spaces.
        setText((startIsMyLocation ? "◎ " : "") + (startName == null ? "" : startName) + " " + startFloor + " " + startBuilding
                + "\n→ " + (targetRegion == null ? "" : targetRegion.getName()) + " " + targetBuilding);
    }
}
