/*
 * Wraps the text items that one selector matched, exposing the whole list and its first item as
 * the single result.
 */
package com.calnelor.pdf.extraction.model.impl;

import com.calnelor.pdf.extraction.model.SelectResult;
import com.calnelor.pdf.extraction.model.Selector;
import com.calnelor.pdf.extraction.model.TextItem;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class MultiSelectResult implements SelectResult {
  private Selector selector;
  private List<TextItem> textItemList = new ArrayList<>();

  public MultiSelectResult(final Selector selector, final List<TextItem> textItemList) {
    this.selector = selector;
    // The given list is stored as passed, so later changes the caller makes to it show through
    // here.
    this.textItemList = textItemList;
  }

  @Override
  public TextItem getTextItem() {
    // A null or empty list yields null instead of throwing.
    if (textItemList != null && textItemList.size() > 0) {
      return textItemList.get(0);
    }

    return null;
  }

  @Override
  public Selector getSelector() {
    return selector;
  }

  @Override
  public List<TextItem> getTextItemList() {
    return textItemList;
  }
}
