/*
 * Keeps a forest of keyed nodes as a map from primary key to NavigateTreeNode, plus the set of
 * keys whose nodes have no parent here. add links each node under its parent and makes a valueless
 * placeholder parent when the parent key is not present yet, so children may arrive before
 * parents; merging another tree replays its nodes through add. scoreCalc then walks each root
 * depth-first and writes nested-set left and right numbers into the nodes, so a node's descendants
 * are exactly those numbered between its own two. remove drops a node with its whole subtree and
 * unlinks it from its parent.
 */
package com.belretro.tools.commons.basic.collections;

import com.belretro.tools.commons.util.collection.CollectionUtil;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.IntConsumer;

/**
 * 一个导航树的实现，用于实现一个针对复杂层级结构的变形操作。主要提供：
 * <ol>
 *     <li>向树中添加一个新的节点</li>
 *     <li>计算相关的节点位置</li>
 *     <li>将一个已有树合并到另一个已有树的节点中</li>
 * </ol>
 */
public class NavigateTree<K extends Serializable, V extends Serializable>
        extends HashMap<K, NavigateTreeNode<K, V>>
        implements Serializable {

    private static final long serialVersionUID = -1475220629986796510L;

    /**
     * Keys of nodes with no parent in this tree, placeholder parents included; getRootNodes and
     * scoreCalc start only from these.
     */
    private final Collection<K> rootNodePrimaryKeys = new HashSet<>();

    public NavigateTree(int capacitySize) {
        super(capacitySize);
    }

    public NavigateTree() {
    }

    /**
     * Each call returns a new tree, presized to zero capacity, which callers may fill freely.
     */
    public static <K extends Serializable, V extends Serializable> NavigateTree<K, V> empty() {
        return new NavigateTree<>(0);
    }

    /**
     * The right setter goes in first so the left one pops first; the right one then stays beneath
     * everything the node's children push, so it is numbered only after the whole subtree.
     */
    private static <K extends Serializable, V extends Serializable> void scoreSetterPush(Deque<ScoreSetter<K, V>> stack,
                                                                                        NavigateTreeNode<K, V> node) {
        stack.push(ScoreSetter.createRight(node));
        stack.push(ScoreSetter.createLeft(node));
    }

    /**
     * Walks the given node and all its descendants with a stack, adding each by key; a parent is
     * popped before its children are pushed, so its entry exists by the time they link to it.
     * Nodes are built here from keys and values rather than taken over from the argument.
     */
    public void add(NavigateTreeNode<K, V> node) {
        Deque<NavigateTreeNode<K, V>> nodeStack = new ArrayDeque<>();
        nodeStack.push(node);
        while (!nodeStack.isEmpty()) {
            NavigateTreeNode<K, V> item = nodeStack.pop();
            add(item.getParentKey(), item.getPrimaryKey(), item.getVal());
            if (item.hasChildren()) {
                nodeStack.addAll(item.getChildren().values());
            }
        }
    }

    /**
     * A null parent key marks the node as a root.
     */
    public void add(K primaryKey, V val) {
        add(null, primaryKey, val);
    }

    public void add(K parentKey, K primaryKey, V val) {
        // An existing node for the key is reused and only its value is overwritten; parentKey is
        // stored only when the node is first created.
        NavigateTreeNode<K, V> currentNode = super.computeIfAbsent(primaryKey, (key) -> NavigateTreeNode.createNode(parentKey, primaryKey));
        currentNode.setVal(val);

        if (null == parentKey) {
            // 没有父节点构成的树，认为是一个根节点。
            this.rootNodePrimaryKeys.add(currentNode.getPrimaryKey());
            return;
        }

        NavigateTreeNode<K, V> parentNode = super.get(parentKey);
        if (null != parentNode) {
            parentNode.addChild(currentNode);
            // The node may have been a root before, for instance a placeholder made for an earlier
            // child, so it stops being one once attached.
            this.rootNodePrimaryKeys.remove(currentNode.getPrimaryKey());
            return;
        }

        // 父节点还没有设置，这里认为是父节点当前没有进行设置。父节点将成为根，当前节点为新父节点的子节点。
        NavigateTreeNode<K, V> virtualParentNode = NavigateTreeNode.createNode(null, parentKey);
        super.put(parentKey, virtualParentNode);
        virtualParentNode.addChild(currentNode);
        this.rootNodePrimaryKeys.add(virtualParentNode.getPrimaryKey());
        this.rootNodePrimaryKeys.remove(currentNode.getPrimaryKey());
    }

    public boolean remove(K primaryKey) {
        // The descendants are read from the removed node's own children map, so every key in its
        // subtree leaves the map as well.
        NavigateTreeNode<K, V> removeNode = super.remove(primaryKey);
        if (null == removeNode) {
            return false;
        }

        this.rootNodePrimaryKeys.remove(removeNode.getPrimaryKey());
        for (K childKey : removeNode.getAllChildrenPrimaryKey()) {
            super.remove(childKey);
        }
        // The parent's children lose it too, so later walks and scores skip it.
        values().forEach(node -> node.getChildren().remove(primaryKey));
        return true;
    }

    public Optional<NavigateTreeNode<K, V>> get(K primaryKey) {
        return Optional.ofNullable(super.get(primaryKey));
    }

    public void addAll(NavigateTree<K, V> otherNavigateTree) {
        if (null == otherNavigateTree) {
            return;
        }

        // Each node of the other tree is replayed with its subtree, so a node reached both
        // directly and through its parent is added more than once; the repeat only rewrites its
        // value.
        addAll(otherNavigateTree.values());
    }

    public void addAll(Collection<NavigateTreeNode<K, V>> navigateTreeNodes) {
        if (CollectionUtil.isEmpty(navigateTreeNodes)) {
            return;
        }

        for (NavigateTreeNode<K, V> otherItem : navigateTreeNodes) {
            add(otherItem);
        }
    }

    /**
     * With no comparator, siblings are numbered in the order the children map happens to iterate.
     */
    public void scoreCalc(int scoreStart) {
        scoreCalc(null, scoreStart);
    }

    /**
     * Each root's tree is numbered on its own starting from scoreStart, so nodes in different
     * trees can get the same numbers.
     */
    public void scoreCalc(Comparator<NavigateTreeNode<K, V>> sorted, int scoreStart) {
        for (NavigateTreeNode<K, V> rootNode : getRootNodes()) {
            scoreCalc(rootNode, sorted, scoreStart);
        }
    }

    /**
     * One counter serves the whole tree: a node takes its left number on arrival and its right
     * number after its subtree. For root R with one child A and scoreStart 1: R.left=1, A.left=2,
     * A.right=3, R.right=4; a leaf always gets right = left + 1.
     */
    private void scoreCalc(NavigateTreeNode<K, V> rootNode, Comparator<NavigateTreeNode<K, V>> sorted, int scoreStart) {
        Deque<ScoreSetter<K, V>> stack = new ArrayDeque<>();
        scoreSetterPush(stack, rootNode);
        int counter = scoreStart;
        while (!stack.isEmpty()) {
            ScoreSetter<K, V> scoreSetter = stack.pop();
            scoreSetter.setScore(counter++);
            // Right setters and leaves only use up a number.
            if (!scoreSetter.hasChildren()) {
                continue;
            }

            NavigateTreeNode<K, V> current = scoreSetter.getNode();
            Map<K, NavigateTreeNode<K, V>> childrenByKey = current.getChildren();
            Collection<NavigateTreeNode<K, V>> children;
            if (null != sorted) {
                // 逆序入栈，出栈时即为正序
                children = new ArrayList<>(childrenByKey.values());
                ((List<NavigateTreeNode<K, V>>) children).sort(sorted.reversed());
            } else {
                // Here the last child the map iterates is popped, and so numbered, first.
                children = childrenByKey.values();
            }

            for (NavigateTreeNode<K, V> child : children) {
                scoreSetterPush(stack, child);
            }
        }
    }

    /**
     * Builds a new set on each call; nodes compare by primary key, so it holds one entry per root
     * key.
     */
    public Collection<NavigateTreeNode<K, V>> getRootNodes() {
        if (CollectionUtil.isEmpty(rootNodePrimaryKeys)) {
            return Collections.emptySet();
        }

        Collection<NavigateTreeNode<K, V>> result = new HashSet<>(rootNodePrimaryKeys.size());
        for (K k : rootNodePrimaryKeys) {
            result.add(super.get(k));
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The map compares nodes by primary key only, so trees with the same keys and roots are
        // equal even when values, scores or child links differ.
        if (!super.equals(o)) {
            return false;
        }
        NavigateTree<?, ?> that = (NavigateTree<?, ?>) o;
        return Objects.equals(rootNodePrimaryKeys, that.rootNodePrimaryKeys);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), rootNodePrimaryKeys);
    }

    @Override
    public String toString() {
        // Prints only the root keys, not the nodes.
        return "NavigateTree(rootNodePrimaryKeys=" + rootNodePrimaryKeys + ")";
    }

    /**
     * Binds one node to either its setLeft or its setRight, so the traversal stack can hold both
     * numbering events of a node as separate entries.
     */
    private static class ScoreSetter<K extends Serializable, V extends Serializable> {
        private final boolean left;
        private final IntConsumer scoreSetterMethod;
        private final NavigateTreeNode<K, V> node;

        private ScoreSetter(boolean left, IntConsumer scoreSetterMethod, NavigateTreeNode<K, V> node) {
            this.left = left;
            this.scoreSetterMethod = scoreSetterMethod;
            this.node = node;
        }

        public static <K extends Serializable, V extends Serializable> ScoreSetter<K, V> createLeft(NavigateTreeNode<K, V> node) {
            return new ScoreSetter<>(true, node::setLeft, node);
        }

        public static <K extends Serializable, V extends Serializable> ScoreSetter<K, V> createRight(NavigateTreeNode<K, V> node) {
            return new ScoreSetter<>(false, node::setRight, node);
        }

        public void setScore(int score) {
            scoreSetterMethod.accept(score);
        }

        // 只有左值设置器负责展开子节点
        public boolean hasChildren() {
            // Letting the right setter expand too would push every child twice and number it
            // twice.
            return left && node != null && node.hasChildren();
        }

        public NavigateTreeNode<K, V> getNode() {
            return node;
        }
    }

}
