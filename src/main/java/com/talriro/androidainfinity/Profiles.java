/*
 * Plain holder of an id, icon name and sprite, tower height, value and position.
 */
package com.talriro.androidainfinity;

public class Profiles {
    int id;
    String iconName;
    SpriteObject icon;
    int towerHeight;
    int value;     
    int posX;
    int posY;
}
