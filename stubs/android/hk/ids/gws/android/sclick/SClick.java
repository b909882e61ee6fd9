// Stand-in for the hk.ids.gws.android SClick library, written from the app's calls: only
// check(String) is used.
package hk.ids.gws.android.sclick;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** Filters repeated clicks: a tag passes at most once per {@link #INTERVAL_MS}. */
public final class SClick {

    static final long INTERVAL_MS = 500;

    private static final Map<String, Long> LAST_PASSED = new HashMap<>();

    private SClick() {
    }

    /**
     * Returns false when the same tag passed less than INTERVAL_MS ago; otherwise records the
     * time and returns true. A clock that went backwards (a restarted clock) does not block.
     */
    public static synchronized boolean check(String tag) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_PASSED.get(tag);
        if (last != null && now >= last && now - last < INTERVAL_MS) {
            return false;
        }
        LAST_PASSED.put(tag, now);
        return true;
    }
}
