/*
 * Read-only view of one selector's outcome: its selector and text items.
 */
package com.calnelor.pdf.extraction.model;

import java.util.List;

public interface SelectResult {

  Selector getSelector();

  TextItem getTextItem();

  List<TextItem> getTextItemList();
}
