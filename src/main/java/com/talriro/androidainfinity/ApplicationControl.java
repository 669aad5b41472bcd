package com.talriro.androidainfinity;

/**
 * What the game may ask of the application that runs it.
 */
public interface ApplicationControl
{
    /**
     * Switches the texts (and what depends on them) to the language at the given index of
     * Toolkit.getLanguageDescriptions().
     */
    public void setLanguage(int languageIndex);
}
