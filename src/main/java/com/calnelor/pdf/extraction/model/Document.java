/*
 * Holds the PDF metadata and the page list, and runs matching over the pages. parse(Template)
 * applies every selector of the template to every page whose number falls in that selector's
 * inclusive page range, and stores each hit on the page through addResult. parse(Strategy) hands
 * the whole document to the strategy instead. Pages must already have their text item lists filled
 * in, which PdfExtractor does before calling parse.
 */
package com.calnelor.pdf.extraction.model;

import com.calnelor.pdf.extraction.model.impl.MultiSelectResult;
import com.calnelor.pdf.extraction.model.impl.SingleSelectResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.Data;
import org.apache.commons.lang3.tuple.Pair;

/**
 * 解析出的pdf文档
 */
@Data
@SuppressWarnings({"javadoc", "WeakerAccess"})
public class Document {

  /**
   * pdf版本
   */
  private String pdfVersion;

  /**
   * 作者
   */
  private String author;

  /**
   * 生成器
   */
  private String producer;

  /**
   * 页数
   */
  private int countOfPages;

  /**
   * 文档中的页
   */
  private List<Page> pageList = new ArrayList<>();


  // Results are added per page in template selector order. If two selectors share a name, the
  // later one replaces the earlier one in the page's name lookup.
  public void parse(Template template) {

    // 将模版中的所有选择器应用到对应的页上
    pageList.forEach(page -> {

      // 当前页的所有文本
      List<TextItem> textItemList = page.getTextItemList();

      int pageNo = page.getPageNo();

      // 模板中的每个选择器尝试匹配文本项
      template.getTextItemSelectorList().forEach(selector -> {

        // 跳过不满足条件的页
        if (pageNo < selector.getPageStart() || pageNo > selector.getPageEnd()) {
          // This return only skips the current selector. With pageStart 3 and no pageEnd, the
          // range is 3 to 3, so only page 3 is tried.
          return;
        }

        // 匹配文本
        if (selector instanceof MultiSelector) {
          List<TextItem> textItems = ((MultiSelector) selector).matchMultiTextItem(textItemList);
          // When nothing matches, no result is stored, and page.getResult for this name returns
          // null.
          if (textItems.size() == 0) {
            return;
          }
          // The callback receives the matched items together with all of the page's items. A null
          // return becomes an empty list, and that result is still stored.
          if (selector.getOnMatched() != null) {
            textItems =
                Optional.ofNullable(selector.getOnMatched().apply(Pair.of(textItems, textItemList))).orElse(
                    new ArrayList<>());
          }
          page.addResult(new MultiSelectResult(selector, textItems));
        } else {
          // The single-match path keeps the one item with the largest overlap area.
          TextItem textItem = selector.matchTextItem(textItemList);
          if (textItem == null) {
            return;
          }
          // 如果有指定onMatched则使用
          if (selector.getOnMatched() != null) {
            List<TextItem> matchedItems = new ArrayList<>();
            matchedItems.add(textItem);
            // Only the first element the callback returns is kept. A null or empty return stores a
            // result whose text item is null, which differs from the no-match case, where nothing
            // is stored.
            List<TextItem> matchedList = selector.getOnMatched().apply(Pair.of(matchedItems, textItemList));
            if (matchedList != null && matchedList.size() > 0) {
              textItem = matchedList.get(0);
            } else {
              textItem = null;
            }
          }
          page.addResult(new SingleSelectResult(selector, textItem));
        }

      });


    });

  }

  public void parse(Strategy strategy) {
    strategy.process(this);
  }

}
