package com.rallenor.club;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.rallenor.club.app.main.SplashActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would, for the launcher and the tests: starts SplashActivity, follows every activity
 * that is started, and clicks, types and reads views by their id names or texts.
 */
public class AppDriver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** the activities started for a result, with the intent that started them */
    private final Map<Activity, Intent> forResult = new HashMap<>();
    private final java.util.Set<ShadowActivity.PermissionsRequest> answered = new java.util.HashSet<>();

    public AppDriver startSplash() {
        return start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    public AppDriver start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            int flags = intent.getFlags();
            // the manifest's single-task launch mode acts as clear-top and single-top
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
                flags |= Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            }
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(c -> c.get().getClass() == cls)) {
                // the activities above the one asked for go, and a single-top one gets the intent
                while (stack.peek().get().getClass() != cls) stack.pop().pause().stop().destroy();
                ActivityController<? extends Activity> target = stack.pop();
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
                    target.pause().stop().destroy();
                } else {
                    stack.push(target);
                    if (!((androidx.lifecycle.LifecycleOwner) target.get()).getLifecycle().getCurrentState()
                            .isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) target.restart().resume();
                    target.newIntent(intent);
                    return wait(100);
                }
            }
            ActivityController<? extends Activity> top = stack.peek();
            boolean result = top != null && startedForResult(top.get(), intent);
            if (top != null) top.pause();
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            if (result) forResult.put(stack.peek().get(), intent);
            if (top != null) top.stop();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return wait(100);
    }

    /** lets time pass: runs the main looper while real time goes by, so network replies and delays land */
    public AppDriver wait(int ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            follow();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        return this;
    }

    /** until the condition holds or the time runs out, both real time and the looper's (slower on a loaded machine) */
    public boolean waitFor(java.util.function.BooleanSupplier condition, int ms) {
        long end = System.currentTimeMillis() + ms, looperEnd = android.os.SystemClock.uptimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end && android.os.SystemClock.uptimeMillis() > looperEnd) return false;
            wait(20);
        }
        return true;
    }

    /** whether the activity started this intent for a result (older records of starts are dropped) */
    private static boolean startedForResult(Activity activity, Intent intent) {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (started.intent == intent) return true;
        }
        return false;
    }

    /**
     * starts what the top activity started, drops finished activities (handing their result to the one below when
     * it asked for one), and grants the permissions the top activity asks for, as the person's tap on "allow" would
     */
    private void follow() {
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            Activity done = stack.pop().pause().stop().destroy().get();
            Intent request = forResult.remove(done);
            if (request != null && !stack.isEmpty()) {
                shadowOf(stack.peek().get()).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            if (!stack.isEmpty() && !((androidx.lifecycle.LifecycleOwner) stack.peek().get()).getLifecycle().getCurrentState()
                    .isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) stack.peek().restart().resume();
        }
        ShadowActivity.PermissionsRequest asked = stack.isEmpty() ? null : shadowOf(activity()).getLastRequestedPermission();
        if (asked != null && answered.add(asked)) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) start(next);
    }

    /** ends every activity, as the process ending would */
    public void finishAll() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.pop();
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already paused or stopped
            }
        }
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** the dialog shown last that still shows */
    public Dialog dialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Activity owner = owner(d.getContext());
            // only the top activity's windows show; a finished activity's are gone with it
            if (d.isShowing() && (owner == null || owner == activity() && !owner.isFinishing())) return d;
        }
        return null;
    }

    private static Activity owner(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** the top window: a showing dialog, else the top activity */
    public View root() {
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) return d.getWindow().getDecorView();
        return activity() == null ? null : activity().getWindow().getDecorView();
    }

    /** the popup window shown last, while it shows over the top activity */
    public View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && owner(p.getContentView().getContext()) == activity() ? p.getContentView().getRootView() : null;
    }

    /** the view with this id or text: in a showing popup first, then in the top window */
    public View find(String idOrText) {
        int id = id(idOrText);
        for (View root : new View[]{popup(), root()}) {
            if (root == null) continue;
            View v = id != 0 ? findShown(root, id) : null;
            if (v == null) v = findText(root, idOrText);
            if (v != null) return v;
        }
        return null;
    }

    /** the view with this id in the current page of the pager (a pager keeps its other pages too), else as find */
    public View inPage(String id) {
        View pager = find("view_pager");
        if (pager instanceof ViewPager2) {
            ViewPager2 vp = (ViewPager2) pager;
            RecyclerView.ViewHolder page = ((RecyclerView) vp.getChildAt(0)).findViewHolderForAdapterPosition(vp.getCurrentItem());
            View v = page == null ? null : page.itemView.findViewById(id(id));
            if (v != null) return v;
        }
        return find(id);
    }

    private static View findShown(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findShown(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public AppDriver click(String idOrText) {
        View v = find(idOrText);
        if (v == null && root() != null && clickSpan(root(), idOrText)) return wait(100);
        if (v == null) throw new IllegalArgumentException("no view " + idOrText);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return wait(100);
    }

    /** taps the link (a clickable span) that holds this text in a shown text view */
    private static boolean clickSpan(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText() instanceof android.text.Spanned) {
            android.text.Spanned s = (android.text.Spanned) ((TextView) v).getText();
            for (android.text.style.ClickableSpan span : s.getSpans(0, s.length(), android.text.style.ClickableSpan.class)) {
                if (s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().contains(text)) {
                    span.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickSpan(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** the keyboard's action key (search, done...) in this edit text */
    public AppDriver enter(String id) {
        View v = find(id);
        if (!(v instanceof EditText)) throw new IllegalArgumentException("no edit text " + id);
        ((EditText) v).onEditorAction(((EditText) v).getImeOptions() & EditorInfo.IME_MASK_ACTION);
        return wait(100);
    }

    /** in the gallery (the picker on top): a new small image file is picked, and goes back to the screen that asked */
    public AppDriver pick(String name) throws IOException {
        if (!waitFor(() -> activity() instanceof PictureSelectorSupporterActivity, 3000)) throw new IllegalStateException("no gallery open");
        File file = new File(activity().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap image = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            image.eraseColor(android.graphics.Color.rgb(230, 140, 40));
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType("image/png");
        media.setWidth(64);
        media.setHeight(48);
        ArrayList<LocalMedia> picked = new ArrayList<>(java.util.List.of(media));
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        if (config.onResultCallListener != null) {
            config.onResultCallListener.onResult(picked);
        } else {
            activity().setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        }
        activity().finish();
        return wait(300);
    }

    public AppDriver type(String id, String text) {
        View v = find(id);
        if (v instanceof ViewGroup) v = firstEditText((ViewGroup) v);
        if (!(v instanceof EditText)) throw new IllegalArgumentException("no edit text " + id);
        ((EditText) v).setText(text);
        return wait(50);
    }

    private static View firstEditText(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof EditText) return c;
            if (c instanceof ViewGroup && (c = firstEditText((ViewGroup) c)) != null) return c;
        }
        return null;
    }

    /** the text of the last toast shown, plain or with a custom view */
    public String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() instanceof ViewGroup) {
            java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(t.getView()));
            while (!views.isEmpty()) {
                View v = views.poll();
                if (v instanceof TextView) return ((TextView) v).getText().toString();
                if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** the text last copied to the clipboard */
    public String clipboard() {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * taps the row at this position of a list, or selects that entry of a spinner; with a path, in that row then in
     * each further list id and position of the path, taps the view with the path's last id name or text (or the row)
     */
    public AppDriver item(String listId, int position, String... path) {
        View v = find(listId);
        if (v instanceof RecyclerView) {
            View row = row((RecyclerView) v, position);
            int i = 0;
            for (; i + 1 < path.length; i += 2) row = row((RecyclerView) inRow(row, path[i]), Integer.parseInt(path[i + 1]));
            View target = i < path.length ? inRow(row, path[i]) : row;
            while (!target.isClickable() && target.getParent() instanceof View && target != row) target = (View) target.getParent();
            target.performClick();
        } else if (v instanceof AbsSpinner) {
            ((AbsSpinner) v).setSelection(position);
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        } else {
            throw new IllegalArgumentException("no list " + listId);
        }
        return wait(100);
    }

    private static View inRow(View row, String idOrText) {
        View v = id(idOrText) != 0 ? findShown(row, id(idOrText)) : findText(row, idOrText);
        if (v == null) throw new IllegalArgumentException("no view " + idOrText + " in the row");
        return v;
    }

    /** the resource id of an id name of the app */
    public static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.rallenor.club");
    }

    /** the list with this id in the pager's current page, or else anywhere on top; null when none shows */
    public RecyclerView list(String id) {
        View v = inPage(id);
        return v instanceof RecyclerView ? (RecyclerView) v : null;
    }

    /** how many rows the list holds, or -1 when it does not show (or has no adapter yet) */
    public int count(String listId) {
        RecyclerView rv = list(listId);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** the row at this position of a list, laid out */
    public View row(String listId, int position) {
        RecyclerView rv = list(listId);
        if (rv == null) throw new IllegalArgumentException("no list " + listId);
        return row(rv, position);
    }

    /**
     * the row at this position, laid out: scrolled to, then the list laid out at its width (or the screen's) and
     * up to 20000 px high, so the row and those after it are bound
     */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        int width = list.getWidth() > 0 ? list.getWidth() : list.getResources().getDisplayMetrics().widthPixels;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, width, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new IllegalArgumentException("no row " + position + " in the list");
        return holder.itemView;
    }

    /** the text of the view with this id in a laid-out row of a list */
    public String rowText(String listId, int position, String id) {
        return ((TextView) row(listId, position).findViewById(id(id))).getText().toString();
    }

    /** pulls up the list of the pager's current page (or the screen's) for its next page */
    public AppDriver loadMore() {
        ((RefreshLayout) inPage("refresh_layout")).autoLoadMore();
        return wait(300);
    }

    /** rebuilds the top activity from its saved state, as turning the screen does */
    public AppDriver recreate() {
        stack.peek().recreate();
        return wait(300);
    }

    public AppDriver back() {
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
        } else if (activity() != null) {
            activity().onBackPressed();
        }
        return wait(100);
    }

    public String text(String id) {
        View v = find(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    public void shot(String png) throws IOException {
        View root = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** id name, class, text and whether shown, one view a line; a showing popup's views after the window's */
    public String dump() {
        StringBuilder sb = new StringBuilder();
        View root = root(), popup = popup();
        if (root != null) dump(root, 0, sb);
        if (popup != null) dump(popup, 0, sb.append("popup:\n"));
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        String id = "";
        if (v.getId() > 0) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                id = "#" + Integer.toHexString(v.getId());
            }
        }
        if (!id.isEmpty() || v instanceof TextView) {
            sb.append("  ".repeat(depth)).append(id.isEmpty() ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
            sb.append(v.isShown() ? "" : " (hidden)").append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }

    public String top() {
        Activity a = activity();
        Dialog d = dialog();
        return "top: " + (a == null ? "-" : a.getClass().getName()) + (d == null ? "" : " dialog: " + d.getClass().getName())
                + (popup() == null ? "" : " popup");
    }
}
