/*
 * Stand-in for the Toaster library (com.hjq.toast), written for this Maven build.
 * Only the members the app calls: init, setView(layoutId), setGravity, show(resId | text).
 * Shows a real android.widget.Toast, using the custom view when one was set.
 */
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    /** Texts longer than this are shown with Toast.LENGTH_LONG. */
    private static final int LONG_TEXT = 20;

    private static Application application;
    private static int layoutId;
    private static boolean gravitySet;
    private static int gravity;
    private static int xOffset;
    private static int yOffset;
    private static Toast current;
    private static Handler mainHandler;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /** The layout inflated for every toast; its text goes into android:id/message, else the first TextView. */
    public static void setView(int id) {
        layoutId = id;
    }

    public static void setGravity(int g, int x, int y) {
        gravitySet = true;
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void show(int stringId) {
        checkInit();
        show(application.getResources().getText(stringId));
    }

    public static void show(CharSequence text) {
        checkInit();
        if (text == null || text.length() == 0) {
            return;
        }
        final CharSequence message = text;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(message);
        } else {
            mainHandler.post(() -> showNow(message));
        }
    }

    private static void checkInit() {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(application) has not been called");
        }
    }

    @SuppressWarnings("deprecation") // Toast.setView: the custom look the app asks for
    private static void showNow(CharSequence text) {
        if (current != null) {
            current.cancel();
        }
        Context context = application;
        int duration = text.length() > LONG_TEXT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast;
        View view = layoutId != 0 ? LayoutInflater.from(context).inflate(layoutId, null) : null;
        TextView textView = view != null ? findMessageView(view) : null;
        if (textView != null) {
            textView.setText(text);
            toast = new Toast(context);
            toast.setView(view);
            toast.setDuration(duration);
        } else {
            toast = Toast.makeText(context, text, duration);
        }
        if (gravitySet) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        current = toast;
        toast.show();
    }

    private static TextView findMessageView(View view) {
        View byId = view.findViewById(android.R.id.message);
        if (byId instanceof TextView) {
            return (TextView) byId;
        }
        return firstTextView(view);
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
