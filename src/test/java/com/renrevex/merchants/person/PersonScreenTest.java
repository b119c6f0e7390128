/*
 * Shared helpers for Robolectric screen tests. open builds an activity through create, start and
 * resume and stores it in screen, which every other helper reads, so open must come first. Row
 * helpers lay out a RecyclerView and read its view holders or its BaseQuickAdapter data.
 */
package com.renrevex.merchants.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrevex.merchants.ServerTest;

import org.robolectric.Robolectric;

import java.util.List;

/**
 * The screen under test, its texts, taps and lists.
 */
abstract class PersonScreenTest extends ServerTest {
    protected Activity screen;

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        screen = activity;
        return activity;
    }

    protected String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected Intent tap(int id) {
        screen.findViewById(id).performClick();
        return nextStarted(screen);
    }

    protected View row(int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // The list is laid out at 480 by 1000 pixels so view holders are bound; a position outside
        // the laid-out rows has no holder, and the line below then throws NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected RecyclerView.Adapter<?> shownAdapter(int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter();
    }

    @SuppressWarnings("unchecked")
    protected <T> List<T> data(int listId) {
        return ((BaseQuickAdapter<T, ?>) shownAdapter(listId)).getData();
    }

    protected String rowText(int listId, int position, int id) {
        return ((TextView) row(listId, position).findViewById(id)).getText().toString();
    }
}
