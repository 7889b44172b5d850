/*
 * Holds a named set of selectors, keeping their insertion order in a list and lookup by name in a
 * map. addSelector keeps the two in step by rejecting blank or duplicate names before it touches
 * either one.
 */
package com.calnelor.pdf.extraction.model;

import com.calnelor.pdf.extraction.exception.PdfExtractException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.apache.commons.lang3.StringUtils;

@EqualsAndHashCode
@ToString
public class Template {
  @Getter
  @Setter(AccessLevel.PRIVATE)
  private List<Selector> textItemSelectorList = new ArrayList<>();
  @Getter(AccessLevel.PRIVATE)
  @Setter(AccessLevel.PRIVATE)
  private Map<String, Selector> textItemSelectorMap = new HashMap<>();


  /**
   * Both checks run before any insertion, so a rejected selector leaves the list and the map
   * unchanged.
   */
  public void addSelector(final Selector selector) {
    if (StringUtils.isBlank(selector.getName())) {
      throw PdfExtractException.create("Selector必须定义Name");
    }

    if (textItemSelectorMap.containsKey(selector.getName())) {
      throw PdfExtractException.create(String.format("已有同名Selector => %s", selector.getName()));
    }

    textItemSelectorList.add(selector);
    textItemSelectorMap.put(selector.getName(), selector);
  }

  public void addSelectors(final List<Selector> selectors) {
    // Selectors are added one at a time. If one fails, those before it stay added and the rest are
    // skipped.
    selectors.forEach(this::addSelector);
  }

  public Selector getSelector(final String name) {
    // Returns null when no selector has that name.
    return textItemSelectorMap.get(name);
  }
}
