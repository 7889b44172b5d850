/*
 * Hook that takes over all processing of an extracted document.
 */
package com.calnelor.pdf.extraction.model;

public interface Strategy {

  void process(Document document);

}
