// Stand-in for an analytics SDK singleton that the code names only by its shrunk name (c.l.a.b.a_2; the library is not identified): events go to the log, as there is no analytics server.
package c.l.a.b;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class a_2 {
    private static final String TAG = "Analytics";
    private static a_2 instance;
    private String appKey;
    private String channel;

    private a_2() {
    }

    /**
     * The shared instance.
     */
    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /**
     * Starts tracking under the app key and channel.
     */
    public void a(Context context, String appKey, String channel) {
        this.appKey = appKey;
        this.channel = channel;
        Log.d(TAG, "init " + appKey + " channel " + channel);
    }

    /**
     * An event with no properties.
     */
    public void a(Context context, String event) {
        Log.d(TAG, event);
    }

    /**
     * The signed-in user and their properties.
     */
    public void a(Context context, String userId, JSONObject properties) {
        Log.d(TAG, "user " + userId + " " + properties);
    }

    /**
     * An event with properties.
     */
    public void b(Context context, String event, JSONObject properties) {
        Log.d(TAG, event + " " + properties);
    }
}
