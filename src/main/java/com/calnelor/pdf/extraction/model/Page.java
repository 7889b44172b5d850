/*
 * One PDF page: its number, size, text items and the selector results attached during parsing.
 * Each result goes into an ordered list and also into a map keyed by selector name. Only the list
 * has a public getter, and both collections have private setters, so results can only be added
 * through addResult.
 */
package com.calnelor.pdf.extraction.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

/**
 * 页
 */
@SuppressWarnings("WeakerAccess")
@Data
public class Page {

  /**
   * Only the page number is set here, so textItemList stays null until it is assigned.
   */
  public Page(int pageNo) {
    this.pageNo = pageNo;
  }

  /**
   * 页码
   */
  private int pageNo;

  /**
   * 文本元素
   */
  private List<TextItem> textItemList;

  /**
   * 多个结果
   */
  @Setter(AccessLevel.PRIVATE)
  private List<SelectResult> selectResultList = new ArrayList<>();

  /**
   * 按照选择器名称存放一个结果
   */
  @Getter(AccessLevel.PRIVATE)
  @Setter(AccessLevel.PRIVATE)
  private Map<String, SelectResult> selectResultMap = new HashMap<>();

  /**
   * 页大小
   */
  private Rect bound;

  /**
   * 扩展数据
   */
  private Map<String, Object> ext = new HashMap<>();

  /**
   * Duplicate selector names stay as separate entries in the list, but the map keeps only the last
   * one added.
   */
  public void addResult(SelectResult result) {
    selectResultList.add(result);
    selectResultMap.put(result.getSelector().getName(), result);
  }

  /**
   * Returns null when no selector with this name produced a result on this page.
   */
  public SelectResult getResult(String name) {
    return selectResultMap.get(name);
  }

}
