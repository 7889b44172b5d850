/*
 * Checks Template's name rules: a blank name and a repeated name both throw PdfExtractException,
 * and addSelectors keeps the selectors before the refused one. named() builds a selector with only
 * a name, as nothing else matters here.
 */
package com.calnelor.pdf.extraction.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calnelor.pdf.extraction.exception.PdfExtractException;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TemplateTest {

  private static Selector named(String name) {
    Selector selector = new Selector();
    selector.setName(name);
    return selector;
  }

  @Test
  void blankAndRepeatedNamesAreRefused() {
    Template template = new Template();
    Selector total = named("total");
    Selector date = named("date");

    assertThrows(PdfExtractException.class, () -> template.addSelector(named(" ")));
    assertThrows(PdfExtractException.class,
        () -> template.addSelectors(Arrays.asList(total, named("total"), date)));

    // the selectors before the refused one stay
    assertEquals(Arrays.asList(total), template.getTextItemSelectorList());
    assertSame(total, template.getSelector("total"));
    // date came after the duplicate, so it was never added.
    assertNull(template.getSelector("date"));
  }
}
