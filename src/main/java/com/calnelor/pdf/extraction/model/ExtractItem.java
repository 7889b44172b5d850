/*
 * Data holder that pairs a name with a rectangular bound.
 */
package com.calnelor.pdf.extraction.model;

import lombok.Data;

@Data
@SuppressWarnings({"javadoc", "WeakerAccess"})
public class ExtractItem {

  /**
   * 名称
   */
  private String name;

  /**
   * 边框
   */
  private Rect bound;
}
