package com.calnelor.pdf.extraction.model;

import lombok.Data;

/**
 * What PdfExtractor returns: the parsed document, whose pages hold the results.
 */
@Data
public class ExtractResult {

  private Document document;

}
