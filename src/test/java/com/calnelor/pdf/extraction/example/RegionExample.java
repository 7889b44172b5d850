/*
 * Command-line example that reads the PDF at args[0], applies one MultiSelector over the region in
 * args[1] to args[4] to every page, then prints the document's metadata and each page's matched
 * texts joined by " | ".
 */
package com.calnelor.pdf.extraction.example;

import com.calnelor.pdf.extraction.PdfExtractor;
import com.calnelor.pdf.extraction.model.Document;
import com.calnelor.pdf.extraction.model.MultiSelector;
import com.calnelor.pdf.extraction.model.Page;
import com.calnelor.pdf.extraction.model.Rect;
import com.calnelor.pdf.extraction.model.SelectResult;
import com.calnelor.pdf.extraction.model.Template;
import com.calnelor.pdf.extraction.model.TextItem;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.stream.Collectors;

/**
 * Prints the text of every item inside one region of each page.
 * Arguments: PDF path, then the region as x y width height in user space, y being its top.
 */
public class RegionExample {

  public static void main(String[] args) throws IOException {
    byte[] pdf = Files.readAllBytes(Paths.get(args[0]));

    MultiSelector selector = new MultiSelector();
    selector.setName("region");
    selector.setBound(new Rect(Float.parseFloat(args[1]), Float.parseFloat(args[2]),
        Float.parseFloat(args[3]), Float.parseFloat(args[4])));

    Document document = PdfExtractor.extract(pdf, doc -> {
      // The page count is known only once the document is parsed, so the template function extends
      // the selector through the last page here.
      selector.setPageEnd(doc.getCountOfPages());
      Template template = new Template();
      template.addSelector(selector);
      return template;
    }).getDocument();

    System.out.printf("PDF version: %s%nAuthor: %s%nProducer: %s%nPages: %d%n", document.getPdfVersion(),
        document.getAuthor(), document.getProducer(), document.getCountOfPages());
    for (Page page : document.getPageList()) {
      SelectResult result = page.getResult("region");
      // A page without a result for the selector prints an empty text.
      String text = result == null ? "" : result.getTextItemList().stream()
          .map(TextItem::getText)
          .collect(Collectors.joining(" | "));
      System.out.printf("Page %d: %s%n", page.getPageNo(), text);
    }
  }
}
