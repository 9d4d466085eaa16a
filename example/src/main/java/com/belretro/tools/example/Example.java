/*
 * Prints results from several library features. It shows a String-to-Number converter's support
 * check and tree numbering with a child added before its parent. It then extracts nested
 * placeholders, round-trips -162 in base 32 and compares two versions.
 */
package com.belretro.tools.example;

import com.belretro.tools.beans.converter.TypeConverter;
import com.belretro.tools.commons.basic.collections.NavigateTree;
import com.belretro.tools.commons.basic.collections.NavigateTreeNode;
import com.belretro.tools.commons.util.PlaceholderExtract;
import com.belretro.tools.commons.util.collection.Sets;
import com.belretro.tools.commons.util.math.HexEnum;
import com.belretro.tools.commons.util.math.HexUtils;
import com.belretro.tools.commons.util.math.NumberUtils;
import com.belretro.tools.commons.util.string.AppVersionUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * 示例：调用库中的几项功能并打印结果
 */
public class Example {

    public static void main(String[] args) {
        // Converter that parses text into the requested number type, listing Integer and
        // BigDecimal as supported.
        TypeConverter<String, Number> converter = new TypeConverter<String, Number>() {
            @Override
            public Number convert(String source, Class<? extends Number> targetType) {
                return NumberUtils.parse(source, targetType);
            }

            @Override
            public Collection<Class<? extends String>> sourceType() {
                return Collections.singleton(String.class);
            }

            @Override
            public Set<Class<? extends Number>> getSupportClass() {
                return Sets.asSet(Integer.class, BigDecimal.class);
            }
        };
        // int is expected to pass via Integer; long wraps to Long, which is neither a listed class
        // nor a subtype of one.
        System.out.println("support(int.class): " + converter.support(int.class));
        System.out.println("support(long.class): " + converter.support(long.class));

        NavigateTree<String, String> tree = new NavigateTree<>();
        tree.add(null, "root", "Root");
        // leaf is attached under child before child exists; afterwards scoreCalc(1) gives root
        // 1..6, child 2..5, leaf 3..4.
        tree.add("child", "leaf", "Leaf");
        tree.add("root", "child", "Child");
        tree.scoreCalc(1);
        for (String key : Arrays.asList("root", "child", "leaf")) {
            NavigateTreeNode<String, String> node = tree.get(key).get();
            System.out.println("tree " + key + ": " + node.getLeft() + ".." + node.getRight());
        }

        // The nested ${b} is expected before its enclosing ${a${b}}.
        System.out.println("placeholders: " + new PlaceholderExtract("Hi ${user}, ${a${b}}!").compile("${", "}"));

        String hex = HexUtils.toHexString(-162, HexEnum.HEX_32);
        System.out.println("hex: -162 -> " + hex + " -> " + HexUtils.fromHexString(hex));

        // 2 < 19 as numbers, so the printed result is negative.
        System.out.println("compareVersion(1.2.10, 1.19.1): " + AppVersionUtils.compareVersion("1.2.10", "1.19.1"));
    }
}
