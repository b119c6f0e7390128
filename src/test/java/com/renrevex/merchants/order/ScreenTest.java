/*
 * Gives the order, logistics and after-sales screen tests their shared steps: log in and launch a
 * screen with extras, pump the main looper until list rows exist, and read text, visible labels
 * and server-store records. row depends on frames to advance layout, and the tall-screen qualifier
 * keeps rows attached so their view holders can be found.
 */
package com.renrevex.merchants.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.renrevex.merchants.ServerTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens of orders, logistics and after-sales, logged in as the seeded user, on a screen
 * tall enough to lay out every row.
 */
@Config(qualifiers = "h3000dp")
public abstract class ScreenTest extends ServerTest {

    protected static <T extends Activity> T open(Class<T> screen, Object... extras) {
        logIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come in key, value pairs, so an odd count throws on the missing value and every
        // key must be a String; values go in through the Serializable overload, so an int arrives
        // boxed as an Integer.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (java.io.Serializable) extras[i + 1]);
        }
        // setup drives the activity through creation to resumed and visible, so its views exist
        // before the test reads them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Lets the frames run, so that the lists lay out their rows.
     */
    protected static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * The row at that position, once the list has at least count rows laid out.
     */
    protected static View row(RecyclerView list, int position, int count) {
        waitFor(count + " rows", () -> {
            frames();
            // Requiring the holder of the last wanted position, not just the item count, makes
            // sure rows are laid out and not merely in the adapter; with count 3 this waits for
            // the holder at position 2.
            return list.getAdapter().getItemCount() >= count && list.findViewHolderForAdapterPosition(count - 1) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        frames();
    }

    protected static List<String> shown(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Hidden and gone children are skipped, and each visible child is cast to TextView, so
            // a visible child of another type throws.
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                texts.add(((TextView) group.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    protected static JSONObject record(String collection, String key, Object value) {
        for (Object item : server.store().list(collection)) {
            // The value is compared as text, so an int 7 matches a stored "7"; the first match
            // wins, null means no record in the collection has it, and a null value throws on
            // toString.
            if (value.toString().equals(((JSONObject) item).getString(key))) {
                return (JSONObject) item;
            }
        }
        return null;
    }
}
