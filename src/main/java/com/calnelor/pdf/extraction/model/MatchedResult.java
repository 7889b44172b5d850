/*
 * Pairs a candidate text item with its overlap area against the selector's bound.
 */
package com.calnelor.pdf.extraction.model;

import lombok.Data;

/**
 * 选择器选到的文本
 */
@Data
public class MatchedResult {

  private TextItem textItem;

  private float square;

}
