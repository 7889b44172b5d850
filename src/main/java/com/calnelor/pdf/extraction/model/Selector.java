/*
 * Describes a rectangular region, an optional text filter, an inclusive page range and an optional
 * callback used after matching. matchAllTextItem keeps each text item whose text passes the filter
 * and whose bound overlaps this bound by a nonzero area, recording that area. matchTextItem
 * reduces those candidates to the one with the largest area. Document.parse reads the page range
 * and the onMatched callback directly. By default pageStart is 1 and pageEnd is unset, so the
 * selector applies to page 1 only.
 */
package com.calnelor.pdf.extraction.model;

import com.calnelor.pdf.extraction.util.SquareUtil;

import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.ToString;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

@SuppressWarnings({"WeakerAccess", "javadoc"})
@Data
@ToString
public class Selector {

  /**
   * 选择器名称
   */
  private String name;

  /**
   * 选择区域
   */
  private Rect bound;

  /**
   * 过滤名称
   */
  private String filterName;

  /**
   * 过滤名称是否移除空格
   */
  private boolean filterNameWithoutBlank;

  /**
   * 回调
   */
  private Function<Pair<List<TextItem>, List<TextItem>>, List<TextItem>> onMatched;

  /**
   * 开始
   */
  private Integer pageStart = 1;

  /**
   * 结束
   */
  private Integer pageEnd;

  // An unset end collapses the range to the single start page.
  public Integer getPageEnd() {

    if (pageEnd == null) {
      return this.pageStart;
    }
    return this.pageEnd;
  }

  /**
   * 匹配最佳文字
   */
  public TextItem matchTextItem(List<TextItem> textItemList) {
    // An empty candidate list, including an empty page, gives null.
    return matchAllTextItem(textItemList).stream()
        // 取重合面积最大的文本
        .max((a, b) -> Float.compare(a.getSquare(), b.getSquare()))
        .map(MatchedResult::getTextItem)
        .orElse(null);
  }

  /**
   * 查找全部符合的文本
   */
  protected List<MatchedResult> matchAllTextItem(List<TextItem> textItemList) {
    return textItemList.stream()
        // 过滤文本
        .filter(textItem -> StringUtils.isBlank(filterName) || isFilterNameMatched(textItem.getText()))
        // 过滤区域
        .map(textItem -> {
          MatchedResult matchedResult = new MatchedResult();
          matchedResult.setTextItem(textItem);
          float square = SquareUtil.coincide(bound, textItem.getBound());
          // Items with exactly zero overlap are dropped, so every MatchedResult returned has a
          // nonzero square.
          if (square == 0) {
            return null;
          }
          matchedResult.setSquare(square);
          return matchedResult;
        })
        .filter(Objects::nonNull)
        .collect(Collectors.toList());
  }


  private boolean isFilterNameMatched(String text) {
    String targetText = text;
    if (filterNameWithoutBlank) {
      // Java's \s does not cover the ideographic space U+3000, so it is listed separately. Only
      // the page text is stripped, not filterName, so "Total  Amount" matches a filterName of
      // "TotalAmount".
      targetText = text.replaceAll("\\s+|\u3000", "");
    }
    // Plain, case-sensitive substring test.
    return targetText.contains(filterName);
  }

}
