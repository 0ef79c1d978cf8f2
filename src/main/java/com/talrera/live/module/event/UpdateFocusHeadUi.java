/*
 * Event carrying a single string, updateSmallIcon. UPDATE_SMALL_ICON is static but not final, so
 * its value can be reassigned at runtime.
 */
package com.talrera.live.module.event;

public class UpdateFocusHeadUi extends BaseEvent {
    public static String UPDATE_SMALL_ICON = "UpdateSmallIcon";
    private String updateSmallIcon;

    public String getUpdateSmallIcon() {
        return updateSmallIcon;
    }

    public void setUpdateSmallIcon(String updateSmallIcon) {
        this.updateSmallIcon = updateSmallIcon;
    }

}
