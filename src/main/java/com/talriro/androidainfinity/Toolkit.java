package com.talriro.androidainfinity;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The porting layer's facade: screen size, texts and languages, resources by id from
 * src/main/assets (images/<id>.png, data/<id>.bin, texts/<code>.txt, toolkit.properties), records
 * as app-private files, sound through AndroidAudioManager, vibration, soft keys (the bar the
 * engine draws at the bottom of the screen), game actions, the licence manager and the rendering
 * platform. TorneDorMIDlet initializes it in onCreate.
 */
public class Toolkit
{
    /** The music volume set by the game: 0 off, above 0 on. */
    public static int sm_musicVolume = 3;
    static final MIDP2RenderingPlatform sm_renderingPlatform = new MIDP2RenderingPlatform();

    private static final String RECORD_FILE_PREFIX = "record_";

    private static Context sm_context;
    private static int sm_screenWidth;
    private static int sm_screenHeight;
    private static final Properties sm_properties = new Properties();

    /** Per language: its texts, line n being text id n. */
    private static String[][] sm_texts = new String[0][];
    private static String[][] sm_languageDescriptions = new String[0][];
    private static int sm_selectedLanguage;

    private static boolean sm_recordWritingEnabled = true;
    private static ILicenseManager sm_licenseManager;
    private static int sm_soundEffectVolume = 3;

    /** Soft keys by id: {text id, type}, and their icons. */
    private static final HashMap<Integer, int[]> sm_softKeys = new HashMap<Integer, int[]>();
    private static final HashMap<Integer, Image> sm_softKeyIcons = new HashMap<Integer, Image>();
    /** The soft key shown at each position: 1 left, 2 middle, 3 right (index 0 unused). */
    private static final int[] sm_softKeyPositions = {-1, -1, -1, -1};
    private static ImageFont sm_softKeyFont;

    /**
     * Reads the settings and the texts of the languages in Statics.BUILD_LANGUAGES that have a
     * file, and selects the first language.
     */
    static void initialize(Context context)
    {
        sm_context = context;
        InputStream properties = openAsset("toolkit.properties");
        if (properties != null)
        {
            try
            {
                sm_properties.load(properties);
                properties.close();
            }
            catch (IOException e)
            {
                Debugger.verbose("toolkit.properties: " + e);
            }
        }

        Vector<String[]> texts = new Vector<String[]>();
        String[] codes = Statics.BUILD_LANGUAGES.split("-");
        for (int i = 0; i < codes.length; i++)
        {
            String[] languageTexts = readTexts(codes[i]);
            if (languageTexts != null)
            {
                texts.addElement(languageTexts);
            }
        }
        sm_texts = new String[texts.size()][];
        texts.copyInto(sm_texts);
        sm_languageDescriptions = new String[sm_texts.length][];
        for (int i = 0; i < sm_texts.length; i++)
        {
            sm_languageDescriptions[i] = new String[] {getText(i, 0), getText(i, 1)};
        }
        sm_selectedLanguage = 0;

        // Each start of the application starts the free trial anew: it counts the start in its
        // record (so records may be written again) and then decides what it allows.
        sm_recordWritingEnabled = true;
        sm_licenseManager = new FreeTrial();
    }

