/*
 * Extracts delimited placeholders, nested ones included, from a fixed source string, returning
 * each as a substring that keeps its start and end delimiters. compile scans start delimiters left
 * to right and pushes their indices on a stack. When a start lies past the current end delimiter,
 * or no start remains, buildIndexPair pops the stacked starts newest-first and pairs each with
 * successive end delimiters. buildPlaceholder then cuts the substrings in pairing order, so an
 * inner placeholder comes before its enclosing one.
 */
package com.belretro.tools.commons.util;

import com.belretro.tools.commons.basic.type.PairTuple;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * 占位符抽取器。从文本中抽取占位符
 * </p>
 *         <p>
 *              算法：从左到右匹配startStr，如果找到了startStr，则把startStr放入stack（这是为了内嵌的情况）;
 *              当下一次的startStr，在endStr之后时，从stack中取出最后一个startStr，匹配最近的endStr
 *             <ul>
 *                  keyword
 *                 <li>startStr</li>
 *                 <li>endStr</li>
 *             </ul>
 *             <br>
 *             源文本：[a{aa{aaa}aa}a]
 *             <br><br>
 *             例如：
 *             <br>
 *             startStr={ ，endStr=}
 *             <br>
 *             a{a{aa}aa}
 *         </p>
 */
public class PlaceholderExtract {
    private static final Logger log = LoggerFactory.getLogger(PlaceholderExtract.class);
    private final String source;

    /**
     * Indices of start delimiters not yet paired, newest on top.
     */
    private final Deque<Integer> stack = new ArrayDeque<>();

    /**
     * Offset where the next start-delimiter search begins; it carries from one loop pass to the
     * next within compile.
     */
    private int position;

    public PlaceholderExtract(String sourceStr) {
        source = sourceStr;
    }

    /**
     * <p>
     * 从源中抽取占位符
     * </p>
     * @param startStr  开始字符
     * @param endStr   结束字符
     */
    public List<String> compile(String startStr, String endStr) {
        // Only the first end delimiter is located up front; later ones are searched for after each
        // batch of starts is paired.
        int indexEnd = source.indexOf(endStr);
        List<PairTuple<Integer, Integer>> startAndEndPairList = new ArrayList<>();
        while(true) {
            int indexStart = source.indexOf(startStr, position);
            position = indexStart + startStr.length();

            //找到startStr，放入栈中
            if(indexStart >= 0) {
                stack.push(indexStart);
            }

            // For "a{b}c{d}" with { and }: the second start (5) lies past the first end (3), so 5
            // is popped aside, start 1 pairs with end 3, 5 is pushed back and the end search moves
            // on to 7.
            if (indexStart > indexEnd) {
                Integer startIndexOverEndIndex = stack.pop();

                //建立索引对
                startAndEndPairList.addAll(buildIndexPair(endStr, indexEnd));

                //恢复并跳转到下游继续查询
                stack.push(startIndexOverEndIndex);

                indexEnd = source.indexOf(endStr, position);

                position = indexStart + endStr.length();
            } else if(indexStart < 0){
                //建立索引对
                startAndEndPairList.addAll(buildIndexPair(endStr, indexEnd));
            }

            //处于以下情况时跳出循环
            //1.不存在endStr；2.不存在startStr；3.遍历完结束
            if(indexEnd < 0 || indexStart < 0 || position >= source.length()) {
                break;
            }
        }

        // Unpaired starts are discarded and the position is reset, so neither carries into a later
        // call.
        stack.clear();
        position = 0;
        return buildPlaceholder(startAndEndPairList, endStr.length());
    }

    /**
     * <p>
     * 生成startIndex与endIndex索引对
     * </p>
     * @param endStr  结束字符
     * @param indexEnd  开始查找结束字符的位置
     */
    private List<PairTuple<Integer, Integer>> buildIndexPair(String endStr, int indexEnd) {
        List<PairTuple<Integer, Integer>> result = new ArrayList<>();
        int endPosition = indexEnd;
        // Starts pop newest-first, so an inner start takes the nearest end and its enclosing start
        // takes the next one; for "{a{b}}" this yields (2,4) then (0,5).
        while(!stack.isEmpty()) {
            Integer lastStartIndex = stack.pop();
            int endIndex = source.indexOf(endStr, endPosition);
            if(endIndex < 0) {
                log.info("已无为之相匹配的结束符。endStr:{};Position:{}", endStr, endPosition);
                // endPosition does not move here, so every start still on the stack is also popped
                // and dropped.
                continue;
            }
            PairTuple<Integer, Integer> startAndEnd = PairTuple.create(lastStartIndex, endIndex);
            result.add(startAndEnd);

            //此处截止位置在下个循环不贴边，因此需要加上endStr的长度
            endPosition = endIndex + endStr.length();
        }

        return result;
    }

    /**
     * <p>
     * 构建占位符
     * </p>
     * @param startAndEndPairList  索引对列表
     * @param endStrLength  结束字符的长度
     * @return 占位符列表
     */
    private List<String> buildPlaceholder(List<PairTuple<Integer, Integer>> startAndEndPairList, int endStrLength) {
        List<String> result = new ArrayList<>(startAndEndPairList.size());
        for(PairTuple<Integer, Integer> item : startAndEndPairList){
            Integer startIndex = item.getKey();
            Integer endIndex = item.getVal();

            // Adding the end length keeps both delimiters in the placeholder, e.g. pair (1,3) in
            // "a{b}c{d}" gives "{b}".
            String placeHolder = source.substring(startIndex, endIndex + endStrLength);
            result.add(placeHolder);
        }

        return result;
    }
}
