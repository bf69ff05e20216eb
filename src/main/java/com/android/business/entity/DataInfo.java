/*
 * The base class the entities extend. It supplies node type, uuid and a map of extra values keyed
 * by string, and it supports cloning. The attribute accessors tolerate a null map and recreate it
 * on write. clone copies the map, so a clone's extra attributes change apart from the original's.
 */
package com.android.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Base of the business entities: a uuid plus a table of extra attributes. */
public class DataInfo implements Serializable, Cloneable {
    /** Kind of tree node: 1 group, 2 device, 3 channel (0 and 4 are set by the tree screens). */
    protected int nodeType;
    protected String uuid;
    protected Map<String, Object> extandAttributeTable = new HashMap<>();

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns null both for a missing key and when the map itself is null.
     */
    public Object getExtandAttributeValue(String key) {
        return extandAttributeTable == null ? null : extandAttributeTable.get(key);
    }

    public void setExtandAttributeValue(String key, Object value) {
        if (extandAttributeTable == null) {
            extandAttributeTable = new HashMap<>();
        }
        extandAttributeTable.put(key, value);
    }

    /**
     * Returns the live map, not a copy, so changes made through it affect this object.
     */
    public Map<String, Object> getExtandAttributeTable() {
        return extandAttributeTable;
    }

    @Override
    public Object clone() {
        try {
            // super.clone copies the fields shallowly, and the map is then copied so the two
            // objects don't share it; the values inside the map are still shared.
            DataInfo copy = (DataInfo) super.clone();
            if (extandAttributeTable != null) {
                copy.extandAttributeTable = new HashMap<>(extandAttributeTable);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot occur, since this class implements Cloneable; the exception is wrapped as an
            // error so clone need not declare it.
            throw new AssertionError(e);
        }
    }
}
