package com.test.quotegenerator;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galderen.stickerbliss.server.ContentServer;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.ui.adapters.StickersMainPagerAdapter;
import com.test.quotegenerator.utils.gif.GifDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the content server replacement runs for the whole JVM, and async work
 * (Retrofit and Rx deliver on the main looper) is awaited by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.ensureStarted();
    }

    @Rule
    public TestName testName = new TestName();

    /**
     * Each test gets a new app folder, but FileProvider caches its roots statically; and test mode,
     * the payment offer and the main screen's restart, which only the app's screens reset, must not
     * leak from one test into the next. Each test is a device of its own to the server replacement,
     * which keeps bot positions and user properties per device, so no test sees another's state.
     */
    @Before
    public void resetProcessState() {
        setConfig("deviceId", getClass().getSimpleName() + "." + testName.getMethodName());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        setConfig("sIsTestMode", false);
        AppConfiguration.setShouldShowPaymentFragment(false);
        AppConfiguration.isRestartMainActivity();
    }

    /**
     * The app's background loads (an Rx thread each) end within their own test, the main looper idled
     * for what they wait for there, so that none of them sets static state, or first initialises
     * Glide, in the next test.
     */
    @After
    public void finishBackgroundLoads() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> thread.getName().startsWith("RxNewThreadScheduler"))) {
            idle();
            Thread.sleep(20);
        }
    }

    /** Idles the main looper until the condition holds; fails after 60 s. */
    public static void waitUntil(BooleanSupplier condition) {
        await(condition, false);
    }

    /** waitUntil that also moves the clock on to tasks due within a second (frames, a chat's delayed steps). */
    public static void runUntil(BooleanSupplier condition) {
        await(condition, true);
    }

    private static void await(BooleanSupplier condition, boolean runClock) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            looper.idle();
            long wait = looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            if (condition.getAsBoolean()) return;
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            if (runClock && wait > 0 && wait <= 1000) {
                looper.idleFor(Duration.ofMillis(wait));
                continue;
            }
            try {
                Thread.sleep(20); // real time for the background threads: SystemClock.sleep only moves Robolectric's clock
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper's tasks that are due. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock on, running the main looper's tasks due meanwhile. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the app's own remote load at start (it ends with the notifications). */
    public static void configLoaded() {
        waitUntil(() -> PrefManager.instance().getNotifications() != null);
    }

    /** Sets a static field of AppConfiguration. */
    public static void setConfig(String name, Object value) {
        ReflectionHelpers.setStaticField(AppConfiguration.class, name, value);
    }

    /** Builds the activity and takes it to resumed. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app asked to start, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts an activity of that class, dropping others, and gives its intent. */
    public static Intent next(Class<?> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = next()) != null && found[0].getComponent() != null
                && found[0].getComponent().getClassName().equals(type.getName()));
        return found[0];
    }

    /** Starts the activity of that class that the app asks for next. */
    public static <T extends Activity> T open(Class<T> type) {
        return start(type, next(type));
    }

    /** Selects the main screen's tab of that name and gives its fragment once it has a view; null if there is none. */
    public static Fragment tab(StickersMainActivity main, String name) {
        ViewPager pager = main.findViewById(R.id.vp_items);
        StickersMainPagerAdapter tabs = (StickersMainPagerAdapter) pager.getAdapter();
        for (int i = 0; i < tabs.getCount(); i++) {
            if (tabs.getTabName(i).equals(name)) {
                Fragment tab = tabs.getItem(i);
                pager.setCurrentItem(i, false);
                waitUntil(() -> tab.getView() != null);
                return tab;
            }
        }
        return null;
    }

    /** The list's row at that position once it is loaded, laid out 1080 x 5000 px. */
    public static View row(RecyclerView list, int position) {
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A new row of the list bound to that position once it is loaded, outside the list (no layout needed). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View bind(RecyclerView list, int position) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The dialog fragment shown with that tag, or null. */
    public static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Clicks a button (android.R.id.button1 positive, button2 negative) of the dialog shown last. */
    public static void press(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
    }

    /** Installs an app whose activity answers the filters (a launcher entry without any). */
    public static void install(String pkg, IntentFilter... filters) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName activity = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(activity);
        if (filters.length == 0) {
            filters = new IntentFilter[]{new IntentFilter(Intent.ACTION_MAIN)};
            filters[0].addCategory(Intent.CATEGORY_LAUNCHER);
        }
        for (IntentFilter filter : filters) {
            packages.addIntentFilterForActivity(activity, filter);
        }
    }

    /** Whether the analytics stand-in has logged an event matching the pattern. */
    public static boolean logged(String regex) {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.matches(regex));
    }

    /** Decodes a GIF file. */
    public static GifDecoder readGif(File file) {
        GifDecoder decoder = new GifDecoder();
        try {
            decoder.read(new FileInputStream(file), 0);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return decoder;
    }

    /** The texts of the text views under the view, in order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The texts of a chat's messages (its rows but the typing row and the commands). */
    public static List<String> rows(RecyclerView chat) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < chat.getAdapter().getItemCount(); i++) {
            int type = chat.getAdapter().getItemViewType(i);
            if (type != R.layout.item_bot_commands_container && type != R.layout.item_bot_typing) out.addAll(texts(bind(chat, i)));
        }
        return out;
    }

    /** The chat's commands, once their row is laid out; null without them. */
    private static ViewGroup commands(ViewGroup chat) {
        for (int i = 0; chat instanceof RecyclerView && i < chat.getChildCount(); i++) {
            View row = chat.getChildAt(i);
            if (((RecyclerView) chat).getChildViewHolder(row).getItemViewType() == R.layout.item_bot_commands_container) {
                return (ViewGroup) ((ViewGroup) row).getChildAt(0);
            }
        }
        return null;
    }

    /** The labels of the chat's commands shown. */
    public static List<String> labels(RecyclerView chat) {
        return commands(chat) == null ? new ArrayList<>() : texts(commands(chat));
    }

    /** Clicks the chat command, or else the list's row, that shows the text (any for null); false if none does yet. */
    public static boolean click(ViewGroup list, String text) {
        ViewGroup items = commands(list) != null ? commands(list) : list;
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if ((text == null || texts(item).contains(text)) && clickFirst(item)) return true;
        }
        return false;
    }

    private static boolean clickFirst(View view) {
        if (view.hasOnClickListeners()) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickFirst(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }
}
