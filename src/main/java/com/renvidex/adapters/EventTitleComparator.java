package com.renvidex.adapters;

import com.renvidex.model.TwoFieldInfo;

import java.util.Comparator;

/** Orders the tax lines of one extra charge by name, ignoring case. */
class EventTitleComparator implements Comparator<TwoFieldInfo> {
    final TicketListAdapter adapter;

    EventTitleComparator(TicketListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(TwoFieldInfo first, TwoFieldInfo second) {
        return first.getFirst().compareToIgnoreCase(second.getFirst());
    }
}
