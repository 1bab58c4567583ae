// Stand-in of LWJGL 2 (stubs/): key codes, their names and the keys that the host holds down.
package org.lwjgl.input;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Keyboard {
    public static final int KEY_NONE = 0;
    public static final int KEY_ESCAPE = 1;
    public static final int KEY_BACK = 14;
    public static final int KEY_TAB = 15;
    public static final int KEY_RETURN = 28;
    public static final int KEY_G = 34;
    public static final int KEY_LSHIFT = 42;
    public static final int KEY_LMENU = 56;
    public static final int KEY_RCONTROL = 157;
    public static final int KEY_UP = 200;
    public static final int KEY_DOWN = 208;

    private static final Map<String, Integer> CODES = new HashMap<>();
    private static final Set<Integer> DOWN = new HashSet<>();

    static {
        String[] rows = {"1234567890", "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
        int[] firsts = {2, 16, 30, 44};
        for (int row = 0; row < rows.length; row++) {
            for (int i = 0; i < rows[row].length(); i++) {
                CODES.put(String.valueOf(rows[row].charAt(i)), firsts[row] + i);
            }
        }
        for (int i = 1; i <= 10; i++) {
            CODES.put("F" + i, 58 + i);
        }
        CODES.put("NONE", KEY_NONE);
        CODES.put("ESCAPE", KEY_ESCAPE);
        CODES.put("ESC", KEY_ESCAPE);
        CODES.put("BACK", KEY_BACK);
        CODES.put("TAB", KEY_TAB);
        CODES.put("RETURN", KEY_RETURN);
        CODES.put("LSHIFT", KEY_LSHIFT);
        CODES.put("LMENU", KEY_LMENU);
        CODES.put("SPACE", 57);
        CODES.put("RCONTROL", KEY_RCONTROL);
        CODES.put("HOME", 199);
        CODES.put("UP", KEY_UP);
        CODES.put("LEFT", 203);
        CODES.put("RIGHT", 205);
        CODES.put("END", 207);
        CODES.put("DOWN", KEY_DOWN);
    }

    public static boolean isKeyDown(int key) {
        return DOWN.contains(key);
    }

    /**
     * Does nothing here; LWJGL turns repeated key events on or off.
     */
    public static void enableRepeatEvents(boolean enable) {
    }

    /** The code of a key by its name (G, ESCAPE, RETURN …); KEY_NONE when there is no such key. */
    public static int getKeyIndex(String name) {
        // Upper-cases the name, so "g" gives 34, where LWJGL's case-sensitive lookup gives
        // KEY_NONE; the alias ESC exists only here.
        return CODES.getOrDefault(name.toUpperCase(), KEY_NONE);
    }

    public static String getKeyName(int key) {
        // An unmapped code gives "NONE" here; LWJGL gives null.
        return CODES.entrySet().stream().filter(entry -> entry.getValue() == key).map(Map.Entry::getKey).findFirst().orElse("NONE");
    }

    /** Host side: a key goes down or up. */
    public static void setKeyDown(int key, boolean down) {
        if (down) {
            DOWN.add(key);
        } else {
            DOWN.remove(key);
        }
    }
}
