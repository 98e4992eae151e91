package com.renvidex.search;

import com.renvidex.AppTest;
import com.renvidex.session.SearchFilterState;

import org.junit.Before;

/** Base of the list and search tests. */
public abstract class SearchAreaTest extends AppTest {

    /** SearchFilterState is a process-wide singleton (the picked city, reload flags): start every test from a fresh one. */
    @Before
    public void freshFilterState() throws Exception {
        java.lang.reflect.Field f = SearchFilterState.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }
}
