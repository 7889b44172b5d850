/*
 * Wraps at most one matched text item for a selector, and also exposes it as a list.
 */
package com.calnelor.pdf.extraction.model.impl;

import com.calnelor.pdf.extraction.model.SelectResult;
import com.calnelor.pdf.extraction.model.Selector;
import com.calnelor.pdf.extraction.model.TextItem;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SingleSelectResult implements SelectResult {
  private Selector selector;
  private TextItem textItem;

  public SingleSelectResult(final Selector selector, final TextItem textItem) {
    this.selector = selector;
    this.textItem = textItem;
  }

  @Override
  public List<TextItem> getTextItemList() {
    // A fresh list is built on each call. It is empty when the item is null and otherwise holds
    // just that item.
    List<TextItem> result = new ArrayList<>();
    if (textItem != null) {
      result.add(textItem);
    }

    return result;
  }
}
