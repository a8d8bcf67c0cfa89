package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * Stand-in for the Unity game engine's player view (Unity is not served here). It draws nothing:
 * it keeps the last message the app sent to the game, and lets a run play the game's part by
 * calling a public method of the current activity, as a game script does.
 */
public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    private static String lastMethod;
    private static String lastMessage;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // gameObject is ignored and only the last message is kept, whereas Unity delivers each
        // message to that object's method.
        lastMethod = methodName;
        lastMessage = message;
    }

    public static String getLastMethod() {
        return lastMethod;
    }

    public static String getLastMessage() {
        return lastMessage;
    }

    /** The game's side: calls the named public method of the current activity. */
    public static void callActivity(String methodName, Object... args) throws Exception {
        for (Method method : currentActivity.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
                method.invoke(currentActivity, args);
                return;
            }
        }
        throw new NoSuchMethodException(methodName);
    }
}
