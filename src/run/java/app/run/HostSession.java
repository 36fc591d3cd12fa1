/*
 * Runs as a single Robolectric test whose body reads words from a system property, groups them
 * into verbs with their arguments, and dispatches each through step. After every step, settle
 * drains the main looper and takes over whatever the app started, finished, logged, toasted or
 * posted. Activities live on a stack of controllers whose top is the screen, and running services
 * live in a map keyed by class name. The log index, last toast and last notifications are kept so
 * that only what is new gets printed. Most verbs feed Robolectric shadows or loopback servers, so
 * the app sees a device and a network.
 */
package app.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import app.lib.core.wifi.viewmodel.SpeedViewModel;
import app.network.ApiEndpoints;
import app.network.HttpClient;
import app.util.H5GameBridge;
import speedtest.SpeedTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UnbindScheduler;

/**
 * Does the host's part for the start command: starts activities the app asks for, finishes and
 * resumes them, delivers clicks, text, services and broadcasts, and shows what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostSession {

    /**
     * Name of the property that AppRunner fills; its value holds the words, one per line.
     */
    static final String STEPS = "app.steps";
    /**
     * Words that begin a new step. A verb without a fixed argument count takes words until the
     * next of these, so an argument spelled like a verb ends that step early.
     */
    private static final List<String> VERBS = Arrays.asList(
            "start", "click", "type", "back", "wait", "dump", "shot", "service", "broadcast",
            "camera", "flashlight", "notification", "server", "game", "page", "battery", "wifi",
            "fragment", "storage", "realtime", "sleep", "speedserver", "feed", "swipe", "tap",
            "key");

    /**
     * The head of the deque is the activity on screen; push and pop keep back-stack order.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    /**
     * Index into ShadowLog's list up to which entries have already been printed. It carries over
     * between settles.
     */
    private int logsShown;
    /**
     * Kept so a toast that is still the latest one is not printed again at the next settle.
     */
    private CharSequence lastToast;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Notifications seen at the last settle, by id, so the next settle can tell what was posted
     * from what was removed.
     */
    private Map<Integer, Notification> notifications = new HashMap<>();
    /**
     * Parameters made by the camera step; flashlight reads them only to print the flash mode.
     */
    private Camera.Parameters backCamera;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName() + " started");
        // An empty property splits into one empty word, which is removed next. With no words left,
        // a plain start runs.
        List<String> words = new ArrayList<>(Arrays.asList(System.getProperty(STEPS, "").trim().split("\n")));
        words.removeIf(String::isEmpty);
        if (words.isEmpty()) words.add("start");
        // Settling before the first step runs whatever the application posted while it was being
        // created.
        settle();
        while (!words.isEmpty()) {
            String verb = words.remove(0);
            List<String> args = new ArrayList<>();
            // type takes two words, the listed verbs take one, and the rest take words up to the
            // next verb. For example, "click ok wait 200" gives click [ok] and then wait [200].
            int fixed = verb.equals("type") ? 2 : Arrays.asList("click", "wait", "shot", "camera", "flashlight", "key").contains(verb) ? 1 : -1;
            while (!words.isEmpty() && (fixed < 0 ? !VERBS.contains(words.get(0)) : args.size() < fixed)) {
                args.add(words.remove(0));
            }
            System.out.println("> " + verb + " " + String.join(" ", args));
            step(verb, args);
            settle();
        }
    }

    private void step(String verb, List<String> args) throws Exception {
        switch (verb) {
            case "start":
                // With no argument, or when the first word holds '=', the launcher activity opens.
                // Otherwise the first word names the activity. For example, "start Main x=1" opens
                // the declared activity whose name ends in .Main, with the string extra x=1.
                Intent launch = args.isEmpty() || args.get(0).contains("=")
                        ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                        : new Intent().setClassName(app, activityName(args.get(0)));
                launch(putExtras(launch, args));
                break;
            case "click":
                View view = find(args.get(0));
                // A tap on a view that takes no clicks lands on the nearest ancestor that does.
                while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                if (view == null) System.out.println("no view " + args.get(0));
                else view.performClick();
                break;
            case "type":
                ((EditText) find(args.get(0))).setText(args.get(1));
                break;
            case "key":
                key(args.get(0));
                break;
            case "back":
                // The call goes to the activity itself; any finish it causes is handled by the
                // settle after the step.
                if (!stack.isEmpty()) stack.peek().get().onBackPressed();
                break;
            case "wait":
                // Moves the main looper's clock forward by the given milliseconds and runs
                // whatever falls due on the way.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(args.get(0))));
                break;
            case "dump":
                for (View root : roots()) dump(root, "");
                break;
            case "shot":
                // Only the top window is drawn: a showing dialog if there is one, otherwise the
                // activity. The sizes are kept at 1 or more because createBitmap refuses zero.
                View root = roots().get(0);
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(args.get(0))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            case "service":
                // The first word is the service class; a leading dot stands for the app's package.
                // Later key=value words become extras.
                startService(putExtras(new Intent().setClassName(app, qualify(args.get(0))), args));
                break;
            case "broadcast":
                // The first word is the action. It has no '=', so putExtras skips it.
                app.sendBroadcast(putExtras(new Intent(args.get(0)), args));
                break;
            case "camera":
                camera(args.get(0));
                break;
            case "flashlight":
                flashlight(Integer.parseInt(args.get(0)));
                break;
            case "notification":
                notification(args);
                break;
            case "server":
                server(args);
                break;
            case "game":
                game(args);
                break;
            case "page":
                page(args);
                break;
            case "battery":
                battery(Integer.parseInt(args.get(0)), args.size() > 1 && args.get(1).equals("plugged"));
                break;
            case "wifi":
                wifi(args);
                break;
            case "fragment":
                hostFragment(args.get(0));
                break;
            case "storage":
                storage(args);
                break;
            case "realtime":
                ShadowChoreographer.setPaused(true);
                break;
            case "sleep":
                sleep(Long.parseLong(args.get(0)));
                break;
            case "speedserver":
                speedServer(args);
                break;
            case "feed":
                // Only stores the value in a system property for the app's code to read.
                System.setProperty("news.feed", args.get(0));
                break;
            case "swipe":
                swipe(find(args.get(0)), Float.parseFloat(args.get(1)), Float.parseFloat(args.get(2)));
                break;
            case "tap":
                // A tap is a swipe of length zero: a down, ten moves in place, then an up, all at
                // the view's centre.
                swipe(find(args.get(0)), 0, 0);
                break;
            default:
                System.out.println("unknown step " + verb);
        }
    }

    /** Runs what is due on the main looper, then takes the host's part in what the app asked for. */
    private void settle() throws Exception {
        // idle runs everything due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Activities and services the app asked for are taken from the shadow's queues in order,
        // and the host starts them.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            launch(next);
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            startService(next);
        }
        // Several activities may finish in one round. Each one popped goes through pause, stop and
        // destroy before the one below it restarts and resumes.
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) stack.peek().restart().resume();
            System.out.println("finished; on top: " + (stack.isEmpty() ? "nothing" : stack.peek().get().getClass().getSimpleName()));
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            System.out.println("log " + item.tag + ": " + item.msg);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        // Compared by identity with the toast seen at the last settle, not by text.
        if (toast != null && toast != lastToast) System.out.println("toast: " + toast);
        lastToast = toast;
        showNotifications();
    }

    private void launch(Intent intent) throws Exception {
        // An explicit component wins. An implicit intent is resolved through the package manager,
        // and when nothing takes it, it is only reported.
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(app.getPackageManager());
        if (component == null) {
            System.out.println("cannot start " + intent + ": no activity takes it");
            return;
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        // The covered activity is paused and stopped, as happens on a device when another activity
        // opens on top of it.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        // setup takes the new activity through create, start, post-create, resume and visible, so
        // it is on screen before anything else runs.
        stack.push(Robolectric.buildActivity(type, intent).setup());
        System.out.println("started " + type.getSimpleName());
    }

    private Intent putExtras(Intent intent, List<String> args) {
        for (String arg : args) {
            int eq = arg.indexOf('=');
            // A key ending in ":int" gives an int extra, with the suffix cut off: "count:int=3"
            // puts count=3. Other words with '=' give strings. Words without '=', or starting with
            // it, are skipped.
            if (eq > 0 && arg.substring(0, eq).endsWith(":int")) intent.putExtra(arg.substring(0, eq - 4), Integer.parseInt(arg.substring(eq + 1)));
            else if (eq > 0) intent.putExtra(arg.substring(0, eq), arg.substring(eq + 1));
        }
        return intent;
    }

    private String qualify(String name) {
        // Only a leading dot is expanded: ".ui.Main" becomes the app's package followed by
        // ".ui.Main".
        return name.startsWith(".") ? app.getPackageName() + name : name;
    }

    /** A class name as written, with a leading dot for the app's package, or the simple name of a declared activity. */
    private String activityName(String name) throws PackageManager.NameNotFoundException {
        // Any dot means the word is already a class name. Otherwise the declared activities are
        // searched for one ending in "." plus the word, and the word itself is returned when none
        // matches.
        if (name.contains(".")) return qualify(name);
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + name)) return info.name;
        }
        return name;
    }

    /** The windows on screen, the top one first: a showing dialog, then the top activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it is showing. It comes first, so find and shot look
        // at it before the activity.
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        if (!stack.isEmpty()) roots.add(stack.peek().get().getWindow().getDecorView());
        return roots;
    }

    private View find(String key) {
        for (View root : roots()) {
            // The key is first tried as an id name in the app's package. When getIdentifier gives
            // 0, a shown TextView whose text equals the key is looked for instead. When the id
            // exists but this window has no such view, the search moves on to the next root.
            int id = root.getResources().getIdentifier(key, "id", app.getPackageName());
            View view = id != 0 ? root.findViewById(id) : first(root, v -> v.isShown() && v instanceof TextView
                    && key.contentEquals(((TextView) v).getText()));
            if (view != null) return view;
        }
        return null;
    }

    /** The first view, depth first, that matches. */
    private static View first(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void dump(View view, String indent) {
        // Hidden views and everything under them are left out of the dump.
        if (!view.isShown()) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids that have no resource entry, so those ids
                // print as numbers instead.
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    /** Starts a service the way Android does: one running instance per class, each start a new command. */
    private void startService(Intent intent) throws Exception {
        // The intent must name its component; settle and the service step both pass explicit ones.
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> running = services.get(name);
        // The first start creates the instance. Later starts of the same class reuse it and only
        // deliver a new command.
        if (running == null) {
            running = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            services.put(name, running);
        }
        running.withIntent(intent).startCommand(0, services.size());
        ShadowService service = shadowOf(running.get());
        // A service that stopped itself during this command is destroyed and dropped from the map,
        // so the next start creates a fresh instance.
        if (service.isStoppedBySelf()) {
            services.remove(name).destroy();
            System.out.println("service " + name + " stopped");
        } else {
            // The service counts as foreground only if it gave a foreground notification and
            // stopForeground has not been called since.
            boolean foreground = service.getLastForegroundNotification() != null && !service.isForegroundStopped();
            System.out.println("service " + name + (foreground ? " in the foreground" : " running, not in the foreground"));
        }
    }

    /** The device's back camera: with a torch mode ("torch") or without one (any other word). */
    private void camera(String kind) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registering camera 0 as back-facing lets the Camera.open(0) below find it.
        ShadowCamera.addCameraInfo(0, info);
        Camera camera = Camera.open(0);
        // The parameters object is kept after release, so flashlight can print its flash mode
        // later.
        backCamera = camera.getParameters();
        camera.release();
        boolean torch = kind.equals("torch");
        // "torch" offers off, on and torch. Any other word offers only off, so a check for a torch
        // mode fails.
        shadowOf(backCamera).setSupportedFlashModes(torch ? new String[]{"off", "on", "torch"} : new String[]{"off"});
        backCamera.setFlashMode("off");
        backCamera.setFocusMode("auto");
        System.out.println("back camera " + (torch ? "with" : "without") + " a torch mode");
    }

    /** Switches the flashlight as the program that loads the ability framework does (1 on, 0 off). */
    private void flashlight(int status) {
        UnbindScheduler.getInstance(app).toggle(status);
        // Without an earlier camera step, only the toggle runs and nothing is printed.
        if (backCamera != null) System.out.println("camera flash mode: " + backCamera.getFlashMode());
    }

    /** Prints the notifications on the status bar with their buttons, or taps the button with that id. */
    private void notification(List<String> args) {
        for (StatusBarNotification posted : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            RemoteViews remote = posted.getNotification().contentView;
            // Only a notification with a custom contentView is inflated (with no parent) to look
            // for buttons; others print without a button list.
            View content = remote == null ? null : remote.apply(app, null);
            if (args.isEmpty()) {
                System.out.println("notification " + posted.getId() + " on channel " + posted.getNotification().getChannelId()
                        + (posted.isOngoing() ? ", ongoing" : "") + (content == null ? "" : ", buttons:"));
                if (content != null) printButtons(content);
            } else if (content != null) {
                // With an id name given, every active notification whose layout holds a view with
                // that id gets the click.
                View button = content.findViewById(app.getResources().getIdentifier(args.get(0), "id", app.getPackageName()));
                if (button != null) button.performClick();
            }
        }
    }

    private void printButtons(View view) {
        // Any view with a click listener counts as a button, and its resource entry name is what
        // gets printed.
        if (view.hasOnClickListeners()) System.out.println("  " + view.getResources().getResourceEntryName(view.getId()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printButtons(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Prints each notification as it is posted or removed, as toasts are. */
    private void showNotifications() {
        Map<Integer, Notification> now = new HashMap<>();
        for (StatusBarNotification posted : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            now.put(posted.getId(), posted.getNotification());
            // Compared by identity: a re-post with a new Notification object prints as posted
            // again, while an unchanged one does not.
            if (notifications.get(posted.getId()) != posted.getNotification()) System.out.println("notification " + posted.getId() + " posted");
        }
        for (Integer id : notifications.keySet()) {
            if (!now.containsKey(id)) System.out.println("notification " + id + " removed");
        }
        // Replaced whole, so an id that disappears is reported removed only once.
        notifications = now;
    }

    /** Starts the stand-in game server on loopback and points the app at it. */
    private void server(List<String> args) throws Exception {
        standin.GameServer server = new standin.GameServer(0);
        for (String arg : args) {
            // "refuse" sets refuseLogin and "ads=N" sets adStock to N; other words are ignored.
            if (arg.equals("refuse")) server.refuseLogin = true;
            if (arg.startsWith("ads=")) server.adStock = Integer.parseInt(arg.substring(4));
        }
        // Requests the app makes from now on go to this server's URL.
        ApiEndpoints.setBaseUrl(server.url());
        System.out.println("game server at " + server.url());
    }

    /** game <gameId> <userId> [callBack]: the campaign page on top opens a game. */
    private void game(List<String> args) throws Exception {
        com.bx.xmsdk.bean.CyvaZaBean game = new com.bx.xmsdk.bean.CyvaZaBean();
        game.placeId = "7493";
        game.gameId = args.get(0);
        game.userId = args.get(1);
        game.callBack = args.size() > 2 ? args.get(2) : null;
        // The game opens from the top activity, so an activity must be on the stack.
        H5GameBridge.startGame(stack.peek().get(), game);
        // Gives the server's answers time to reach the main looper.
        awaitNetwork();
    }

    /**
     * page load: the host's WebView loads the game page (its scripts through the app's client);
     * page <method> [args…]: the page's script calls gameBridge_core.method (a key comes first
     * for calls that answer); what the app sends back to the page is printed.
     */
    private void page(List<String> args) throws Exception {
        // The first WebView found, depth first, in the top activity's window.
        android.webkit.WebView webView = (android.webkit.WebView) first(stack.peek().get().getWindow().getDecorView(),
                v -> v instanceof android.webkit.WebView);
        org.robolectric.shadows.ShadowWebView shadow = shadowOf(webView);
        // The last loaded URL serves two purposes: it is the page whose scripts load reads, and it
        // is the baseline for spotting a reply after a bridge call.
        String before = shadow.getLastLoadedUrl();
        if (args.get(0).equals("load")) {
            // Script tags are found with a pattern on the raw page text, and only src values in
            // double quotes match.
            java.util.regex.Matcher script = java.util.regex.Pattern.compile("<script src=\"([^\"]+)\"")
                    .matcher(HttpClient.read(new java.net.URL(before).openStream()));
            while (script.find()) {
                // Relative src values are resolved against the page URL.
                String src = new java.net.URL(new java.net.URL(before), script.group(1)).toString();
                // The app's client is asked first, as a WebView would ask it. A null answer means
                // the script is read from the network instead.
                android.webkit.WebResourceResponse served = shadow.getWebViewClient().shouldInterceptRequest(webView, src);
                String text = served == null ? HttpClient.read(new java.net.URL(src).openStream()) : HttpClient.read(served.getData());
                int data = text.indexOf("window.initLocalStorageServerData(");
                System.out.println("page script " + src + (data < 0 ? ":" : ": the bridge script (" + data + " chars), then:"));
                // For the bridge script, the text before initLocalStorageServerData is only
                // counted, and the rest is printed. In any other script, indexOf gives -1, so
                // Math.max makes the substring start at 0 and the whole script prints.
                System.out.println(text.substring(Math.max(0, data)).trim());
            }
            // The app's client is told the page finished loading only after every script has been
            // printed.
            shadow.getWebViewClient().onPageFinished(webView, before);
            return;
        }
        Object bridge = shadow.getJavascriptInterface("gameBridge_core");
        for (java.lang.reflect.Method method : bridge.getClass().getMethods()) {
            // Overloads are matched by name and by argument count: "page foo a b" picks a foo that
            // takes two parameters.
            if (!method.getName().equals(args.get(0)) || method.getParameterCount() != args.size() - 1) continue;
            Object[] values = new Object[method.getParameterCount()];
            for (int i = 0; i < values.length; i++) {
                Class<?> type = method.getParameterTypes()[i];
                String arg = args.get(i + 1);
                // Words are converted for long, int and boolean parameters; any other parameter
                // gets the string itself.
                values[i] = type == long.class ? Long.valueOf(arg) : type == int.class ? Integer.valueOf(arg)
                        : type == boolean.class ? Boolean.valueOf(arg) : arg;
            }
            method.invoke(bridge, values);
            awaitNetwork();
            String now = shadow.getLastLoadedUrl();
            // Only a change of the last loaded URL is reported as what the app sent to the page.
            if (now != null && !now.equals(before)) System.out.println("to the page: " + now);
            return;
        }
        System.out.println("gameBridge_core has no " + args.get(0) + " taking " + (args.size() - 1) + " arguments");
    }

    /** Lets the app's requests to the server come back: the main looper runs as their answers arrive. */
    private void awaitNetwork() throws Exception {
        // About one second in all: twenty rounds of a 50 ms real sleep, each followed by a settle.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            settle();
        }
    }

    /** Sets the battery's level and plug state, and sends the broadcasts the system sends for a change. */
    @SuppressWarnings("deprecation")
    private void battery(int level, boolean plugged) {
        BatteryManager manager = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        // Read before the change, so a change of plug state can be detected below.
        boolean wasPlugged = manager.isCharging();
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level);
        shadowOf(manager).setIsCharging(plugged);
        // Plugged at level 100 or more reads as full, plugged below that as charging, and
        // unplugged as discharging. For example, "battery 100 plugged" sends FULL.
        int status = !plugged ? BatteryManager.BATTERY_STATUS_DISCHARGING
                : level >= 100 ? BatteryManager.BATTERY_STATUS_FULL : BatteryManager.BATTERY_STATUS_CHARGING;
        // Sticky, so a receiver registered later still gets the latest state. A scale of 100 makes
        // the level a percentage.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged ? BatteryManager.BATTERY_PLUGGED_AC : 0));
        // The power connected or disconnected broadcast goes out only when the plug state actually
        // changed.
        if (plugged != wasPlugged) {
            app.sendBroadcast(new Intent(plugged ? Intent.ACTION_POWER_CONNECTED : Intent.ACTION_POWER_DISCONNECTED));
        }
    }

    /**
     * The device's Wi-Fi, fed through Robolectric's shadows: {@code on|off} (sticky state
     * broadcast), {@code scan SSID:dBm:security…} (security as in the capabilities, e.g. WPA2-PSK,
     * WEP, or open), {@code connect SSID [ip] [mac] [dBm]}, {@code mobile}, {@code none}.
     */
    private void wifi(List<String> args) throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        switch (args.get(0)) {
            case "on":
            case "off":
                // The state broadcast reports what the manager says after the set, not the word
                // that was given.
                wifi.setWifiEnabled(args.get(0).equals("on"));
                app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE,
                        wifi.isWifiEnabled() ? WifiManager.WIFI_STATE_ENABLED : WifiManager.WIFI_STATE_DISABLED));
                break;
            case "scan":
                List<ScanResult> results = new ArrayList<>();
                for (String spec : args.subList(1, args.size())) {
                    String[] part = spec.split(":");
                    ScanResult result = new ScanResult();
                    result.SSID = part[0];
                    // Each result gets a distinct made-up BSSID from its index, counted before it
                    // is added: the third one ends in ":02".
                    result.BSSID = String.format("02:00:00:00:00:%02x", results.size());
                    result.level = Integer.parseInt(part[1]);
                    // No third part, or "open", gives just [ESS]. For example, "Home:-60:WPA2-PSK"
                    // gives SSID Home, level -60 and capabilities "[WPA2-PSK][ESS]".
                    result.capabilities = part.length < 3 || part[2].equals("open") ? "[ESS]" : "[" + part[2] + "][ESS]";
                    results.add(result);
                }
                shadowOf(wifi).setScanResults(results);
                break;
            case "connect":
                WifiInfo info = ShadowWifiInfo.newInstance();
                shadowOf(info).setSSID(args.get(1));
                // A missing ip, MAC or dBm takes the default written here.
                shadowOf(info).setInetAddress(InetAddress.getByName(args.size() > 2 ? args.get(2) : "192.168.1.20"));
                shadowOf(info).setMacAddress(args.size() > 3 ? args.get(3) : "02:00:00:00:00:20");
                shadowOf(info).setRssi(args.size() > 4 ? Integer.parseInt(args.get(4)) : -50);
                shadowOf(wifi).setConnectionInfo(info);
                network(ConnectivityManager.TYPE_WIFI);
                break;
            default:
                // "mobile" and every other word clear the Wi-Fi connection. Only "mobile" leaves a
                // connected network; any other word leaves none.
                shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
                network(args.get(0).equals("mobile") ? ConnectivityManager.TYPE_MOBILE : -1);
        }
    }

    /** Makes one network type (or none, -1) the connected one and tells the app as Android would. */
    private void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = null;
        // Both types are set every time, and only the chosen one is connected; -1 leaves both
        // disconnected.
        for (int each : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(each == type ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, each, 0, true, each == type);
            shadowOf(manager).setNetworkInfo(each, info);
            if (each == type) active = info;
            if (each == ConnectivityManager.TYPE_WIFI) {
                // Only the Wi-Fi info also goes out as the sticky network-state broadcast.
                app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
            }
        }
        shadowOf(manager).setActiveNetworkInfo(active);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            // Callbacks get a network numbered type + 1 when one comes up, and network 1 when it
            // is lost. For example, Wi-Fi (type 1) gives network 2 and mobile (type 0) gives
            // network 1.
            if (active != null) callback.onAvailable(ShadowNetwork.newInstance(type + 1));
            else callback.onLost(ShadowNetwork.newInstance(1));
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Hosts a fragment (a full class name) in a plain activity, as its screen would. */
    private void hostFragment(String name) throws Exception {
        // As with launch, the covered activity is paused and stopped first.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The fragment class needs a constructor with no arguments.
        Fragment fragment = Class.forName(name).asSubclass(Fragment.class).getDeclaredConstructor().newInstance();
        // commitNow attaches the fragment to the host's content view before the step returns, so
        // the settle that follows sees it.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        stack.push(host);
        System.out.println("started " + fragment.getClass().getSimpleName() + " in a plain activity");
    }

    /** Maps a folder of this machine in as shared storage (its files are the device's) and, given
     * total and free sizes in MB, sets the storage totals. */
    private void storage(List<String> args) {
        // Made absolute, so the stats registered below use the same path as the storage directory.
        File dir = new File(args.get(0)).getAbsoluteFile();
        ShadowEnvironment.setExternalStorageDirectory(dir.toPath());
        if (args.size() > 2) {
            int blocksPerMb = 1024 * 1024 / ShadowStatFs.BLOCK_SIZE;
            // Sizes in MB become blocks. For example, "storage sd 1000 200" registers 1000 times
            // blocksPerMb blocks in total, and 200 times blocksPerMb both free and available.
            int free = Integer.parseInt(args.get(2)) * blocksPerMb;
            ShadowStatFs.registerStats(dir, Integer.parseInt(args.get(1)) * blocksPerMb, free, free);
        }
    }

    /** Lets real time pass (network, loading on other threads), the main looper's clock moving with it. */
    private void sleep(long ms) throws Exception {
        long last = System.currentTimeMillis();
        // Each round sleeps 10 ms of real time, then moves the looper's clock by the time that
        // really passed, so the clock never runs ahead. For example, "sleep 100" takes about ten
        // rounds.
        for (long end = last + ms; last < end; ) {
            Thread.sleep(10);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            // A settle every round lets the app's answers from other threads be handled as they
            // arrive.
            settle();
        }
    }

    /** Starts the speed test stand-in on this machine and points the app's setting at it. */
    private void speedServer(List<String> args) throws Exception {
        // The first word is passed as the port and the second as a long, each 0 when missing.
        HttpServer server = SpeedTestServer.start(args.isEmpty() ? 0 : Integer.parseInt(args.get(0)),
                args.size() > 1 ? Long.parseLong(args.get(1)) : 0);
        // The URL uses the port the server reports as bound.
        String url = "http://localhost:" + server.getAddress().getPort();
        System.setProperty(SpeedViewModel.SERVER_PROPERTY, url);
        System.out.println("speed test stand-in on " + url);
    }

    /** Drags a finger over the window: down at a view's centre, ten moves to (dx, dy) from there, up. */
    private void swipe(View view, float dx, float dy) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates: the view's location plus half its size.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        // All events share one down time. The moves are 16 ms apart, and the up comes at 176 ms,
        // 16 ms after the tenth move.
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Move i covers i tenths of the way: "swipe list 0 -300" puts the fifth move 150
            // pixels above the start.
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + 16 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + 176, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Presses a key (a KeyEvent name without KEYCODE_, e.g. back, menu) on the top activity: down, then up. */
    private void key(String name) {
        // keyCodeFromString needs the KEYCODE_ prefix, so "back" becomes KEYCODE_BACK.
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase());
        // The key goes to the top activity, so the stack must not be empty.
        Activity top = stack.peek().get();
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }
}
