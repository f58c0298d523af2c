/*
 * Starts MainActivity, waits until its mRecyclerView holds more than one row, prints the texts
 * found under the window's decor view, and checks that the list is shown.
 */
package com.dratevik.qjsmart;

import android.support.v7.widget.RecyclerView;

import com.dratevik.qjsmart.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The README's start command: App through the manifest, then the launcher MainActivity. */
public class StartAppTest extends AppTest {

    @Test
    public void firstScreenShowsTheNewsList() {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(list) > 1);
        System.out.println("First screen: " + texts(main.getWindow().getDecorView()));
        assertTrue(list.isShown());
    }
}
