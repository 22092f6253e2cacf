package com.syrorio.razT;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorio.razT.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Steps the screen tests share: the home page after login, opening a started screen, rows of a list, clicks, texts. */
public final class Screens {

    private Screens() {
    }

    /** Logs in and waits for the home page to show the teacher (its tiles work from then on). */
    public static MainActivity home(String phone) throws Exception {
        MainActivity main = TestApp.login(phone, "pw1234");
        assertTrue(TestApp.await(() -> !text(main.findViewById(R.id.tv_name)).isEmpty()));
        return main;
    }

    /** Builds the screen of the type the app started last (waiting for it), laid out. */
    public static <T extends Activity> T open(Class<T> type) throws Exception {
        Intent intent = TestApp.next(type);
        assertNotNull(type.getSimpleName() + " was not started", intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        layout(activity);
        return activity;
    }

    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    /** Lays the window out as tall as its content wants, so every list shows all its rows. */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** Lays the window out on a 1080x1920 screen and tells whether the view is shown wholly on it. */
    public static boolean onScreen(Activity activity, View view) {
        View root = activity.getWindow().getDecorView();
        measureAnew(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= 1920;
    }

    /** Marks each view to be measured and placed anew (a list laid out on its own by rows() takes its place again). */
    private static void measureAnew(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) measureAnew(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The rows of a shown list (laid out anew, as tall as its rows want) that hold a view of the id. */
    public static List<View> rows(View list, int id) {
        List<View> out = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE) return out;
        layout(list);
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            View row = group.getChildAt(i);
            if (row.findViewById(id) != null) out.add(row);
        }
        return out;
    }

    /** A tap, with the looper idled around it so ButterKnife's debounce lets the next tap through. */
    public static void click(View view) {
        TestApp.idleFor(1);
        assertTrue(view.performClick());
        TestApp.idleFor(1);
    }

    public static String text(View view) {
        return view == null ? null : ((TextView) view).getText().toString();
    }

    public static View findText(View view, String s) {
        if (view instanceof TextView && s.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), s);
                if (found != null) return found;
            }
        }
        return null;
    }
}