    private static String[] readTexts(String languageCode)
    {
        InputStream stream = openAsset("texts/" + languageCode + ".txt");
        if (stream == null)
        {
            return null;
        }
        Vector<String> lines = new Vector<String>();
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            for (String line; (line = reader.readLine()) != null;)
            {
                lines.addElement(line);
            }
            reader.close();
        }
        catch (IOException e)
        {
            Debugger.verbose("Texts " + languageCode + ": " + e);
        }
        String[] texts = new String[lines.size()];
        lines.copyInto(texts);
        return texts;
    }

    /**
     * Opens a file under src/main/assets, or returns null when there is none.
     */
    static InputStream openAsset(String path)
    {
        try
        {
            return sm_context.getAssets().open(path);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    static void setScreenSize(int width, int height)
    {
        sm_screenWidth = width;
        sm_screenHeight = height;
    }

    public static int getScreenWidth()
    {
        return sm_screenWidth;
    }

    public static int getScreenHeight()
    {
        return sm_screenHeight;
    }

    // ---------------------------------------------------------------- texts and languages

    /**
     * A text of the selected language by text id (TextIDs); "" for an id without a text.
     */
    public static String getText(int textId)
    {
        return getText(sm_selectedLanguage, textId);
    }

    /**
     * A text of the language at an index of getLanguageDescriptions().
     */
    static String getText(int languageIndex, int textId)
    {
        if (languageIndex < 0 || languageIndex >= sm_texts.length || textId < 0 || textId >= sm_texts[languageIndex].length)
        {
            return "";
        }
        return sm_texts[languageIndex][textId];
    }

    /**
     * Puts the parameters into a text: {0} becomes parameters[0], {1} parameters[1], and so on.
     */
    public static String replaceParameters(String text, String[] parameters)
    {
        for (int i = 0; i < parameters.length; i++)
        {
            text = text.replace("{" + i + "}", parameters[i]);
        }
        return text;
    }

    /**
     * One entry per language: {name, code}, the language's texts 0 and 1.
     */
    public static String[][] getLanguageDescriptions()
    {
        return sm_languageDescriptions;
    }

    public static int getSelectedLanguageIndex()
    {
        return sm_selectedLanguage;
    }

    /**
     * Selects the language at an index of getLanguageDescriptions(); other indexes are ignored.
     */
    public static void setSelectedLanguage(int languageIndex)
    {
        if (languageIndex >= 0 && languageIndex < sm_texts.length)
        {
            sm_selectedLanguage = languageIndex;
        }
    }

    public static String getSelectedLanguageCode()
    {
        return getText(1);
    }

    // ---------------------------------------------------------------- resources

    /**
     * The image of a resource id (src/main/assets/images/<id>.png), or null.
     */
    public static Image getImage(int resourceId)
    {
        InputStream stream = resourceId < 0 ? null : openAsset("images/" + resourceId + ".png");
        if (stream == null)
        {
            return null;
        }
        try
        {
            return Image.createImage(stream);
        }
        catch (IOException e)
        {
            Debugger.verbose("Image " + resourceId + ": " + e);
            return null;
        }
        finally
        {
            close(stream);
        }
    }

    /**
     * The binary resource of an id (src/main/assets/data/<id>.bin) as a stream, or null.
     */
    public static DataInputStream getResourceStream(int resourceId)
    {
        InputStream stream = resourceId < 0 ? null : openAsset("data/" + resourceId + ".bin");
        return stream == null ? null : new DataInputStream(stream);
    }

    /**
     * The binary resource of an id (src/main/assets/data/<id>.bin), or null.
     */
    public static byte[] getResourceBytes(int resourceId)
    {
        DataInputStream stream = getResourceStream(resourceId);
        if (stream == null)
        {
            return null;
        }
        try
        {
            return readAll(stream);
        }
        catch (IOException e)
        {
            Debugger.verbose("Resource " + resourceId + ": " + e);
            return null;
        }
        finally
        {
            close(stream);
        }
    }

    /**
     * A value of src/main/assets/toolkit.properties ("id=value" lines), or null.
     */
    public static String getToolkitProperty(int id)
    {
        return sm_properties.getProperty(String.valueOf(id));
    }

    // ---------------------------------------------------------------- records

    /**
     * The data last written to a record, or null when there is none.
     */
    public static byte[] readRecord(String name)
    {
        try
        {
            InputStream stream = sm_context.openFileInput(RECORD_FILE_PREFIX + name);
            try
            {
                return readAll(stream);
            }
            finally
            {
                close(stream);
            }
        }
        catch (FileNotFoundException e)
        {
            return null;
        }
        catch (IOException e)
        {
            Debugger.verbose("Record " + name + ": " + e);
            return null;
        }
    }

    /**
     * Replaces a record's data (an app-private file); null data deletes the record. Every mode
     * replaces the whole record. Nothing is written while writing is disabled.
     */
    public static void writeRecord(String name, byte[] data, int mode)
    {
        if (!sm_recordWritingEnabled)
        {
            return;
        }
        if (data == null)
        {
            sm_context.deleteFile(RECORD_FILE_PREFIX + name);
            return;
        }
        try
        {
            OutputStream stream = sm_context.openFileOutput(RECORD_FILE_PREFIX + name, Context.MODE_PRIVATE);
            try
            {
                stream.write(data);
            }
            finally
            {
                stream.close();
            }
        }
        catch (IOException e)
        {
            Debugger.verbose("Record " + name + ": " + e);
        }
    }

    public static void enableWritingToRecordStore(boolean enabled)
    {
        sm_recordWritingEnabled = enabled;
    }

    // ---------------------------------------------------------------- sound and vibration

    /**
     * Nothing to do ahead: AndroidAudioManager.loadSounds loads the effects and music is opened
     * when it plays.
     */
    public static void preloadSound(int rawId)
    {
    }

    /**
     * Plays a sound effect (an R.raw id) loopCount times, unless effects are off.
     */
    public static void playSoundEffect(int rawId, int loopCount)
    {
        if (sm_soundEffectVolume != 0)
        {
            AndroidAudioManager.playSoundEffect(rawId, loopCount);
        }
    }

    public static void stopSoundEffect()
    {
        AndroidAudioManager.stopAllSoundsFx();
    }

    /**
     * Plays music (an R.raw id): loops -1 repeats it, any other value plays it once. Nothing plays
     * while the music volume is 0.
     */
    public static void playMusic(int rawId, int loops)
    {
        if (sm_musicVolume != 0)
        {
            if (loops == -1)
            {
                AndroidAudioManager.playLoopingmusic(rawId);
            }
            else
            {
                AndroidAudioManager.playNonLoopingmusic(rawId);
            }
        }
    }

    public static void stopMusic()
    {
        AndroidAudioManager.stopLoopingMusic();
    }

    public static int getMusicVolume()
    {
        return sm_musicVolume;
    }

    /**
     * Sets the music volume (0 off); turning it off stops the music.
     */
    public static void setMusicVolume(int volume)
    {
        sm_musicVolume = volume;
        if (volume == 0)
        {
            stopMusic();
        }
    }

    /**
     * Sets the sound effect volume (0 off).
     */
    public static void setSoundEffectVolume(int volume)
    {
        sm_soundEffectVolume = volume;
        AndroidAudioManager.PLAY_SOUND_EFFECTS = volume != 0;
    }

    public static void vibrate(int milliseconds)
    {
        Vibrator vibrator = (Vibrator) sm_context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null)
        {
            // As J2ME's Display.vibrate, 0 stops the vibrator (Android refuses a vibration of 0 ms;
            // the game asks for one when a tower of one block collapses).
            if (milliseconds > 0)
            {
                vibrator.vibrate(milliseconds);
            }
            else
            {
                vibrator.cancel();
            }
        }
    }

    // ---------------------------------------------------------------- soft keys

    /**
     * Defines a soft key: its label (a text id), an icon drawn instead of the label when not
     * null, and its type (0 select, 2 back), which places it when it is set at position 0.
     */
    public static void createSoftKey(int softKeyId, int textId, Image icon, int type)
    {
        sm_softKeys.put(Integer.valueOf(softKeyId), new int[] {textId, type});
        sm_softKeyIcons.put(Integer.valueOf(softKeyId), icon);
    }

    /**
     * Shows a soft key at a position of the bar: 1 left, 2 middle, 3 right, or 0 where its type
     * puts it (type 0 left, type 2 right, other types in the middle).
     */
    public static void setSoftKey(int softKeyId, int position)
    {
        if (position == 0)
        {
            int type = getSoftKeyType(softKeyId);
            position = type == 0 ? 1 : type == 2 ? 3 : 2;
        }
        if (position > 0 && position < sm_softKeyPositions.length)
        {
            sm_softKeyPositions[position] = softKeyId;
        }
    }

    /**
     * The soft key shown at a position (1 left, 2 middle, 3 right), or -1.
     */
    public static int getSoftKey(int position)
    {
        return position > 0 && position < sm_softKeyPositions.length ? sm_softKeyPositions[position] : -1;
    }

    /**
     * The type a soft key was created with, or -1 for an id that is no soft key.
     */
    public static int getSoftKeyType(int softKeyId)
    {
        int[] softKey = sm_softKeys.get(Integer.valueOf(softKeyId));
        return softKey == null ? -1 : softKey[1];
    }

    /**
     * Clears the bar; the soft keys stay defined.
     */
    public static void removeAllSoftKeys()
    {
        for (int i = 0; i < sm_softKeyPositions.length; i++)
        {
            sm_softKeyPositions[i] = -1;
        }
    }

    /**
     * The height of the bar at the bottom of the screen where soft keys show.
     */
    public static int getSoftKeyAreaHeight()
    {
        return (sm_softKeyFont == null ? 20 : sm_softKeyFont.getHeight()) + 4 * Statics.ADJUST_SOFT_KEY_MARGIN;
    }

    public static void setSoftkeyImageFont(ImageFont font)
    {
        sm_softKeyFont = font;
    }

    /**
     * Draws the soft keys shown: a button each in its third of the bar, with its icon or label.
     */
    static void drawSoftKeys(Graphics g)
    {
        int height = getSoftKeyAreaHeight();
        int top = sm_screenHeight - height;
        int width = sm_screenWidth / 3;
        g.setClip(0, 0, sm_screenWidth, sm_screenHeight);
        for (int position = 1; position < sm_softKeyPositions.length; position++)
        {
            Integer softKeyId = Integer.valueOf(sm_softKeyPositions[position]);
            int[] softKey = sm_softKeys.get(softKeyId);
            if (softKey == null)
            {
                continue;
            }
            int left = (position - 1) * width + Statics.ADJUST_SOFT_KEY_MARGIN;
            int buttonWidth = width - 2 * Statics.ADJUST_SOFT_KEY_MARGIN;
            int buttonHeight = height - 2 * Statics.ADJUST_SOFT_KEY_MARGIN;
            g.setColor(Statics.SOFTKEY_OUTLINE_COLOR);
            g.fillRect(left, top + Statics.ADJUST_SOFT_KEY_MARGIN, buttonWidth, buttonHeight);
            g.setColor(Statics.SOFTKEY_COLOR);
            g.drawRect(left, top + Statics.ADJUST_SOFT_KEY_MARGIN, buttonWidth - 1, buttonHeight - 1);

            int centerX = left + buttonWidth / 2;
            int centerY = top + height / 2;
            Image icon = sm_softKeyIcons.get(softKeyId);
            if (icon != null)
            {
                g.drawImage(icon, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
            }
            else if (sm_softKeyFont != null)
            {
                sm_softKeyFont.drawStringClipped(g, getText(softKey[0]), centerX, centerY,
                        Graphics.HCENTER | Graphics.VCENTER, buttonWidth - 2 * Statics.ADJUST_SOFT_KEY_MARGIN);
            }
        }
    }

    /**
     * The soft key shown under a screen point, or -1.
     */
    static int getSoftKeyAt(int x, int y)
    {
        if (y < sm_screenHeight - getSoftKeyAreaHeight() || sm_screenWidth <= 0)
        {
            return -1;
        }
        int position = 1 + Math.min(2, Math.max(0, x * 3 / sm_screenWidth));
        return sm_softKeys.containsKey(Integer.valueOf(sm_softKeyPositions[position])) ? sm_softKeyPositions[position] : -1;
    }

    // ---------------------------------------------------------------- input

    /**
     * The game action of an Android key code: 9 up, 15 down, 11 left, 13 right, 12 fire; 0 for
     * other keys.
     */
    public static int getToolkitGameAction(int keyCode)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_DPAD_UP:
                return 9;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return 15;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return 11;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return 13;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return 12;
            default:
                return 0;
        }
    }

    /**
     * Hands a controller event on as a key event: the event id is the key event type (0 press,
     * 1 release) and the first value the key code.
     */
    public static void translateControllerEventToKeyEvent(int controllerEvent, int value1, int value2, int value3)
    {
        TorneDorMIDlet.getInstance().keyEventOccurred(value1, controllerEvent);
    }

    // ---------------------------------------------------------------- platform

    /**
     * The free trial, the game's one licence manager, as made at this start (initialize).
     */
    public static ILicenseManager getLicenseManager()
    {
        return sm_licenseManager;
    }

    public static IRenderingPlatform getRenderingPlatform()
    {
        return sm_renderingPlatform;
    }

    private static byte[] readAll(InputStream stream) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int count; (count = stream.read(buffer)) > 0;)
        {
            bytes.write(buffer, 0, count);
        }
        return bytes.toByteArray();
    }

    private static void close(InputStream stream)
    {
        try
        {
            stream.close();
        }
        catch (IOException e)
        {
        }
    }
}
