/*
 * Holds one tree entry: its own and parent key, a value, its children keyed by primary key, and
 * the left and right numbers that NavigateTree.scoreCalc writes. Nodes are built only through the
 * package-private factory, and only code in this package can change their value. Two nodes are
 * equal whenever their primary keys are.
 */
package com.belretro.tools.commons.basic.collections;

import com.belretro.tools.commons.util.collection.MapUtil;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Lombok supplies the getters, setLeft/setRight and toString; equals and hashCode compare
 * primaryKey only, and setVal is written out here.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class NavigateTreeNode<K extends Serializable, V extends Serializable> implements Serializable {

    private static final long serialVersionUID = 3631084533193623618L;

    /**
     * The generated getter hands out this live map, and NavigateTree.remove deletes entries from
     * it directly.
     */
    private final Map<K, NavigateTreeNode<K, V>> children = new HashMap<>();
    private final K parentKey;
    @EqualsAndHashCode.Include
    private final K primaryKey;

    private V val;
    private int left;
    private int right;

    private NavigateTreeNode(K parentKey, K primaryKey) {
        this.parentKey = parentKey;
        this.primaryKey = primaryKey;
    }

    static <K extends Serializable, V extends Serializable> NavigateTreeNode<K, V> createNode(K parentKey, K primaryKey) {
        return new NavigateTreeNode<>(parentKey, primaryKey);
    }

    public void addChild(NavigateTreeNode<K, V> child) {
        // A child with the same primary key replaces the earlier one.
        this.children.put(child.getPrimaryKey(), child);
    }

    public boolean hasChildren() {
        return !MapUtil.isEmpty(this.children);
    }

    /**
     * Collects the keys of descendants at every depth, not only direct children, and leaves out
     * this node's own key.
     */
    public Set<K> getAllChildrenPrimaryKey() {
        if (!hasChildren()) {
            return Collections.emptySet();
        }

        Set<K> result = new HashSet<>();
        Deque<NavigateTreeNode<K, V>> childNodes = new ArrayDeque<>(children.values());
        // The do-while may pop at once because the check above ensures the deque starts with at
        // least one child.
        do {
            NavigateTreeNode<K, V> child = childNodes.pop();
            result.add(child.getPrimaryKey());
            if (child.hasChildren()) {
                childNodes.addAll(child.children.values());
            }
        } while (!childNodes.isEmpty());

        return result;
    }

    void setVal(V val) {
        this.val = val;
    }
}
