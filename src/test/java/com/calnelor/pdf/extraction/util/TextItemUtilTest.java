/*
 * Tests TextItemUtil's row, column, search and blank helpers on hand-built items; every item
 * carries page 3 so merged items can be seen to keep it, and inputs are checked to stay unchanged.
 */
package com.calnelor.pdf.extraction.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.calnelor.pdf.extraction.model.Rect;
import com.calnelor.pdf.extraction.model.TextItem;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Test;

class TextItemUtilTest {

  private static TextItem item(String text, float x, float y, float width, float height) {
    TextItem item = new TextItem();
    item.setText(text);
    item.setBound(new Rect(x, y, width, height));
    item.setPageNo(3);
    return item;
  }

  private static List<String> texts(List<TextItem> items) {
    return items.stream().map(TextItem::getText).collect(Collectors.toList());
  }

  @Test
  void rowsAreGroupedAroundTheirHighestItemAndSortedByX() {
    TextItem c = item("c", 30, 97, 5, 10);
    TextItem b = item("b", 20, 98.5f, 5, 10);
    TextItem a = item("a", 10, 100, 5, 10);
    List<TextItem> items = Arrays.asList(c, b, a);

    // a at top 100 is highest; b at 98.5 lies within 2 of it, but c at 97 is 3 below, so c starts
    // its own row though it is 1.5 from b.
    List<List<TextItem>> rows = TextItemUtil.groupBySameRow(items, 2);

    assertEquals(Arrays.asList(Arrays.asList(b, a), Arrays.asList(c)), rows);
    assertEquals(Arrays.asList(a, b), TextItemUtil.sortByX(rows.get(0)));
    assertEquals(Arrays.asList(c, b, a), items);
  }

  @Test
  void neighboursInARowAreMerged() {
    List<TextItem> row = Arrays.asList(
        item("x", 0, 100, 10, 10), item("ab", 20, 102, 10, 10), item("cd", 30.5f, 100, 10, 12),
        item("y", 50, 100, 10, 10));

    // ab ends at 30 and cd starts at 30.5, a gap of 0.5 within 1, so they merge; the merged top is
    // 102, bottom 88 and right 40.5, giving (20, 102, 20.5, 14).
    List<TextItem> merged = TextItemUtil.mergeRow(row.subList(1, 4), 1);
    assertEquals(Arrays.asList("abcd", "y"), texts(merged));
    assertEquals(new Rect(20, 102, 20.5f, 14), merged.get(0).getBound());
    assertEquals(3, merged.get(0).getPageNo());

    // The expected results merge only for "abc", which begins at the start of ab and runs into cd;
    // "bcd" and "aba" begin inside an item, and "xy" spans items that are not neighbours.
    assertEquals(Arrays.asList("x", "abcd", "y"), texts(TextItemUtil.mergeRowByText(row, "abc", 1)));
    assertEquals(Arrays.asList("x", "ab", "cd", "y"), texts(TextItemUtil.mergeRowByText(row, "bcd", 1)));
    assertEquals(Arrays.asList("x", "ab", "cd", "y"), texts(TextItemUtil.mergeRowByText(row, "xy", 1)));
    List<TextItem> tail = Arrays.asList(item("xab", 0, 100, 15, 10), item("a", 15, 100, 5, 10));
    assertEquals(Arrays.asList("xab", "a"), texts(TextItemUtil.mergeRowByText(tail, "aba", 1)));
  }

  @Test
  void columnItemsCloseBelowEachOtherAreMerged() {
    List<TextItem> column = Arrays.asList(
        item("Total", 10, 100, 30, 10), item("amount", 5, 89, 40, 10), item("Notes", 10, 50, 30, 10));

    // Total's bottom is 90 and amount's top is 89, within 2, so they merge into (5, 100, 40, 21);
    // Notes at 50 stays apart.
    List<TextItem> merged = TextItemUtil.mergeTextItemsInVertical(column, 2);

    assertEquals(Arrays.asList("Totalamount", "Notes"), texts(merged));
    assertEquals(new Rect(5, 100, 40, 21), merged.get(0).getBound());
    assertEquals(3, merged.get(0).getPageNo());
    assertEquals("Total", column.get(0).getText());
  }

  @Test
  void textIsFoundInRowsAndBlanksArePruned() {
    List<List<TextItem>> rows = Arrays.asList(
        Arrays.asList(item("Name", 0, 100, 10, 10)),
        Arrays.asList(item("Date", 0, 80, 10, 10), item("Total:", 20, 80, 10, 10)));

    // Found in row 1 at index 1, though "Total" is only part of "Total:".
    assertEquals(Pair.of(1, 1), TextItemUtil.findTextItemByTextInRows(rows, "Total"));
    assertNull(TextItemUtil.findTextItemByTextInRows(rows, "Amount"));

    TextItem spaced = item("A\u3000B C\u2002", 0, 10, 10, 10);
    assertEquals(Arrays.asList("ABC"), texts(TextItemUtil.pruneAllBlank(Arrays.asList(spaced))));
    assertEquals("A\u3000B C\u2002", spaced.getText());
  }
}
