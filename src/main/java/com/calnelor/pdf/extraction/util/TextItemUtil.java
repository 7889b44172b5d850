package com.calnelor.pdf.extraction.util;

import com.calnelor.pdf.extraction.model.TextItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;

public class TextItemUtil {

    /**
     * Rows come out top to bottom, highest y first, and each item lands in exactly one row.
     * Distance is measured to the row's highest item, not chained. Example: with delta 2, y values
     * 100, 98.5 and 97 give rows {100, 98.5} and {97}. The input is copied, so it is left
     * unmodified.
     */
    public static List<List<TextItem>> groupBySameRow(List<TextItem> textItemList, final float delta) {
        List<List<TextItem>> result = new ArrayList<>();

        List<TextItem> cloneTextItemList = new ArrayList<>(textItemList);

        while (cloneTextItemList.size() > 0) {
            TextItem highestTextItem = cloneTextItemList.stream()
                    .max((a, b) -> Float.compare(a.getBound().getY(), b.getBound().getY()))
                    .get();

            List<TextItem> row = new ArrayList<>();

            Iterator<TextItem> iterator = cloneTextItemList.iterator();
            while (iterator.hasNext()) {
                TextItem next = iterator.next();
                if (Math.abs(next.getBound().getY() - highestTextItem.getBound().getY()) <= delta) {
                    iterator.remove();
                    row.add(next);
                }
            }

            result.add(row);
        }

        return result;
    }

    /**
     * Sorts by ascending x into a new list, and items with equal x keep their order.
     */
    public static List<TextItem> sortByX(List<TextItem> row) {
        return row.stream()
                .sorted((a, b) -> Float.compare(a.getBound().getX(), b.getBound().getX()))
                .collect(Collectors.toList());
    }

    /**
     * Replaces the consecutive items spelling text with one merged item, but only if mergeRow
     * collapses them to one. Otherwise a copy of the row is returned.
     */
    public static List<TextItem> mergeRowByText(List<TextItem> row, final String text, final float delta) {
        String allText = mergeAllTextInRow(row);
        if (!allText.contains(text)) {
            return row;
        }

        // find range that include text
        List<TextItem> textResult = new ArrayList<>();
        int k = 0;
        int index = 0;
        // A match must start at the first character of item i but may end inside item j, which is
        // then taken whole. On a mismatch, j is set to i-1 so that j++ restarts at the new i. A
        // partial match that runs off the row's end means no later start can match either.
        for (int i = 0, j = i; i < row.size() && j < row.size(); j ++) {
            for (int x = 0; x < row.get(j).getText().length() && k != text.length(); x++, k++) {
                if (!text.substring(k, k + 1).equals(row.get(j).getText().substring(x, x + 1))) {
                    k = 0;
                    i++;
                    j = i - 1;
                    break;
                }
            }

            if (k == text.length()) {
                index = i;
                for (int y = i; y <= j; y++) {
                    textResult.add(row.get(y));
                }
                break;
            }
        }

        if (textResult.size() == 0) {
            return row;
        }

        List<TextItem> result = new ArrayList<>(row);
        List<TextItem> mergedRow = mergeRow(textResult, delta);

        if (mergedRow.size() == 1) {
            result.removeAll(textResult);
            // The index is the position of the first matched item, so the merged item takes its
            // place.
            result.addAll(index, mergedRow);
        }

        return result;
    }

    public static String mergeAllTextInRow(List<TextItem> row) {
        return row.stream()
                .map(TextItem::getText)
                .collect(Collectors.joining());
    }

    /**
     * Merges from the right: the tail is merged first, and the head only joins the first tail
     * item. Example: if A-B are close but B-C are not, [A,B,C] becomes [AB,C]. Recursion depth
     * grows with row size.
     */
    public static List<TextItem> mergeRow(List<TextItem> row, final float delta) {
        if (row.size() < 2) {
            return row;
        }

        List<TextItem> newSubList = mergeRow(row.subList(1, row.size()), delta);
        List<TextItem> result = new ArrayList<>();
        result.add(row.get(0));
        result.addAll(newSubList);

        TextItem leftItem = result.get(0);
        TextItem rightItem = result.get(1);

        if (!leftItem.getBound().rightClose(rightItem.getBound(), delta)) {
            return result;
        }

        TextItem newTextItem = leftItem.mergeRight(rightItem);
        result.remove(leftItem);
        result.remove(rightItem);
        result.add(0, newTextItem);

        return result;
    }

    /**
     * Merges a column given top to bottom, from the bottom up as mergeRow does: an item joins the
     * one below it when that one's top lies within delta of its bottom. The result is a new list.
     */
    public static List<TextItem> mergeTextItemsInVertical(List<TextItem> column, float delta) {
        if (column.size() < 2) {
            return new ArrayList<>(column);
        }

        List<TextItem> result = new ArrayList<>();
        result.add(column.get(0));
        result.addAll(mergeTextItemsInVertical(column.subList(1, column.size()), delta));

        TextItem upperItem = result.get(0);
        TextItem lowerItem = result.get(1);

        if (!upperItem.getBound().bottomClose(lowerItem.getBound(), delta)) {
            return result;
        }

        result.remove(1);
        result.set(0, upperItem.mergeBelow(lowerItem));

        return result;
    }

    public static List<TextItem> pruneAllBlank(List<TextItem> textItemList) {
        return textItemList.stream()
                .map(t -> {
                    TextItem result = new TextItem(t);
                    // Java's \s matches only ASCII whitespace, so the ideographic and en spaces
                    // are listed explicitly.
                    result.setText(t.getText().replaceAll("[\\s\u3000\u2002]+", ""));
                    return result;
                }).collect(Collectors.toList());
    }

    /**
     *
     * @param rows
     * @param text text to search for
     * @return row and column index (starting from 0) of the first item whose text contains the given text, null when nothing is found.
     */
    public static Pair<Integer, Integer> findTextItemByTextInRows(List<List<TextItem>> rows, String text) {
        for (int i = 0; i < rows.size(); i++) {
            List<TextItem> row = rows.get(i);
            for (int j = 0; j < row.size(); j++) {
                TextItem textItem = row.get(j);
                // Matches only within a single item's text, so text split across items is not
                // found. The first hit in row-major order wins.
                if (textItem.getText().contains(text)) {
                    return Pair.of(i, j);
                }
            }
        }

        return null;
    }

}
