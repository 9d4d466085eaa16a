package com.belretro.tools.commons.basic.collections;

import com.belretro.tools.commons.util.collection.MapUtil;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Lombok supplies the getters and setLeft/setRight; equals, hashCode, toString and setVal are
 * written out here, so Lombok does not generate them.
 */
@Data
public class NavigateTreeNode<K extends Serializable, V extends Serializable> implements Serializable {

    private static final long serialVersionUID = 3631084533193623618L;

    /**
     * Direct children keyed by primary key; a child with the same key replaces the earlier one.
     */
    private final Map<K, NavigateTreeNode<K, V>> children = new HashMap<>();
    private final K parentKey;
    private final K primaryKey;

    private V val;
    private int left;
    /**
     * left and right hold the scores set by the tree's score calculation; both stay 0 until it
     * runs.
     */
    private int right;

    private NavigateTreeNode(K parentKey, K primaryKey) {
        this.parentKey = parentKey;
        this.primaryKey = primaryKey;
    }

    static <K extends Serializable, V extends Serializable> NavigateTreeNode<K, V> createNode(K parentKey, K primaryKey) {
        return new NavigateTreeNode<>(parentKey, primaryKey);
    }

    public void addChild(NavigateTreeNode<K, V> child) {
        this.children.put(child.getPrimaryKey(), child);
    }

    public boolean hasChildren() {
        return !MapUtil.isEmpty(this.children);
    }

    /**
     * All descendants at every depth, excluding this node, collected with a deque instead of
     * recursion; order is not guaranteed.
     */
    public Set<K> getAllChildrenPrimaryKey() {
        if (!hasChildren()) {
            return Collections.emptySet();
        }

        Set<K> result = new HashSet<>();
        Deque<NavigateTreeNode<K, V>> childNodes = new ArrayDeque<>(children.values());
        do {
            NavigateTreeNode<K, V> child = childNodes.pop();
            result.add(child.getPrimaryKey());
            if (child.hasChildren()) {
                childNodes.addAll(child.children.values());
            }
        } while (!childNodes.isEmpty());

        return result;
    }

    @Override
    public String toString() {
        // Prints the whole subtree through the children map.
        return "NavigateTreeNode(children=" + this.getChildren() + ", parentKey=" + this.getParentKey() + ", primaryKey=" + this.getPrimaryKey() + ", val=" + this.getVal() + ", left=" + this.getLeft() + ", right=" + this.getRight() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // Only primaryKey counts: nodes with the same key are equal whatever their value, children
        // or scores.
        if (!(o instanceof NavigateTreeNode)) return false;
        final NavigateTreeNode<?, ?> other = (NavigateTreeNode<?, ?>) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$primaryKey = this.getPrimaryKey();
        final Object other$primaryKey = other.getPrimaryKey();
        if (this$primaryKey == null ? other$primaryKey != null : !this$primaryKey.equals(other$primaryKey))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof NavigateTreeNode;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $primaryKey = this.getPrimaryKey();
        result = result * PRIME + ($primaryKey == null ? 43 : $primaryKey.hashCode());
        return result;
    }

    /**
     * Package-private, so only code in this package can change the value.
     */
    void setVal(V val) {
        this.val = val;
    }
}
