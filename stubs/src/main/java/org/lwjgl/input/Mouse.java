// Stand-in of LWJGL 2 (stubs/): the mouse button that the host holds down and its wheel.
package org.lwjgl.input;

public class Mouse {
    private static boolean leftDown;
    private static int presses;
    private static int wheel;

    /** The wheel's movement since the last call: 120 a notch, negative towards the player. */
    public static int getDWheel() {
        int moved = wheel;
        wheel = 0;
        return moved;
    }

    /** Host side: the wheel turns by that many notches towards the player. */
    public static void scrollDown(int notches) {
        wheel -= 120 * notches;
    }

    public static boolean isButtonDown(int button) {
        return button == 0 && leftDown;
    }

    /** Host side: the left button goes down (a new press) or up. */
    public static void setLeftDown(boolean down) {
        if (down && !leftDown) {
            presses++;
        }
        leftDown = down;
    }

    /** Host side: how many presses there have been, so that a list handles each press once. */
    public static int presses() {
        return presses;
    }
}
