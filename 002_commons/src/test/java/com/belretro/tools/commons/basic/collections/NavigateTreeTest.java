/*
 * Checks NavigateTree: a node added under a parent key that does not exist yet ends up under that
 * parent once it is added. Merging a second tree joins equal roots, scoreCalc gives each node
 * nested left/right numbers in depth-first order, and remove drops a whole subtree.
 */
package com.belretro.tools.commons.basic.collections;

import com.belretro.tools.commons.util.collection.Sets;
import org.junit.jupiter.api.Test;

import java.util.Comparator;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NavigateTreeTest {

    private static final Comparator<NavigateTreeNode<String, String>> BY_KEY =
            Comparator.comparing(NavigateTreeNode::getPrimaryKey);

    @Test
    void childAddedBeforeParentLeavesOneRootAndNestedScores() {
        NavigateTree<String, String> tree = new NavigateTree<>();
        // C is linked to B before B exists; after B goes under A, the tree is expected to have the
        // single root A with C still under B.
        tree.add(null, "A", "a");
        tree.add("B", "C", "c");
        tree.add("A", "B", "b");
        assertEquals(Sets.asSet("A"), rootKeys(tree));
        // Counting from 1, a node takes a number on entry and another on leaving: A1, B2, C3, C4,
        // B5, A6.
        tree.scoreCalc(1);
        assertScores(tree, "A", 1, 6);
        assertScores(tree, "B", 2, 5);
        assertScores(tree, "C", 3, 4);
        assertEquals("b", tree.get("B").get().getVal());
    }

    @Test
    void mergeKeepsOneRootSetMergedValueAndSiblingOrder() {
        NavigateTree<String, String> tree = new NavigateTree<>();
        tree.add("Z", "z");
        tree.add("Z", "Y", "y");
        NavigateTree<String, String> other = new NavigateTree<>();
        other.add("Z", "z2");
        other.add("Z", "B", "b");
        other.add("B", "A", "a");

        // Both trees have root Z; the merged Z is expected to take the value z2 and hold children
        // Y and B.
        tree.addAll(other);
        assertEquals(Sets.asSet("Z"), rootKeys(tree));
        assertEquals("z2", tree.get("Z").get().getVal());
        // Keys ascending put B before Y: Z1, B2, A3, A4, B5, Y6, Y7, Z8; reversed, Y gets 2..3 and
        // B 4..7.
        tree.scoreCalc(BY_KEY, 1);
        assertScores(tree, "Z", 1, 8);
        assertScores(tree, "B", 2, 5);
        assertScores(tree, "A", 3, 4);
        assertScores(tree, "Y", 6, 7);
        tree.scoreCalc(BY_KEY.reversed(), 1);
        assertScores(tree, "Y", 2, 3);
        assertScores(tree, "B", 4, 7);
    }

    @Test
    void removeDropsDescendants() {
        NavigateTree<String, String> tree = new NavigateTree<>();
        tree.add("A", "a");
        tree.add("A", "B", "b");
        tree.add("B", "C", "c");
        tree.add("D", "d");
        // Removing B also drops C, so a second remove returns false and A is left with no
        // children.
        assertTrue(tree.remove("B"));
        assertFalse(tree.remove("B"));
        assertFalse(tree.get("C").isPresent());
        assertFalse(tree.get("A").get().hasChildren());
        assertTrue(tree.remove("A"));
        assertEquals(Sets.asSet("D"), rootKeys(tree));
        assertEquals(1, tree.size());
    }

    private static Set<String> rootKeys(NavigateTree<String, String> tree) {
        return tree.getRootNodes().stream().map(NavigateTreeNode::getPrimaryKey).collect(Collectors.toSet());
    }

    private static void assertScores(NavigateTree<String, String> tree, String key, int left, int right) {
        NavigateTreeNode<String, String> node = tree.get(key).get();
        assertEquals(left, node.getLeft(), key + " left");
        assertEquals(right, node.getRight(), key + " right");
    }
}
