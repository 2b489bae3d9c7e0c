/*
 * Integer state codes for the menus, story screens, pause screens and in-game phases, plus mutable
 * static fields that record the current state of each screen. Codes repeat across groups (several
 * are -1 or 0), so a value only has meaning next to the field it is compared with.
 */
package com.bf.status;

public class GS {
    //主菜单界面状态
    public static final int MENU_0 = -1;
    public static final int MENU_1 = 0;
    public static final int MENU_3 = 1;
    public static final int MENU_4 = 2;
    public static final int MENU_5 = 3;
    public static final int MENU_6 = 4;
    public static final int MENU_7 = 5;
    //游戏nenu2界面状态
    public static final int MENU2_0 = -1;
    public static final int MENU2_1 = 0;
    public static final int MENU2_2 = 1;
    public static final int GAME_MENU2_0 = -1;
    public static final int GAME_MENU2_1 = 0;
    //游戏故事界面状态
    public static final int GAME_STORY = 0;
    public static final int GAME_TECH = 1;
    public static final int GAME_OPEN = 2;
    public static final int GAME_INTO = 4;
    //游戏暂停界面状态
    public static final int GAME_PAUSE_0 = -1;
    public static final int GAME_PAUSE_1 = 0;
    /**
     * The pause codes are not in name order: _2 is 3, while _3 and _4 are 1 and 2.
     */
    public static final int GAME_PAUSE_2 = 3;
    public static final int GAME_PAUSE_3 = 1;
    public static final int GAME_PAUSE_4 = 2;
    //游戏游戏界面状态
    public static final int GAME_ING_INTO = 5;
    public static final int GAME_ING_SUC = 6;
    public static final int GAME_ING_ERR = 7;
    public static final int GAME_ING_SUCALL = 8;
    public static final int GAME_ING_PAUSE = 9;

    public static int menuStatus;//MENU
    public static int menu2Status;//MENU2
    public static int gameStatus;
    public static int gameMenu2Status;
    public static int gamePauseShowStatus;
    public static int gamePauseStatus;
    public static int menuShowStatus;
    public static int gameIngStatus;
}
