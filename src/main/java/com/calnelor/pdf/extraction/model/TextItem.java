package com.calnelor.pdf.extraction.model;

import lombok.Data;

@Data
public class TextItem {
  private String text;
  private String name;
  private Rect bound;
  private int pageNo;

  public TextItem() {
  }

  /**
   * The copy gets its own Rect instance.
   */
  public TextItem(final TextItem another) {
    text = another.getText();
    bound = new Rect(another.getBound());
    pageNo = another.getPageNo();
    name = another.getName();
  }

  /**
   * Joins this item with the one to its right into a new item spanning both bounds.
   */
  public TextItem mergeRight(final TextItem textItem) {
    // The merged item keeps this item's page and has no name.
    TextItem result = new TextItem();
    result.setText(text + textItem.getText());
    // Top is the higher of the two tops, and height runs down to the lower bottom. For example,
    // tops 100/102 and bottoms 90/88 give y=102 and height=14.
    result.setBound(new Rect(
            bound.getX(),
            Math.max(bound.getY(),textItem.getBound().getTopRight().getY()),
            textItem.getBound().getTopRight().getX() - bound.getX(),
            Math.max(bound.getY(),textItem.getBound().getTopRight().getY())
                    -  Math.min(bound.getBottomLeft().getY(),textItem.getBound().getBottomRight().getY()))
    );
    result.setPageNo(pageNo);

    return result;
  }

  /**
   * Joins this item with the one below it into a new item spanning both bounds.
   */
  public TextItem mergeBelow(final TextItem textItem) {
    // The merged item keeps this item's page and has no name.
    TextItem result = new TextItem();
    result.setText(text + textItem.getText());
    float left = Math.min(bound.getX(), textItem.getBound().getX());
    float right = Math.max(bound.getTopRight().getX(), textItem.getBound().getTopRight().getX());
    result.setBound(new Rect(left, bound.getY(), right - left,
            bound.getY() - textItem.getBound().getBottomLeft().getY()));
    result.setPageNo(pageNo);

    return result;
  }
}
