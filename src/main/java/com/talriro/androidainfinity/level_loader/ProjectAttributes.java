/*
 * Reads a fixed 12-byte resource of project settings in big-endian order, as DataInputStream does:
 * a 4-byte animation resource id, then the day count and three happiness milestones as 2-byte
 * signed values.
 */
package com.talriro.androidainfinity.level_loader;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Store attributes regarding project, i.e. id of animation of level, number of days etc.
 *
 * AnimationId - 4 bytes
 * Days - 2 bytes
 * 1st happiness milestone - 2 bytes
 * 2nd happiness milestone - 2 bytes
 * 3rd happiness milestone - 2 bytes
 *
 */
public class ProjectAttributes {

    private int mAnimationResourceId;
    /**
     * Stored as short, so the days and the milestones range from -32768 to 32767; stored bytes FF
     * FF read as -1, not 65535.
     */
    private short mDays;
    private short m1stHappinessMilestone;
    private short m2ndHappinessMilestone;
    private short m3rdHappinessMilestone;

    /**
     * Reads run in field order and nothing is checked; a resource shorter than 12 bytes makes
     * readInt or readShort throw EOFException, which passes out as IOException.
     */
    public ProjectAttributes(int rid, LevelDataProvider levelDataProvider) throws IOException{
        DataInputStream dis = levelDataProvider.getResourceData(rid);

        mAnimationResourceId = dis.readInt();
        mDays = dis.readShort();
        m1stHappinessMilestone = dis.readShort();
        m2ndHappinessMilestone = dis.readShort();
        m3rdHappinessMilestone = dis.readShort();
    }

    public int getAnimationResourceId() {
        return mAnimationResourceId;
    }

    /**
     * Setters only change this object; nothing is written back to the resource.
     */
    public void setAnimationResourceId(int animationResourceId) {
        this.mAnimationResourceId = animationResourceId;
    }

    public short getDays() {
        return mDays;
    }

    public void setDays(short days) {
        this.mDays = days;
    }

    public short get1stHappinessMilestone() {
        return m1stHappinessMilestone;
    }

    public void set1stHappinessMilestone(short m1stHappinessMilestone) {
        this.m1stHappinessMilestone = m1stHappinessMilestone;
    }

    public short get2ndHappinessMilestone() {
        return m2ndHappinessMilestone;
    }

    public void set2ndHappinessMilestone(short m2ndHappinessMilestone) {
        this.m2ndHappinessMilestone = m2ndHappinessMilestone;
    }

    public short get3rdHappinessMilestone() {
        return m3rdHappinessMilestone;
    }

    public void set3rdHappinessMilestone(short m3rdHappinessMilestone) {
        this.m3rdHappinessMilestone = m3rdHappinessMilestone;
    }


}
