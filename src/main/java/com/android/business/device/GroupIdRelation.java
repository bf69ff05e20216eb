/*
 * Base map from group id to a list of element ids. Every method locks the instance, so each
 * singleton subclass guards its own map. put and get copy their lists, so no caller holds a stored
 * list. all and groupOf scan the groups in insertion order.
 */
package com.android.business.device;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Which element ids (devices or channels) each group holds; kept in group load order. */
class GroupIdRelation {
    private final Map<String, List<String>> groupElements = new LinkedHashMap<>();

    synchronized void put(String groupId, List<String> ids) {
        // A null list is stored as empty. Putting a known group again replaces its ids but keeps
        // its original position in the LinkedHashMap.
        groupElements.put(groupId, new ArrayList<>(ids == null ? new ArrayList<String>() : ids));
    }

    public synchronized void removeGroup(String groupId) {
        groupElements.remove(groupId);
    }

    public synchronized void clear() {
        groupElements.clear();
    }

    /** The ids of one group (a copy), or null for an unknown group. */
    public synchronized List<String> get(String groupId) {
        List<String> ids = groupElements.get(groupId);
        return ids == null ? null : new ArrayList<>(ids);
    }

    /** Every id of every group, each once. */
    synchronized List<String> all() {
        List<String> all = new ArrayList<>();
        for (List<String> ids : groupElements.values()) {
            for (String id : ids) {
                // Ids are deduplicated in first-seen order: groups A [d1, d2] and B [d2, d3] give
                // [d1, d2, d3].
                if (!all.contains(id)) {
                    all.add(id);
                }
            }
        }
        return all;
    }

    /** The group that holds the id, or null. */
    synchronized String groupOf(String id) {
        for (Map.Entry<String, List<String>> e : groupElements.entrySet()) {
            // Ids held by several groups resolve to the earliest group.
            if (e.getValue().contains(id)) {
                return e.getKey();
            }
        }
        return null;
    }

    public synchronized boolean containValueElement(String groupId, String id) {
        List<String> ids = groupElements.get(groupId);
        return ids != null && ids.contains(id);
    }

    public synchronized void delGroupValueListElement(String groupId, String id) {
        List<String> ids = groupElements.get(groupId);
        if (ids != null) {
            // List.remove(Object) drops only the first occurrence of the id.
            ids.remove(id);
        }
    }

    /** Number of ids over all groups. */
    public synchronized int getSize() {
        int n = 0;
        for (List<String> ids : groupElements.values()) {
            // Duplicates count every time: the A and B example above gives 4, while all() gives 3.
            n += ids.size();
        }
        return n;
    }

    public boolean isTotalLargeElements(int limit) {
        // The comparison is strictly greater, so a total equal to the limit gives false.
        return getSize() > limit;
    }
}
