package icu.kudikan.paralleltorch.client;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Client state that the server cannot know: whether the local player is holding
 * shift.
 *
 * <p>Resolved lazily through {@code Screen.hasShiftDown()}, named {@code m_96638_} where the
 * mod runs, by reflection. A
 * missing method resolves to shift not being held, and nothing here ever throws.
 */
public final class TorchClientState {

    private static MethodHandle shiftDown;
    private static boolean resolved;

    private TorchClientState() {}

    /** Whether shift is held on the client. Any failure resolves false. */
    public static boolean shiftDown() {
        MethodHandle handle = handle();
        if (handle == null) {
            return false;
        }
        try {
            // invokeExact needs the call site type to be exactly ()boolean; the cast to boolean
            // supplies it, and a mismatch throws and so resolves false.
            return (boolean) handle.invokeExact();
        } catch (Throwable fault) {
            return false;
        }
    }

    private static synchronized MethodHandle handle() {
        if (!resolved) {
            // The flag is set before the lookup, so a failed lookup is tried only once and every
            // later call returns null without retrying.
            resolved = true;
            try {
                Class<?> screen = Class.forName("net.minecraft.client.gui.screens.Screen");
                shiftDown = MethodHandles.publicLookup().findStatic(
                        screen, "m_96638_", MethodType.methodType(boolean.class));
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException absent) {
                shiftDown = null;
            }
        }
        return shiftDown;
    }
}
