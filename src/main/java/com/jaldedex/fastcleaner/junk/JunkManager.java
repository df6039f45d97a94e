/*
 * Owns the junk sections and their items and drives the list shown for them. Sections keep
 * insertion order; rebuildFlatList turns them into a header-then-items sequence in the list shared
 * with the adapter, leaving out items of collapsed sections. Adapter callbacks land here:
 * expanding or collapsing rebuilds the list, while checking updates item flags, redraws and
 * reports the total selected size. addSection only stores data, so refresh must follow before rows
 * appear.
 */
package com.jaldedex.fastcleaner.junk;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class JunkManager implements JunkSelectionListener, JunkSectionToggleListener {
    private LinkedHashMap<JunkSection, ArrayList<JunkItem>> sections = new LinkedHashMap<JunkSection, ArrayList<JunkItem>>();
    /**
     * Same list object the adapter reads, so it is refilled in place and never replaced.
     */
    private ArrayList<Object> flatItems = new ArrayList<Object>();
    private JunkAdapter adapter;
    private HashMap<String, JunkSection> sectionsByKey = new HashMap<String, JunkSection>();
    private int counter = 0;
    JunkSizeListener sizeListener;
    RecyclerView recyclerView;

    public LinkedHashMap<JunkSection, ArrayList<JunkItem>> getSections() {
        return sections;
    }

    public JunkManager(Context context, RecyclerView recyclerView, JunkSizeListener sizeListener) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new JunkAdapter(context, flatItems, layoutManager, sizeListener, this, this);
        recyclerView.setAdapter(adapter);
        this.recyclerView = recyclerView;
        this.sizeListener = sizeListener;
    }

    public void refresh() {
        rebuildFlatList();
        adapter.notifyDataSetChanged();
    }

    public void addSection(JunkSection section, ArrayList<JunkItem> items) {
        sections.put(section, items);
    }

    private void rebuildFlatList() {
        flatItems.clear();
        for (Map.Entry<JunkSection, ArrayList<JunkItem>> entry : sections.entrySet()) {
            JunkSection section = entry.getKey();
            flatItems.add(section);
            if (section.isSelected()) {
                flatItems.addAll(entry.getValue());
            }
        }
    }

    @Override
    public void onSectionToggled(JunkSection section, boolean toggle) {
        // Changes are skipped while RecyclerView is computing layout, since it refuses data
        // notifications then; such a tap is dropped, not retried.
        if (!recyclerView.isComputingLayout()) {
            section.setSelected(toggle);
            refresh();
        }
    }

    @Override
    public void onJunkSectionChecked(JunkSection section, boolean checked) {
        // The section must already be a key; every item in it, shown or not, takes the new state,
        // and notifySizeChanged then recounts all sections.
        for (JunkItem item : sections.get(section)) {
            item.setSelected(checked);
        }
        adapter.notifyDataSetChanged();
        notifySizeChanged();
    }

    @Override
    public void onJunkItemChecked(JunkItem junkItem, boolean checked) {
        for (Map.Entry<JunkSection, ArrayList<JunkItem>> entry : sections.entrySet()) {
            for (JunkItem item : entry.getValue()) {
                // Matches by identity and stops at the first hit; an item found in no section
                // leads to no redraw or size report.
                if (junkItem == item) {
                    item.setSelected(checked);
                    adapter.notifyDataSetChanged();
                    notifySizeChanged();
                    return;
                }
            }
        }
    }

    /**
     * Sums the selected items of every section, collapsed ones included. Example: selected items
     * of 300 and 200 with an unselected 500 report 500.
     */
    private void notifySizeChanged() {
        long size = 0;
        for (Map.Entry<JunkSection, ArrayList<JunkItem>> entry : sections.entrySet()) {
            for (JunkItem item : entry.getValue()) {
                if (item.isSelected()) {
                    size += item.getSize();
                }
            }
        }
        sizeListener.onSizeChanged(size);
    }
}
