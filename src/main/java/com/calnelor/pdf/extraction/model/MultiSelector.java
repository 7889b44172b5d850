package com.calnelor.pdf.extraction.model;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Selector that takes every text item passing its filter and overlapping its bound.
 */
public class MultiSelector extends Selector {

  /**
   * Every matched item, in page order.
   */
  public List<TextItem> matchMultiTextItem(List<TextItem> textItemList) {
    return matchAllTextItem(textItemList).stream()
        .map(MatchedResult::getTextItem)
        .collect(Collectors.toList());
  }

}
