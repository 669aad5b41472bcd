package com.talriro.androidainfinity;

/**
 * A high score service. No build of this game uses one (Statics.USE_HIGH_SCORE_MANAGER is false).
 */
public interface IHighScore
{
}
