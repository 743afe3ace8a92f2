package com.PublicLibs.Realview;

/**
 * An entry of live view's menu grid: what it does, its icon and name, and whether it is on.
 */
public class Nord0429MenuBean {

    public enum MenuType {
        FourScreen, NineScreen, SixteenScreen, OneScreen, HD, PTZ, Playback, Cloud, Talk, LightLamp, Guard, Traffic, AlarmNotify
    }

    public MenuType type;
    public int iconRes;
    public String name;
    /**
     * position starts at 0 and checked at false. The constructor sets neither; both change only
     * through their setters.
     */
    private int position;
    private boolean checked;

    public Nord0429MenuBean(MenuType type, int iconRes, String name) {
        this.type = type;
        this.iconRes = iconRes;
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
