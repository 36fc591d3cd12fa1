/*
 * Three static flags, each read through its own getter. They are public fields, so any code can
 * switch a rule by plain assignment, and the change is seen process-wide.
 */
package app.shared.core.wifi.rules;

/**
 * Whether closing the lock-screen page goes on to the unlock page (/out_lock_open). No remote
 * config is loaded, so each rule stays off until code sets it.
 */
public class UnlockRules {

    public static boolean openEnabled = false;
    public static boolean unlockEnabled = false;
    public static boolean lockEnabled = false;

    public static boolean isOpenEnabled() {
        return openEnabled;
    }

    public static boolean isUnlockEnabled() {
        return unlockEnabled;
    }

    public static boolean isLockEnabled() {
        return lockEnabled;
    }
}
